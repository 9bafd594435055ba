/*
 * Shows two region lists, a top list of hot regions and a bottom list of all regions, plus a row
 * for picking a region and an entry for searching. loadData fills both lists in the fragment's
 * view model, and the adapters read those lists directly on every bind, so data changes show only
 * after notifyDataSetChanged. Tapping any region opens RegionScenicListActivity with a Region
 * built from the item. The location row opens RegionPickupActivity for a result under request code
 * 0x1111, and onActivityResult turns the picked RegionPickup into a Region before opening the
 * scenic list.
 */
package com.elrodex.pano3d.view.home

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.elrodex.common.helper.dpToPx
import com.elrodex.common.helper.log
import com.elrodex.common.helper.toast
import com.elrodex.common.model.resp.Region
import com.elrodex.pano3d.BR
import com.elrodex.pano3d.R
import com.elrodex.pano3d.helper.bindLifeCycle
import com.elrodex.pano3d.helper.navigateToActivity
import com.elrodex.pano3d.model.data.RegionPickup
import com.elrodex.pano3d.view.base.BaseFragment
import com.elrodex.pano3d.view.scenic.RegionPickupActivity
import com.elrodex.pano3d.view.scenic.RegionScenicListActivity
import com.elrodex.pano3d.view.scenic.ScenicSearchActivity
import com.elrodex.pano3d.viewmodel.DomesticFragmentViewModel
import com.elrodex.pano3d.viewmodel.MainViewModel
import app.databinding.DomesticFragmentBinding
import app.databinding.HotCityBinding
import app.databinding.RegionBinding
import decoration.SpaceItemDecoration

class DomesticFragment : BaseFragment<DomesticFragmentBinding>() {

    /**
     * Scoped to this fragment; its hotRegion and allRegion lists are the only data source for the
     * two adapters. mMainViewModel is shared with the host activity and supplies myAddress for the
     * location row.
     */
    val mViewModel by viewModels<DomesticFragmentViewModel>()
    val mMainViewModel by activityViewModels<MainViewModel>()

