/*
 * Shows regions in two RecyclerViews: the top list holds a filtered subset, and the bottom list
 * holds every region sorted by count, highest first. Both adapters read straight from the view
 * model's hotRegion and allRegion lists. loadData fills those lists and then notifies both
 * adapters, so initView must have installed the adapters first. Tapping any row opens the scenic
 * list for that region. The "more" view opens a region picker, passing the user's city when it is
 * known.
 */
package com.elrodex.pano3d.view.home

import decoration.SpaceItemDecoration
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.elrodex.common.helper.dpToPx
import com.elrodex.pano3d.BR
import com.elrodex.pano3d.R
import com.elrodex.pano3d.helper.bindLifeCycle
import com.elrodex.pano3d.helper.navigateToActivity
import com.elrodex.pano3d.view.base.BaseFragment
import com.elrodex.pano3d.view.scenic.GlobalScenicListActivity
import com.elrodex.pano3d.view.scenic.RegionPickupActivity
import com.elrodex.pano3d.viewmodel.GlobalFragmentViewModel
import com.elrodex.pano3d.viewmodel.MainViewModel
import app.databinding.LinearListBinding
import app.databinding.RegionBinding
import app.databinding.RegionItemBinding

/**
 * The binding type is LinearListBinding. mBinding, supplied by BaseFragment, exposes topList and
 * bottomList.
 */
