/*
 * Shows a one-column list of hometown entries kept in the view model's hometownList, which
 * loadData fills and the inner adapter reads. loadData replaces the whole list and then redraws
 * the adapter, so the list and the adapter stay in step. Tapping a row sends a VIP user to
 * StreetViewActivity with a built page query when the entry has a panorama, shows a toast when it
 * has none, and sends everyone else to MemberActivity.
 */
package com.elrodex.pano3d.view.search

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elrodex.common.helper.dpToPx
import com.elrodex.common.helper.log
import com.elrodex.common.helper.toast
import com.elrodex.common.utils.SPUtil
import com.elrodex.pano3d.BR
import com.elrodex.pano3d.R
import com.elrodex.pano3d.helper.bindLifeCycle
import com.elrodex.pano3d.helper.navigateToActivity
import com.elrodex.pano3d.view.base.BaseFragment
import com.elrodex.pano3d.view.misc.MemberActivity
import com.elrodex.pano3d.view.pano.StreetViewActivity
import app.databinding.HomeTownBinding
import app.databinding.RecyclerViewBinding
import decoration.SpaceItemDecoration

class RecommendHometownFragment : BaseFragment<RecyclerViewBinding>() {
    /**
     * The adapter reads hometownList from here, so it always shows whatever loadData stored last.
     */
    val mViewModel by viewModels<SearchRecommendViewModel>()
    override fun getLayoutId(): Int = R.layout.frag_search_recommend

    override fun initView() {
        mBinding.recyclerView.apply {
            adapter =
                HometownAdapter()
            // A span count of 1 makes the grid lay items out one per row, like a vertical list.
            layoutManager = GridLayoutManager(this@RecommendHometownFragment.context, 1)
            // Only the gaps between items get spacing, spacing_2 converted with dpToPx in both
            // directions; outer edges get zero because both include flags are false.
            addItemDecoration(SpaceItemDecoration(
                SpaceItemDecoration
                    .Builder(this@RecommendHometownFragment.context).apply {
                    horizontalEdgeSpacing = 0
                    verticalEdgeSpacing = 0
                    includeVerticalEdge = false
                    includeHorizontalEdge = false
                    horizontalSpacing = this@RecommendHometownFragment.dpToPx(R.dimen.spacing_2)
                    verticalSpacing = this@RecommendHometownFragment.dpToPx(R.dimen.spacing_2) }
            ))
        }

    }

    /**
     * isRefresh is ignored, so every call refetches the full list. If getHometownList returns
     * null, the safe calls skip the subscription and nothing loads.
     */
    override fun loadData(isRefresh: Boolean) {
        mViewModel.getHometownList()
            ?.bindLifeCycle(viewLifecycleOwner)
            ?.subscribe({
                // Clearing before addAll replaces the list rather than appending to it, so
                // repeated loads do not duplicate rows; notifyDataSetChanged then rebinds every
                // row.
                mViewModel.hometownList.clear()
                mViewModel.hometownList.addAll(it.data)
                mBinding.recyclerView.adapter?.notifyDataSetChanged()
            }, {
                // Every error gets the same fixed message, the cause is dropped, and the list
                // keeps its previous contents.
                toastFailure(Exception("加载失败"))
            })
    }


    class HometownHolder(binding: HomeTownBinding) : RecyclerView.ViewHolder(binding.root) {
        var binding: HomeTownBinding = binding
    }

    /**
     * An inner class, so it can reach mViewModel and the fragment's context.
     */
    inner class HometownAdapter : RecyclerView.Adapter<HometownHolder>() {
        override fun getItemCount(): Int {
            return mViewModel.hometownList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HometownHolder {
            val binding: HomeTownBinding = DataBindingUtil.inflate(
                LayoutInflater.from(this@RecommendHometownFragment.context),
                R.layout.hometown_item,
                parent,
                false
            )

            return HometownHolder(binding)
        }

        override fun onBindViewHolder(holder: HometownHolder, position: Int) {
            val pano = mViewModel.hometownList[position]
            holder.binding.setVariable(BR.town, pano)
            // Flushing pending bindings right away keeps a recycled row from briefly showing the
            // previous item.
            if (holder.binding.hasPendingBindings())
                holder.binding.executePendingBindings()

            holder.itemView.setOnClickListener {
                log("Hot Region Clicked: ${pano.title}")
                // Street view is only available to VIP members; everyone else goes to the membership page
                if (SPUtil.user != null && SPUtil.user!!.isVIP()) {
                    if (pano.hasPano) {
                        // The query carries the item's longitude, latitude and panoId plus a fixed
                        // crs value, and is passed to StreetViewActivity under KEY_EXTRA.
                        val url =
                            StringBuilder("http://localhost:9999/web/baidu/baidu.html?")
                                .append("longitude=").append(pano.longitude)
                                .append("&latitude=").append(pano.latitude)
                                .append("&panoId=").append(pano.panoId)
                                .append("&crs=")
                                .append("gcj02")
                                .toString()
                        Intent(context, StreetViewActivity::class.java).apply {
                            putExtra("KEY_EXTRA", url)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(this)
                        }
                    } else {
                        toast("此处无街景")
                    }
                } else {
                    activity?.navigateToActivity(MemberActivity::class.java, true)
                }
            }
        }
    }

}
