/*
 * Lets the user search places by keyword and hand the chosen coordinates back to the calling
 * screen, and also shows two tabs of recommended street-view pages. initView wires up the keyword
 * box, the result list and the pager. Typing clears old results, while a search from the keyboard
 * or the search button runs two remote queries whose results merge into the view model's
 * searchList. SearchResultAdapter reads that shared list, and tapping a row ends the activity with
 * RESULT_OK plus latitude and longitude extras. loadData separately fills and sorts the member
 * view model's VIP package list.
 */
package com.elrodex.pano3d.view.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elrodex.common.helper.bindLifeCycle
import com.elrodex.common.helper.log
import com.elrodex.common.helper.toast
import com.elrodex.common.model.Constants
import com.elrodex.pano3d.BR
import com.elrodex.pano3d.R
import com.elrodex.pano3d.helper.navigateToActivity
import com.elrodex.pano3d.view.base.BaseActivity
import com.elrodex.pano3d.view.misc.JoinMemberListener
import com.elrodex.pano3d.view.misc.MemberActivity
import com.elrodex.pano3d.viewmodel.MemberViewModel
import app.databinding.SearchBinding
import app.databinding.SearchResultItemBinding

class SearchActivity : BaseActivity<SearchBinding>(),
    JoinMemberListener {

    val mViewModel by viewModels<SearchViewModel>()
    val mMemberViewModel by viewModels<MemberViewModel>()

    /**
     * Index of the pager tab shown first, read from the launching intent. It follows the order in
     * which recommendFragments is filled, so 0 opens the hometown tab and 1 opens the abroad tab.
     */
    var recType = 0
    /**
     * Holds the tab titles and fragment instances. The pager adapter reads titles, pages and count
     * from this list, so all entries are added before the adapter is attached.
     */
    var recommendFragments: MutableList<RecommendFragment> = ArrayList()
    lateinit var mHandler: Handler

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

    }

    override fun getLayoutId() = R.layout.act_search

    override fun initView() {
        recType = intent.getSerializableExtra(Constants.KEY_EXTRA) as Int
        mHandler = Handler(this.mainLooper)
        mBinding.setViewModel(mViewModel)
        mBinding.resultList.adapter = SearchResultAdapter()
        // 搜索关键字输入框，输入变化时更新关键字是否为空，并清空搜索结果
        mBinding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // This flag gates the search button: onClick only searches while it is false, so
                // the button needs no separate read of the input text.
                if (editable?.toString()?.length!! > 0) {
                    mViewModel.isKeywordEmpty.set(false)
                } else {
                    mViewModel.isKeywordEmpty.set(true)
                }
                // Every edit empties the result list, so rows found for an earlier keyword never
                // sit beside a changed keyword. A new search is needed to fill the list again.
                mViewModel.searchList.clear()
                mBinding.resultList.adapter?.notifyDataSetChanged()
            }

            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

        })

        mBinding.searchInput.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                var handled = false
                // Only the keyboard's search action is consumed. Returning false for any other
                // action leaves its default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard()
                    searchKeyword(v?.text.toString())
                    handled = true
                    log("Perform search with ${v?.text}")
                }
                return handled
            }
        })

        recommendFragments.add(
            RecommendFragment(
                "网友老家街景",
                RecommendHometownFragment()
            )
        )
        recommendFragments.add(
            RecommendFragment(
                "全球街景推荐",
                RecommendAbroadFragment()
            )
        )

        mBinding.viewPager.adapter = MyFragmentPagerAdapter(supportFragmentManager)
        // recType picks the starting tab. An offscreenPageLimit of 1 keeps one neighbouring page
        // alive, which with two tabs keeps both pages.
        mBinding.viewPager.currentItem = recType
        mBinding.viewPager.offscreenPageLimit = 1

        // The tabs are built from the adapter's getPageTitle values, so their labels come from
        // recommendFragments.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
    }

    override fun loadData(isRefresh: Boolean) {
        // Fetched goods are appended to vipPkg and then sorted ascending by payPercentage, so the
        // package with the lowest percentage comes first. A list of zero or one item is left as it
        // is, and a failure only shows a load-failure toast.
        mMemberViewModel.getVipPkg(0)?.bindLifeCycle(this)
            ?.subscribe({
                mMemberViewModel.vipPkg.addAll(it.data.goods)
                val vipPkgList = mMemberViewModel.vipPkg
                if (vipPkgList.size > 1) {
                    vipPkgList.sortBy { pkg ->
                        pkg.payPercentage
                    }
                }
            }, {
                toastFailure(Exception("加载失败"))
            })
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed state
     * and other pages stop at started.
     */
    inner class MyFragmentPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getPageTitle(position: Int): CharSequence? {
            log("current region name is ${recommendFragments[position].title}")
            return recommendFragments[position].title
        }

        override fun getItem(position: Int): Fragment {
            log("getItem $position")
            // Returns the instance stored in recommendFragments, so a position always maps to the
            // same fragment object. FragmentPagerAdapter asks for it only when its fragment
            // manager holds no fragment for that position yet.
            return recommendFragments[position].frag
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            log("instantiate Item $position")
            return super.instantiateItem(container, position)
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            log("destroy item $position")
            super.destroyItem(container, position, item)
        }

        override fun getCount(): Int {
            log("the country has ${recommendFragments.size} regions")
            return recommendFragments.size
        }

    }

    // 返回按钮关闭界面，搜索按钮执行搜索
    override fun onClick(view: View?) {
        view?.let {
            when (view.id) {
                R.id.backButton -> {
                    finish()
                }
                R.id.searchBtn -> {
                    if (!mViewModel.isKeywordEmpty.get()) {
                        // 关闭键盘
                        hideKeyboard()
                        // 执行搜索
                        searchKeyword(mBinding.searchInput.text.toString())
                    } else {
                        toast("请输入搜索地点")
                    }
                }

            }
        }
    }

    inner class SearchResultAdapter : RecyclerView.Adapter<SearchResultHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultHolder {
            val itemBinding = DataBindingUtil.inflate<SearchResultItemBinding>(
                LayoutInflater.from(this@SearchActivity),
                R.layout.search_result_item,
                parent,
                false
            )
            return SearchResultHolder(itemBinding)
        }

        override fun onBindViewHolder(viewHolder: SearchResultHolder, position: Int) {
            val result = mViewModel.searchList[position]
            viewHolder.binding.setVariable(BR.searchResult, result)
            // Pushes the new searchResult into the views immediately rather than on the next
            // frame, so a recycled row does not briefly show the item it held before.
            if (viewHolder.binding.hasPendingBindings()) {
                viewHolder.binding.executePendingBindings()
            }

            // The listener captures this row's result. The caller receives its latitude and
            // longitude with RESULT_OK, and this screen closes.
            viewHolder.itemView.setOnClickListener {
                log("Search Result Clicked: ${result.title}")
                val data = Intent()
                data.putExtra("latitude", result.latitude)
                data.putExtra("longitude", result.longitude)
                setResult(Activity.RESULT_OK, data)
                finish()
            }

        }

        override fun getItemCount() = mViewModel.searchList.size
    }

    private fun hideKeyboard() {
        val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hiding the keyboard needs the focused view's window token, so with no focus or no token
        // nothing is done. HIDE_NOT_ALWAYS leaves the keyboard open if the user explicitly forced
        // it to show.
        if (imm.isActive && this.currentFocus != null) {
            if (this.currentFocus!!.windowToken != null) {
                imm.hideSoftInputFromWindow(
                    this.currentFocus!!.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }
    }

    /**
     * Clears earlier results and raises the searching flag, then starts both queries together.
     * Each reply adds its locations, refreshes the list and clears the flag, and each error shows
     * a network-error toast.
     */
    fun searchKeyword(keyword: String) {
        mViewModel.searchList.clear()
        mViewModel.searching.set(true)

        mViewModel.searchByBaidu(keyword)?.bindLifeCycle(this)?.subscribe({
            // Inserting at index 0 keeps Baidu rows on top even when the Google reply arrived
            // first. For example, 3 Google rows followed by 2 Baidu rows leaves Baidu's rows at
            // positions 0–1 and Google's at 2–4.
            mViewModel.searchList.addAll(0, it.locations) //百度的搜索结果放到第一位
            log("Search by baidu with result ${it.locations.size}")
            mBinding.resultList.adapter?.notifyDataSetChanged()
            mViewModel.searching.set(false)
        }, {
            toastFailure(Exception("网络错误，请重试"))
            mViewModel.searching.set(false)
        })

        mViewModel.searchByGoogle(keyword)?.bindLifeCycle(this)?.subscribe({
            // Google rows are appended after whatever the list already holds.
            mViewModel.searchList.addAll(it.locations)
            log("Search by google with result ${it.locations.size}")
            mBinding.resultList.adapter?.notifyDataSetChanged()
            mViewModel.searching.set(false)
        }, {
            toastFailure(Exception("网络错误，请重试"))
            mViewModel.searching.set(false)
        })
    }

    /**
     * Keeps the item binding so that onBindViewHolder can set the searchResult variable without
     * looking up views.
     */
    class SearchResultHolder(var binding: SearchResultItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Confirming and cancelling behave the same: each opens MemberActivity and closes this screen.
     */
    override fun onJoinConfirm() {
        navigateToActivity(MemberActivity::class.java, true)
        finish()
    }

    override fun onJoinCancel() {
        navigateToActivity(MemberActivity::class.java, true)
        finish()
    }

}