class GlobalFragment : BaseFragment<LinearListBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): GlobalFragment {
            return GlobalFragment()
        }
    }

    /**
     * hotRegion and allRegion live in this fragment-scoped view model. mMainViewModel is shared
     * with the host activity and is only read here, for myAddress.
     */
    val mViewModel by viewModels<GlobalFragmentViewModel>()
    val mMainViewModel by activityViewModels<MainViewModel>()

    override fun initView() {
        mBinding.apply {
            topList.adapter = HotRegionAdapter()
            // The top list gets gaps both between columns and between rows, but no spacing at its
            // outer edges. Both gap sizes come from dimension resources through dpToPx.
            SpaceItemDecoration(
                SpaceItemDecoration
                    .Builder(context)
                    .apply {
                        horizontalEdgeSpacing = 0
                        verticalEdgeSpacing = 0
                        includeVerticalEdge = false
                        includeHorizontalEdge = false
                        horizontalSpacing = dpToPx(R.dimen.list_item_horizontal_space)
                        verticalSpacing = dpToPx(R.dimen.list_item_vertical_space)
                    }
            ).also {
                topList.addItemDecoration(it)
            }

            // The bottom list only sets a vertical gap between rows. Every other builder field
            // keeps its default.
            SpaceItemDecoration(
                SpaceItemDecoration
                    .Builder(context)
                    .apply {
                        includeVerticalEdge = false
                        includeHorizontalEdge = false
                        verticalSpacing = dpToPx(R.dimen.list_item_vertical_space)
                    }
            ).also {
                bottomList.addItemDecoration(it)
            }
            bottomList.adapter = RegionAdapter()
        }
    }

    override fun loadData(isRefresh: Boolean) {
        // A refresh replaces both lists; a null result from getRegionList means nothing is
        // subscribed and the lists stay as they are.
        mViewModel.getRegionList(2)?.bindLifeCycle(this@GlobalFragment)
            ?.subscribe(
                { resp ->
                    if (isRefresh) {
                        // Clearing first makes the lists match the response exactly. Without a
                        // refresh, the new items are appended after whatever entries are already
                        // there.
                        mViewModel.hotRegion.clear()
                        mViewModel.allRegion.clear()
                    }
                    // Only these countries go into the hot region list
                    mViewModel.hotRegion.addAll(resp.data.filter { region ->
                        region.name in setOf(
                            "美国", "韩国", "日本",
                            "英国", "意大利", "法国", "德国", "印度"
                        )
                    })
                    // allRegion takes every region in the response, including those also added to
                    // hotRegion, so one country can appear in both lists.
                    mViewModel.allRegion.addAll(resp.data)
                    if (mViewModel.allRegion.size > 1) {
                        // This puts the highest count first. For example, counts 3, 10, 7 become
                        // 10, 7, 3. hotRegion keeps the response order.
                        mViewModel.allRegion.sortByDescending { region -> region.count }
                    }

                    // Whole-dataset notifications are used because either list may have been
                    // cleared and refilled.
                    mBinding.topList.adapter?.notifyDataSetChanged()
                    mBinding.bottomList.adapter?.notifyDataSetChanged()
                }, {
                    // On any failure a toast is shown and both lists keep their current contents.
                    toastFailure(Exception("网络错误，请稍候重试"))
                }
            )
    }


    /**
     * Rows are read from hotRegion by position at bind time, so the list must not change without a
     * following notify call, as loadData does.
     */
    inner class HotRegionAdapter : RecyclerView.Adapter<HotRegionViewHolder>() {
        override fun getItemCount(): Int {
            return mViewModel.hotRegion.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): HotRegionViewHolder {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            val binding: RegionItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.hot_region_item, parent, false
            )

            return HotRegionViewHolder(binding)

        }

        override fun onBindViewHolder(
            holder: HotRegionViewHolder,
            position: Int
        ) {
            val region = mViewModel.hotRegion[position]
            holder.binding.setVariable(BR.region, region)
            // Running the pending bindings now lets a recycled row show the new region at once,
            // instead of briefly showing the previous row's data.
            if (holder.binding.hasPendingBindings()) {
                holder.binding.executePendingBindings()
            }

            // The listener captures this bind's region. Setting it again on every bind keeps a
            // recycled holder from opening a stale region.
            holder.itemView.setOnClickListener {
                // Does nothing if the fragment is no longer attached; a login is asked for
                // before the region list opens.
                activity?.apply {
                    navigateToActivity(
                        GlobalScenicListActivity::class.java,
                        true,
                        region
                    )
                }
            }
        }
    }

    class HotRegionViewHolder(var binding: RegionItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Works the same way as HotRegionAdapter, but over allRegion and with the region_card_item
     * layout.
     */
    inner class RegionAdapter : RecyclerView.Adapter<RegionViewHolder>() {

        override fun getItemCount(): Int {
            return mViewModel.allRegion.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RegionViewHolder {
            val binding: RegionBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.region_card_item, parent, false
            )

            return RegionViewHolder(binding)
        }

        override fun onBindViewHolder(
            holder: RegionViewHolder,
            position: Int
        ) {
            val region = mViewModel.allRegion[position]
            holder.binding.setVariable(BR.region, region)
            if (holder.binding.hasPendingBindings()) {
                holder.binding.executePendingBindings()
            }

            // Uses the same navigation as the hot list, so both lists open the scenic list in the
            // same way.
            holder.itemView.setOnClickListener {
                activity?.apply {
                    navigateToActivity(
                        GlobalScenicListActivity::class.java,
                        true,
                        region
                    )
                }
            }
        }
    }

    class RegionViewHolder(var binding: RegionBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getLayoutId(): Int {
        return R.layout.frag_global
    }

    override fun onClick(v: View?) {
        // Only the view with id more is handled. A null view or any other id does nothing.
        when (v?.id) {
            R.id.more -> {
                Intent(context, RegionPickupActivity::class.java).apply {
                    putExtra("EXTRA_TYPE", "abroad")
                    // When no address is set, a fixed placeholder text goes under the same key, so
                    // the picker always receives EXTRA_MY_REGION.
                    if (mMainViewModel.myAddress.get() != null) {
                        putExtra(
                            "EXTRA_MY_REGION",
                            mMainViewModel.myAddress.get()!!.addressDetail.city
                        )
                    } else {
                        putExtra(
                            "EXTRA_MY_REGION", "未知"
                        )
                    }
                }.also {
                    startActivity(it)
                }
            }
        }
    }

}
