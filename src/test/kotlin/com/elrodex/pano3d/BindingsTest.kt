/*
 * Inflates layouts by name through DataBindingUtil and checks the binding class generated for
 * each. It then binds variables and reads back the shown text or the clicks. Layout ids are looked
 * up in R.layout by reflection, so the tables can list layouts as plain strings. views() walks the
 * whole view tree to collect text views and clickable views. The three tests cover screens with
 * their view models, list rows with their items, and presenters receiving every click.
 */
package com.elrodex.pano3d

import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.elrodex.common.BaseApp
import com.elrodex.common.model.data.Perm
import com.elrodex.common.model.data.ProfileAction
import com.elrodex.common.model.data.VipPkg
import com.elrodex.common.model.resp.*
import com.elrodex.common.view.base.Presenter
import com.elrodex.pano3d.viewmodel.LoginViewModel
import com.elrodex.pano3d.viewmodel.RegionPickupViewModel
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The mapper's layouts inflate through DataBindingUtil to their binding classes, which show what they are given. */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    /**
     * Wrapped in AppTheme so the layouts' themed views can inflate.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /**
     * The layout name doubles as the assertion message, so a mismatch names the layout that mapped
     * to the wrong binding class.
     */
    private fun inflate(layout: String, bindingClass: String): ViewDataBinding {
        val id = R.layout::class.java.getField(layout).getInt(null)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), id, null, false)
        assertEquals(layout, bindingClass, binding.javaClass.simpleName)
        return binding
    }

    /**
     * setVariable gives false when the layout declares no such variable, so a wrong BR id fails
     * here. executePendingBindings applies the value at once instead of on the next frame.
     */
    private fun ViewDataBinding.bind(id: Int, value: Any?) = apply {
        assertTrue(setVariable(id, value))
        executePendingBindings()
    }

    /**
     * Depth-first, parent before children; for example, a group holding two text views yields
     * three views.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun ViewDataBinding.texts() = views(root).mapNotNull { (it as? TextView)?.text?.toString() }

    /**
     * Splits a text table on any run of whitespace into pairs, so "a X b Y" gives [[a, X], [b,
     * Y]].
     */
    private fun table(s: String) = s.trim().split(Regex("\\s+")).chunked(2)

    @Test
    fun screensInflateToTheirBindingsAndShowTheirViewModels() {
        BaseApp.app = RuntimeEnvironment.getApplication()
        for ((layout, cls) in table("""act_about ProfileHeaderBindingImpl act_browser WebPageBindingImpl
            act_global_region_scenic RegionScenicListBindingImpl act_login LoginBindingImpl act_main BottomNavBindingImpl
            act_member MemberPageBindingImpl act_pano WebPageBindingImpl3 act_pano_detail PanoDetailBindingImpl
            act_region_pickup RegionPickupBinding2 act_region_scenic RegionScenicListBindingImpl2
            act_scenic_detail WebPageBindingImpl4 act_search SearchBindingImpl act_search_scenic ScenicSearchBindingImpl
            act_setting RecyclerPageBindingImpl act_splash FrameBindingImpl act_streetview WebPageBindingImpl2
            frag_anp ListItemBindingImpl frag_domestic FragDomesticBinding frag_global LinearListBindingImpl
            frag_global_region_secnic RefreshListBindingImpl frag_home HomeFragmentBindingImpl
            frag_panorama PanoramaListBindingImpl frag_profile ProfileHeaderBindingImpl2
            frag_search_recommend RecyclerViewBindingImpl""")) {
            // Executing with no variables set checks that each layout copes with unbound, null
            // values.
            inflate(layout, cls).executePendingBindings()
        }
        val pickup = RegionPickupViewModel()
        val pickupBinding = inflate("act_region_pickup", "RegionPickupBinding2").bind(BR.viewModel, pickup)
        // Before a region is set, the view model's initial text shows. A later change to myRegion
        // reaches the view only after executePendingBindings.
        assertTrue(pickupBinding.texts().contains("定位中..."))
        pickup.myRegion.set("上海")
        pickupBinding.executePendingBindings()
        assertTrue(pickupBinding.texts().contains("上海"))
        val login = LoginViewModel().apply { loginStep.set("正在登录") }
        assertTrue(inflate("act_login", "LoginBindingImpl").bind(BR.viewModel, login).texts().contains("正在登录"))
    }

    @Test
    fun listItemsInflateToTheirBindingsAndShowTheirItem() {
        val gson = Gson()
        // Each row holds the layout, binding class, BR id, value and the text expected on screen.
        // A null value only executes the bindings, and a null text skips the text check. Some
        // models are built from JSON with Gson, filling just the field the row shows.
        val items = listOf(
            listOf("hometown_item", "HomeTownBindingImpl", BR.town, gson.fromJson("""{"title":"周庄","address":"昆山"}""", HomeTown::class.java), "周庄"),
            listOf("hot_city_item", "HotCityBindingImpl", BR.hotCity, HotCity(1, "北京"), "北京"),
            listOf("hot_region_item", "RegionItemBindingImpl", BR.region, Region(1001, "日本", "", 3), "日本"),
            listOf("page_title_bar", "ImageTextItemBindingImpl", BR.labelText, "title", null),
            listOf("page_title_trans", "ImageItemBindingImpl", BR.labelText, "title", null),
            listOf("panorama_item", "PanoramaItemBinding2", BR.pano, Panorama(1, "雪山", "", "", "", 0, 0), "雪山"),
            listOf("perm_item", "PermItemBindingImpl", BR.perm, Perm("定位", null, "用于推荐"), "用于推荐"),
            listOf("profile_menu_item", "ProfileActionBindingImpl", BR.action, ProfileAction(1, "设置", ColorDrawable()), "设置"),
            listOf("profile_privilege_item", "PrivilegeItemBindingImpl", 0, null, null),
            listOf("rec_streetview_item", "StreetViewBindingImpl", BR.street, gson.fromJson("""{"title":"巴黎"}""", StreetView::class.java), "巴黎"),
            listOf("region_card_item", "RegionBindingImpl", BR.region, Region(1, "北京", "", 45), "45个景区"),
            listOf("region_pickup_hot_item", "HotCityItemBindingImpl", BR.hotCity, HotCity(2, "上海"), "上海"),
            listOf("region_pickup_letter_item", "TextItemBindingImpl", BR.letter, "B", "B"),
            listOf("region_pickup_region_item", "TextBindingImpl", BR.text, "杭州", "杭州"),
            listOf("region_scenic_item", "ScenicItemBindingImpl", BR.scenic, gson.fromJson("""{"name":"故宫"}""", Scenic::class.java), "故宫"),
            listOf("scenic_result_item", "ScenicSearchItemBindingImpl", BR.scenicSearch, gson.fromJson("""{"name":"颐和园"}""", ScenicSearch::class.java), "颐和园"),
            listOf("search_result_item", "SearchResultItemBindingImpl", BR.searchResult, SearchResult("外滩", "中国", 31.2, 121.5), "外滩"),
            listOf("street_view_item", "StreetViewItemBindingImpl", BR.street, gson.fromJson("""{"title":"纽约"}""", StreetView::class.java), "纽约"),
            listOf("vip_pkg_item", "VipPackageBindingImpl", BR.vipPackage, VipPkg(1, "月度会员", 1800, 1500, 30, 1, 60), "月度会员"))
        // Destructuring a List takes its first five elements, so every row needs exactly those, in
        // that order; the casts recover the types the mixed list lost.
        for ((layout, cls, id, value, text) in items) {
            val binding = inflate(layout as String, cls as String)
            if (value == null) binding.executePendingBindings() else binding.bind(id as Int, value)
            // The message lists every text found, so a failed row shows what was displayed
            // instead.
            if (text != null) assertTrue("$layout: ${binding.texts()}", binding.texts().contains(text))
        }
    }

    @Test
    fun clicksOnBoundViewsReachThePresenter() {
        // Each of these layouts has a presenter variable; a recording presenter is bound and every
        // view with a click listener is clicked.
        for ((layout, cls) in table("""anp_popup HeaderTextBindingImpl ban_guide_popup TitledIconBindingImpl
            join_member_popup VideoCardBindingImpl join_success_popup IconLabelBindingImpl
            logout_popup IconLabelHeaderBindingImpl praise_popup ActionItemBindingImpl
            street_view_guide_popup PresenterTextBinding act_region_pickup RegionPickupBinding2 act_search SearchBindingImpl
            frag_domestic FragDomesticBinding frag_home HomeFragmentBindingImpl act_member MemberPageBindingImpl""")) {
            val clicked = mutableListOf<View?>()
            val presenter = object : Presenter {
                override fun onClick(v: View?) { clicked += v }
                override fun loadData(isRefresh: Boolean) {}
            }
            val binding = inflate(layout, cls).bind(BR.presenter, presenter)
            // Views come in tree order, so the list equality below also requires each click to
            // reach the presenter, in that order, with the clicked view itself.
            val clickable = views(binding.root).filter { it.hasOnClickListeners() }
            clickable.forEach { it.performClick() }
            // A layout with no clickable view fails rather than passing with two empty lists.
            assertTrue(layout, clickable.isNotEmpty())
            assertEquals(layout, clickable, clicked)
        }
    }
}
