/*
 * Shows a refreshable list of scenic spots for one city that is passed in through the fragment
 * arguments. In initView the city is copied into the view model's region field, the list gets its
 * adapter and spacing, and the view model's state is observed. Both loadData and pull-to-refresh
 * ask the view model to reload, using the saved position or a fixed fallback coordinate. When the
 * state reaches DONE, the adapter redraws from the view model's scenicList, which it reads
 * directly rather than holding its own copy. Tapping a row opens ScenicDetailActivity for that
 * item.
 */
package com.elrodex.pano3d.view.scenic

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.model.LatLng
import com.elrodex.common.helper.dpToPx
import com.elrodex.common.helper.log
import com.elrodex.common.model.Constants
import com.elrodex.common.model.State
import com.elrodex.common.model.resp.HotCity
import com.elrodex.common.model.resp.Region
import com.elrodex.common.utils.SPUtil
import com.elrodex.pano3d.BR
import com.elrodex.pano3d.R
import com.elrodex.pano3d.view.base.BaseFragment
import com.elrodex.pano3d.viewmodel.RegionScenicListViewModel
import app.databinding.RefreshListBinding
import app.databinding.ScenicItemBinding
import decoration.SpaceItemDecoration

class GlobalRegionScenicFragment() : BaseFragment<RefreshListBinding>() {

    // Kept in the arguments, so that a fragment the system recreates has its city too.
    constructor(region: HotCity) : this() {
        arguments = Bundle().apply { putSerializable(Constants.KEY_EXTRA, region) }
    }

    /**
     * Read from the arguments on every access; requireArguments throws if the fragment was built
     * with the empty constructor and never given arguments.
     */
    val region get() = requireArguments().getSerializable(Constants.KEY_EXTRA) as HotCity

    /**
     * Scoped to this fragment, so each region page has its own view model and list.
     */
    val mViewModel by viewModels<RegionScenicListViewModel>()

    override fun getLayoutId(): Int = R.layout.frag_global_region_secnic

    override fun initView() {
        mBinding.run {
            // Only the city id and name carry over; the other two fields get an empty string and
            // 0.
            mViewModel.region.set(Region(region.id, region.name, "", 0))
            refreshLayout.setOnRefreshListener {
                // Without a saved position, the same fixed coordinate is used here and in
                // loadData.
                SPUtil.myPosition?.let {
                    mViewModel.refreshScenicList(it)
                } ?: mViewModel.refreshScenicList(LatLng(39.9,116.4))
            }
            itemList.adapter = RegionScenicAdapter()
            itemList.addItemDecoration(
                SpaceItemDecoration(
                    SpaceItemDecoration.Builder(context).apply {
                        horizontalEdgeSpacing = 0
                        verticalEdgeSpacing = 0
                        includeVerticalEdge = false
                        includeHorizontalEdge = false
                        // Both spacings come from dimension resources and are converted to pixels.
                        horizontalSpacing = this@GlobalRegionScenicFragment.dpToPx(R.dimen.space_medium)
                        verticalSpacing = this@GlobalRegionScenicFragment.dpToPx(R.dimen.space_small)
                    }
                )
            )
            mViewModel.state.observe(this@GlobalRegionScenicFragment) {
                when (it) {
                    State.LOADING -> {
                        this@GlobalRegionScenicFragment.log("loading")
                    }
                    State.DONE -> {
                        this@GlobalRegionScenicFragment.log("done")
                        // The adapter has no list of its own, so the whole list is rebound from
                        // the view model's current data.
                        itemList.adapter?.notifyDataSetChanged()
                    }
                    State.ERROR -> {
                        this@GlobalRegionScenicFragment.log("error")
                    }
                    else -> {}
                }
                // These checks run after every state, so any emission ends the load-more or
                // refresh indicator.
                if (refreshLayout.isLoading) refreshLayout.finishLoadMore()
                if (refreshLayout.isRefreshing) refreshLayout.finishRefresh()
            }
        }
    }

    override fun loadData(isRefresh: Boolean) {
        log("load $ with refresh ")
        SPUtil.myPosition?.let {
            mViewModel.refreshScenicList(it)
        } ?: mViewModel.refreshScenicList(LatLng(39.9,116.4))
    }

    inner class RegionScenicAdapter :
        RecyclerView.Adapter<RegionScenicViewHolder>() {

        /**
         * Reports zero rows while the view model's list is null.
         */
        override fun getItemCount(): Int = mViewModel.scenicList?.size ?: 0

        override fun onBindViewHolder(holder: RegionScenicViewHolder, position: Int) {
            mViewModel.scenicList[position].let { scenic ->
                holder.binding.setVariable(BR.scenic, scenic)
                // Binds right away so the row is measured with the new item rather than on the
                // next frame.
                if (holder.binding.hasPendingBindings()) holder.binding.executePendingBindings()
                // The listener is set again on every bind, so a recycled row opens the item it now
                // shows.
                holder.itemView.setOnClickListener {
                    Intent(context, ScenicDetailActivity::class.java).run {
                        putExtra("EXTRA_SCENIC", scenic)
                        startActivity(this)
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegionScenicViewHolder {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            val binding: ScenicItemBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.region_scenic_item,
                    parent,
                    false
                )
            return RegionScenicViewHolder(binding)
        }
    }

    class RegionScenicViewHolder(var binding: ScenicItemBinding) :
        RecyclerView.ViewHolder(binding.root)


}