    companion object {

        @JvmStatic
        fun newInstance(): DomesticFragment {
            return DomesticFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.frag_domestic
    }

    /**
     * The adapters are attached before any data arrives, so both lists start empty until the
     * loadData callbacks fill the view model lists. The top list sets both horizontal and vertical
     * gaps with zero edge spacing, while the bottom list sets only a vertical gap between items.
     */
    override fun initView() {
        mBinding.setMainViewModel(mMainViewModel)
        mBinding.setDomesticFragmentViewModel(mViewModel)

        mBinding.topList.adapter = HotCityAdapter()
        mBinding.topList.addItemDecoration(SpaceItemDecoration(SpaceItemDecoration.Builder(context).apply {
            horizontalEdgeSpacing = 0
            verticalEdgeSpacing = 0
            includeVerticalEdge = false
            includeHorizontalEdge = false
            horizontalSpacing = this@DomesticFragment.dpToPx(R.dimen.list_item_horizontal_space)
            verticalSpacing = this@DomesticFragment.dpToPx(R.dimen.list_item_vertical_space)
        }))

        mBinding.bottomList.addItemDecoration(SpaceItemDecoration(SpaceItemDecoration.Builder(context).apply {
            includeVerticalEdge = false
            includeHorizontalEdge = false
            verticalSpacing = this@DomesticFragment.dpToPx(R.dimen.list_item_vertical_space)
        }))
        mBinding.bottomList.adapter = RegionAdapter()
    }

    /**
     * Each getter may return null, and then that list is simply not requested. Each subscription
     * is tied to viewLifecycleOwner. On success, clear followed by addAll replaces the whole list
     * rather than appending, which is why a full notifyDataSetChanged is used. On any error, only
     * a toast is shown and the previous contents stay.
     */
    override fun loadData(isRefresh: Boolean) {
        mViewModel.getHotRegion()?.let { request ->
            request.bindLifeCycle(viewLifecycleOwner)?.subscribe(
                {
                    mViewModel.hotRegion.clear()
                    mViewModel.hotRegion.addAll(it.data)
                    mBinding.topList.adapter?.notifyDataSetChanged()
                },
                { toast("网络错误，请重试") }
            )
        }
        mViewModel.getAllRegion()?.let { request ->
            request.bindLifeCycle(viewLifecycleOwner)?.subscribe(
                {
                    mViewModel.allRegion.clear()
                    mViewModel.allRegion.addAll(it.data)
                    // Sorting happens before the notify so the adapter never binds the unsorted
                    // order; for example, counts 3, 10 and 7 end up as 10, 7, 3.
                    mViewModel.allRegion.sortByDescending { it.count }
                    mBinding.bottomList.adapter?.notifyDataSetChanged()
                },
                { toast("网络错误，请重试") }
            )
        }
    }

    /**
     * Handles only the reply to the 0x1111 request started from the location row. The picked id is
     * converted with toInt, and the other Region fields are filled with an empty string and 0.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0x1111 && resultCode == Activity.RESULT_OK) {
            val region = data?.extras?.getSerializable("EXTRA_REGION_PICKUP") as RegionPickup
            val intent = Intent(context, RegionScenicListActivity::class.java)
            intent.putExtra("EXTRA_REGION", Region(region.id.toInt(), region.name, "", 0))
            startActivity(intent)
        }
    }

    /**
     * BaseFragment sets this fragment as the layout's presenter variable, so clicks wired through
     * that variable arrive here. Ids other than the two below are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.root_my_location -> {
                val intent = Intent(context, RegionPickupActivity::class.java)
                intent.putExtra("EXTRA_TYPE", "domestic")
                // With a reverse-geocode result the picker receives its city; without one it
                // receives a fixed fallback string.
                if (mMainViewModel.myAddress.get() != null) {
                    val address: ReverseGeoCodeResult = mMainViewModel.myAddress.get() as ReverseGeoCodeResult
                    intent.putExtra(
                        "EXTRA_MY_REGION",
                        address.addressDetail.city
                    )
                } else {
                    intent.putExtra("EXTRA_MY_REGION", "未知")
                }
                startActivityForResult(intent, 0x1111)
            }
            R.id.tv_search_cities -> {
                activity?.navigateToActivity(ScenicSearchActivity::class.java, true)
            }
        }
    }

    /**
     * The item count is read from allRegion at each call, so it always matches the list as last
     * replaced by loadData.
     */
    inner class RegionAdapter : RecyclerView.Adapter<RegionViewHolder>() {
        override fun getItemCount(): Int {
            return mViewModel.allRegion.size
        }

        override fun onBindViewHolder(holder: RegionViewHolder, position: Int) {
            val region = mViewModel.allRegion[position]
            holder.binding.setVariable(BR.region, region)
            if (holder.binding.hasPendingBindings())
                holder.binding.executePendingBindings()
            // The listener is set again on every bind, so a recycled holder always navigates with
            // the region at its current position.
            holder.binding.root.setOnClickListener {
                log("Region Clicked: ${region.name}")
                activity?.navigateToActivity(RegionScenicListActivity::class.java, true, region)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegionViewHolder {
            return RegionViewHolder(DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.region_card_item,
                parent,
                false
            ))
        }

    }

    /**
     * Keeps the inflated binding so onBindViewHolder can set the region variable on it.
     */
    class RegionViewHolder(binding: RegionBinding) : RecyclerView.ViewHolder(binding.root) {

        var binding: RegionBinding = binding

    }

    /**
     * Hot-city items become a Region built from only their id and name, with an empty string and 0
     * for the remaining fields, before navigation.
     */
    inner class HotCityAdapter: RecyclerView.Adapter<HotCityViewHolder>() {

        override fun getItemCount(): Int {
            return mViewModel.hotRegion.size
        }

        override fun onBindViewHolder(holder: HotCityViewHolder, position: Int) {
            val city = mViewModel.hotRegion[position]
            holder.binding.setVariable(BR.hotCity, city)
            if (holder.binding.hasPendingBindings())
                holder.binding.executePendingBindings()
            holder.itemView.setOnClickListener {
                log("Hot Region Clicked: ${city.name}")
                activity?.navigateToActivity(RegionScenicListActivity::class.java, true, Region(city.id, city.name, "", 0))
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotCityViewHolder {
            return HotCityViewHolder(DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.hot_city_item,
                parent,
                false
            ))
        }

    }

    /**
     * Keeps the inflated binding so onBindViewHolder can set the hotCity variable on it.
     */
    class HotCityViewHolder(binding: HotCityBinding) : RecyclerView.ViewHolder(binding.root) {

        var binding: HotCityBinding = binding

    }
}
