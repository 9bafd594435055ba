/*
 * Shows a country's regions as tabs, with a GlobalRegionScenicFragment on each page. initView
 * reads the country from the intent into mRegion and the view model, then sets an empty pager
 * adapter and links the tabs. loadData uses mRegion, so it has to run after initView. It fetches
 * the regions, adds one RegionFragment per region to regionFragments, and notifies the adapter.
 * The adapter reads that list for its page count, its pages and its titles.
 */
package com.elrodex.pano3d.view.scenic

import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.elrodex.common.helper.bindLifeCycle
import com.elrodex.common.helper.log
import com.elrodex.common.model.Constants
import com.elrodex.common.model.resp.Region
import com.elrodex.pano3d.R
import com.elrodex.pano3d.helper.navigateToActivity
import com.elrodex.pano3d.view.base.BaseActivity
import com.elrodex.pano3d.viewmodel.RegionScenicListViewModel
import app.databinding.RegionScenicListBinding

class GlobalScenicListActivity : BaseActivity<RegionScenicListBinding>() {

    /** 维护的地区信息 */
    var regionFragments: MutableList<RegionFragment> = mutableListOf()

    val mViewModel by viewModels<RegionScenicListViewModel>()

    /** 当前页面对应国家的信息  */
    lateinit var mRegion: Region


    override fun getLayoutId(): Int = R.layout.act_global_region_scenic

    override fun initView() {
        setStatusBarColor(R.color.light_sky_blue, true)
        // The cast throws if the extra is missing or is not a Region.
        mRegion = intent.getSerializableExtra(Constants.KEY_EXTRA) as Region
        mViewModel.region.set(mRegion)
        mBinding.run {
            setViewModel(mViewModel)
            titleToolbarLayout.labelView.text = "${mRegion.name}热门景点"
            titleText.text = mRegion.name
            viewPager.apply {
                // The adapter starts with no pages; tabs appear once loadData fills
                // regionFragments.
                adapter = MyFragmentPagerAdapter(supportFragmentManager)
                currentItem = 0
                // Keeps up to two pages on each side of the current one built.
                offscreenPageLimit = 2
            }
            tabLayout.setupWithViewPager(viewPager)
        }
    }

    override fun loadData(isRefresh: Boolean) {
        // Nothing is requested if the view model returns null instead of a stream.
        mViewModel.getAllRegionByCountry(mRegion.id)
            ?.bindLifeCycle(this)
            ?.subscribe({ response ->
                response.data.map {
                    // Each region is appended to the list in response order and becomes one tab;
                    // the list is not cleared first.
                    regionFragments.add(
                        RegionFragment(it.name, GlobalRegionScenicFragment(it))
                    )
                }
                // The pager then reads getCount again, and the linked TabLayout rebuilds its tabs
                // from getPageTitle.
                mBinding.viewPager.adapter?.notifyDataSetChanged()
            }, {
                // The request's own error is not shown; the toast always carries this fixed
                // message.
                toastFailure(
                    exception = Exception("加载失败")
                )
            })
    }

    override fun onClick(v: View?) {
        // Only the search view is handled; it opens search, after a login.
        if (v?.id == R.id.search_items) {
            navigateToActivity(
                ScenicSearchActivity::class.java,
                true
            )
        }
    }

    /**
     * With this behavior only the visible page is resumed; the other pages stay at most started.
     */
    inner class MyFragmentPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            log("the country has ${regionFragments.size} regions")
            return regionFragments.size
        }

        override fun getItem(position: Int): Fragment {
            log("getItem $position")
            // Hands back a fragment built in loadData; the base class calls this only when the
            // fragment manager has no fragment for that position yet.
            return regionFragments[position].frag
        }

        override fun getPageTitle(position: Int): CharSequence? {
            log("current region name is ${regionFragments[position].name}")
            return regionFragments[position].name
        }


        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            log("instantiate Item $position")
            return super.instantiateItem(container, position)
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            log("destroy item $position")
            // The base adapter detaches the fragment rather than removing it, so its instance in
            // regionFragments can be shown again.
            super.destroyItem(container, position, `object`)
        }
    }
}
