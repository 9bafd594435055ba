/*
 * Shows recommended street views in a two-column grid. loadData fetches the recommendations
 * through the fragment's view model, replaces streetViewList and redraws the grid. The fetch is
 * bound to the view lifecycle, so it stops when the view goes away. Tapping an item opens
 * StreetViewActivity with a page built from the item's coordinates, or shows a toast when the item
 * has no panorama.
 */
package com.elrodex.pano3d.view.search

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerViewBinding
import app.databinding.StreetViewBinding
import com.elrodex.common.helper.dpToPx
import com.elrodex.common.helper.log
import com.elrodex.common.helper.toast
import com.elrodex.pano3d.BR
import com.elrodex.pano3d.R
import com.elrodex.pano3d.helper.bindLifeCycle
import com.elrodex.pano3d.view.base.BaseFragment
import com.elrodex.pano3d.view.pano.StreetViewActivity
import decoration.SpaceItemDecoration

class RecommendAbroadFragment : BaseFragment<RecyclerViewBinding>() {

    val mViewModel by viewModels<SearchRecommendViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.frag_search_recommend
    }

    override fun initView() {
        mBinding.recyclerView.adapter = StreetViewAdapter()
        // Two items per row.
        mBinding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        // spacings are taken from dimension resources
        mBinding.recyclerView.addItemDecoration(SpaceItemDecoration(SpaceItemDecoration.Builder(context).also {
            it.includeVerticalEdge = false
            it.verticalEdgeSpacing = 0
            it.horizontalEdgeSpacing = 0
            it.includeHorizontalEdge = false
            it.horizontalSpacing = dpToPx(2131165331)
            it.verticalSpacing = dpToPx(2131165332)
        }))
    }

    override fun loadData(isRefresh: Boolean) {
        // If getRecommendStreetView returns null, the safe calls skip loading entirely. isRefresh
        // is not used, so every load replaces the whole list.
        mViewModel.getRecommendStreetView()?.bindLifeCycle(viewLifecycleOwner)
            ?.subscribe({
                // Clearing before addAll means repeated loads replace the items instead of
                // appending duplicates.
                mViewModel.streetViewList.clear()
                mViewModel.streetViewList.addAll(it.data)
                mBinding.recyclerView.adapter?.notifyDataSetChanged()
            }, {
                // The user sees a fixed failure message, and the original error is not passed on.
                toastFailure(Exception("加载失败"))
            })
    }

    inner class StreetViewAdapter : RecyclerView.Adapter<StreetViewHolder>() {
        override fun getItemCount(): Int = mViewModel.streetViewList.size

        override fun onBindViewHolder(holder: StreetViewHolder, position: Int) {
            val streetView = mViewModel.streetViewList[position]
            // the item's street view
            holder.binding.setVariable(BR.street, streetView)
            if (holder.binding.hasPendingBindings()) {
                holder.binding.executePendingBindings()
            }
            holder.itemView.setOnClickListener {
                log("Abroad Region Clicked: ${streetView.title}")
                // Only items flagged hasPano open the viewer. The others just show a toast.
                if (streetView.hasPano) {
                    // The item's longitude and then its latitude are added as query parameters in
                    // their plain string form.
                    val url =
                        "http://localhost:9999/web/panorama/google.html?longitude=${streetView.longitude}" +
                                "&latitude=${streetView.latitude}"
                    val intent = Intent(context, StreetViewActivity::class.java)
                    intent.putExtra("KEY_EXTRA", url)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
                else {
                    toast("此处无街景")
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StreetViewHolder {
            // attachToParent is false because RecyclerView attaches the row itself.
            val binding =
                DataBindingUtil.inflate<StreetViewBinding>(
                    LayoutInflater.from(context),
                    R.layout.rec_streetview_item, parent, false
                )
            return StreetViewHolder(binding)
        }
    }

    class StreetViewHolder(var binding: StreetViewBinding) : RecyclerView.ViewHolder(binding.root) {

    }
}
