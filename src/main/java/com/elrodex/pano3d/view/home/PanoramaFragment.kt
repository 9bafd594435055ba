/*
 * Shows a scrollable list of panoramas and opens a detail screen when one is tapped.
 * Pull-to-refresh and load-more both call loadData, which replaces or extends the view model's
 * panoList. The inner adapter reads that same list directly, so every change to the list must be
 * followed by a notify. The view model's state LiveData and the subscribe callback both redraw the
 * list and stop the refresh indicators.
 */
package com.elrodex.pano3d.view.home

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.elrodex.common.helper.log
import com.elrodex.common.model.State
import com.elrodex.common.model.resp.PanoramaListResp
import com.elrodex.pano3d.BR
import com.elrodex.pano3d.R
import com.elrodex.pano3d.helper.bindLifeCycle
import com.elrodex.pano3d.helper.navigateToActivity
import com.elrodex.pano3d.view.base.BaseFragment
import com.elrodex.pano3d.view.pano.PanoDetailActivity
import com.elrodex.pano3d.viewmodel.PanoramaFragmentViewModel
import app.databinding.PanoramaItemBinding
import app.databinding.PanoramaListBinding
import decoration.SpaceItemDecoration

class PanoramaFragment : BaseFragment<PanoramaListBinding>() {

    /**
     * Scoped to this fragment. Its panoList is the single shared store for loadData and the
     * adapter.
     */
    val mViewModel: PanoramaFragmentViewModel by viewModels()

    companion object {

        @JvmStatic
        fun newInstance(): PanoramaFragment {
            return PanoramaFragment()
        }
    }

    override fun getLayoutId(): Int = R.layout.frag_panorama

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {

        mBinding.setViewModel(mViewModel)

        // recyclerView & refreshLayout
        mBinding.apply {
            recyclerView.adapter = PanoramaAdapter()
            val spaceBuilder = SpaceItemDecoration.Builder(context)
            spaceBuilder.verticalEdgeSpacing = 0
            spaceBuilder.horizontalEdgeSpacing = 0
            spaceBuilder.includeVerticalEdge = false
            spaceBuilder.includeHorizontalEdge = false
            // Puts 30 between adjacent items. The edge flags are false and the edge spacings are
            // 0, so the outer borders get no padding.
            spaceBuilder.horizontalSpacing = 30
            spaceBuilder.verticalSpacing = 30
            val decoration = SpaceItemDecoration(spaceBuilder)

            recyclerView.addItemDecoration(decoration)

            // set up listener
            refreshLayout.setOnRefreshListener { loadData(true) }
            // The refresh listener passes true so the list is replaced; load-more passes false so
            // the next page is appended.
            refreshLayout.setOnLoadMoreListener {
                loadData(false)
            }
        }

        // DONE and ERROR run the same steps, so the list is redrawn and both indicators stop even
        // on failure. The subscribe error branch below only shows a toast.
        mViewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                State.LOADING -> {
                    log("Loading")

                }
                State.DONE -> {
                    log("Done || Error")
                    // loading done
                    // update ui
                    mBinding.recyclerView.adapter?.notifyDataSetChanged()
                    mBinding.refreshLayout.finishRefresh()
                    mBinding.refreshLayout.finishLoadMore()
                }

                State.ERROR -> {
                    // ERROR
                    log("Done || Error")
                    mBinding.recyclerView.adapter?.notifyDataSetChanged()
                    mBinding.refreshLayout.finishRefresh()
                    mBinding.refreshLayout.finishLoadMore()
                }
                else -> {}
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun loadData(isRefresh: Boolean) {
        // The safe calls skip subscribing when loadPanoramaList returns null. In that case only
        // the state observer updates the UI.
        mViewModel.loadPanoramaList(isRefresh)?.bindLifeCycle<PanoramaListResp>(this)?.subscribe({ resp ->
            // success
            if (isRefresh) {
                // Clearing first makes refresh replace the data. With 20 items, a refresh
                // returning 10 leaves 10, while a load-more returning 10 would give 30.
                mViewModel.panoList.clear()
                mViewModel.panoList.addAll(resp.data.videos)
            } else {
                mViewModel.panoList.addAll(resp.data.videos)
            }

            log("current panoList size: ${mViewModel.panoList.size}")

            // A full redraw is used because the list may have shrunk or grown by any amount.
            mBinding.recyclerView.adapter?.notifyDataSetChanged()
            mBinding.refreshLayout.finishLoadMore()
            mBinding.refreshLayout.finishRefresh()
        }, { _ ->
            // failure
            toastFailure(Exception("加载失败"))

        })

    }

    inner class PanoramaAdapter: RecyclerView.Adapter<PanoramaViewHolder>() {
        override fun getItemCount(): Int {
            // The count is read live from the shared list, so a size change without a notify can
            // leave the adapter out of step.
            return mViewModel.panoList.size
        }

        override fun onBindViewHolder(holder: PanoramaViewHolder, position: Int) {
            // set data
            val panorama = mViewModel.panoList[position]
            holder.binding.setVariable(BR.pano, panorama)
            // Applies the new pano right away, so a recycled row does not briefly show its
            // previous item.
            if(holder.binding.hasPendingBindings()) {
                holder.binding.executePendingBindings()
            }


            // listener
            holder.itemView.setOnClickListener {
                // activity is null once the fragment is detached, and then the tap does nothing.
                activity?.let {
                    // navigate to pano detail view
                    it.navigateToActivity(PanoDetailActivity::class.java, true, panorama)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PanoramaViewHolder {

            // attachToParent is false because RecyclerView adds the row view itself.
            val binding = DataBindingUtil.inflate<PanoramaItemBinding>(LayoutInflater.from(context), R.layout.panorama_item, parent, false)
            return PanoramaViewHolder(binding)
        }

    }

    /**
     * Holds the binding so onBindViewHolder can set variables without looking up views.
     */
    class PanoramaViewHolder(var binding: PanoramaItemBinding) : RecyclerView.ViewHolder(binding.root)
}
