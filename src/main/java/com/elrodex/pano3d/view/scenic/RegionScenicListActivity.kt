/*
 * Shows a region's popular scenic spots in a list that supports pull-to-refresh and load-more.
 * initView reads the Region from the launching intent and gives it to the view model. It wires the
 * refresh gestures to the view model and observes the view model's state to redraw the list and
 * close the loading indicators. The inner adapter reads the view model's scenicList directly, so
 * new data only appears when a DONE state triggers a full redraw.
 */
package com.elrodex.pano3d.view.scenic

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RegionScenicListBinding2
import app.databinding.ScenicItemBinding
import com.baidu.mapapi.model.LatLng
import com.elrodex.common.helper.log
import com.elrodex.common.model.Constants
import com.elrodex.common.model.State
import com.elrodex.common.model.resp.Region
import com.elrodex.common.model.resp.Scenic
import com.elrodex.pano3d.BR
import com.elrodex.pano3d.R
import com.elrodex.pano3d.view.base.BaseActivity
import com.elrodex.pano3d.viewmodel.RegionScenicListViewModel
import decoration.SpaceItemDecoration

class RegionScenicListActivity : BaseActivity<RegionScenicListBinding2>() {

    val mViewModel: RegionScenicListViewModel by viewModels()
    lateinit var mRegion: Region


    override fun initView() {
        // The launching intent must carry a Region under Constants.KEY_EXTRA; the cast throws if
        // the extra is missing or has another type.
        mRegion = intent.getSerializableExtra(Constants.KEY_EXTRA) as Region
        mViewModel.region.set(mRegion)

        mBinding.setModel(mViewModel)
        mBinding.titleItem.labelView.text = mRegion.name + "热门景点"
        mBinding.moreText.text = mRegion.name

        mBinding.listView.apply {
            adapter = RegionScenicAdapter()
            // Puts 30 between neighbouring items in both directions and no spacing at the list's
            // outer edges.
            val builder = SpaceItemDecoration.Builder(baseContext)
            builder.verticalEdgeSpacing = 0
            builder.horizontalEdgeSpacing = 0
            builder.includeHorizontalEdge = false
            builder.includeVerticalEdge = false
            builder.horizontalSpacing = 30
            builder.verticalSpacing = 30
            val spaceItemDecoration = SpaceItemDecoration(builder)
            addItemDecoration(spaceItemDecoration)
        }

        mBinding.refreshLayout.setOnRefreshListener {
            // Refresh and load-more both pass the same fixed coordinate, not the device position.
            mViewModel.refreshScenicList(LatLng(39.90,116.40))
        }.setOnLoadMoreListener {
            mViewModel.loadMoreScenicList(LatLng(39.90,116.40))
        }
        // Only DONE redraws the list. After any emitted state, whichever indicator is running
        // (refresh or load-more) is finished.
        mViewModel.state.observe(this, Observer { state ->
            when(state) {
                State.DONE -> {
                    log("done")
                    mBinding.listView.adapter?.notifyDataSetChanged()
                }
                State.LOADING -> log("loading")
                State.ERROR -> log("error")
            }
            if (mBinding.refreshLayout.isRefreshing) {
                mBinding.refreshLayout.finishRefresh()
            }
            if (mBinding.refreshLayout.isLoading) {
                mBinding.refreshLayout.finishLoadMore()
            }
        })

        // This must come after the listeners and the observer are set, because autoRefresh fires
        // the refresh listener above to load the first page.
        mBinding.refreshLayout.autoRefresh()

    }

    override fun getLayoutId(): Int {
        return R.layout.act_region_scenic

    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.back -> finish()
            R.id.tv_search -> {
                val intent = Intent(this, ScenicSearchActivity::class.java)
                startActivity(intent)
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    override fun loadData(isRefresh: Boolean) {

    }

    inner class RegionScenicAdapter :
        RecyclerView.Adapter<RegionScenicViewHolder>() {

        override fun getItemCount(): Int {
            // Returns 0 while the view model has no list.
            return mViewModel.scenicList?.size?: 0
        }

        override fun onBindViewHolder(holder: RegionScenicViewHolder, position: Int) {
            // Position indexes the same list that getItemCount measured, so it stays in range.
            val scenic: Scenic = mViewModel.scenicList[position]
            holder.binding.setVariable(BR.scenic, scenic)
            // Binds at once so a recycled row shows this scenic instead of the previous one until
            // the next frame.
            if (holder.binding.hasPendingBindings()) {
                holder.binding.executePendingBindings()
            }
            holder.itemView.setOnClickListener {
                val intent = Intent(this@RegionScenicListActivity.baseContext, ScenicDetailActivity::class.java)
                // putExtra only compiles here if Scenic is Serializable or Parcelable.
                intent.putExtra("EXTRA_SCENIC", scenic)
                startActivity(intent)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegionScenicViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself.
            val binding: ScenicItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(baseContext),
                R.layout.region_scenic_item,
                parent,
                false
            )
            return RegionScenicViewHolder(binding)
        }

    }

    /**
     * Keeps the row's binding so onBindViewHolder can set the scenic variable on it.
     */
    class RegionScenicViewHolder(var binding: ScenicItemBinding) : RecyclerView.ViewHolder(binding.root)

}
