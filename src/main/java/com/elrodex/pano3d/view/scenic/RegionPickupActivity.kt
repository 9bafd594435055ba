/*
 * Shows a region picker made of two lists: one grouped under letter headers, and a list of hot
 * regions. Both lists take their data from RegionPickupViewModel. The "EXTRA_TYPE" intent extra is
 * read once in initView and stored in mType. That value decides whether the domestic or the abroad
 * collections fill both lists. Tapping any entry in either list builds a Region from the entry's
 * id and name and opens RegionScenicListActivity with it.
 */
package com.elrodex.pano3d.view.scenic

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HotCityItemBinding
import app.databinding.RegionPickupBinding
import app.databinding.TextItemBinding
import app.databinding.TextBinding
import com.elrodex.common.model.Constants
import com.elrodex.common.model.resp.HotCity
import com.elrodex.common.model.resp.Region
import com.elrodex.pano3d.BR
import com.elrodex.pano3d.R
import com.elrodex.pano3d.helper.navigateToActivity
import com.elrodex.pano3d.model.data.RegionPickup
import com.elrodex.pano3d.view.base.BaseActivity
import com.elrodex.pano3d.viewmodel.MainViewModel
import com.elrodex.pano3d.viewmodel.RegionPickupViewModel
import decoration.SpaceItemDecoration
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import androidx.databinding.DataBindingUtil
import tracking.ClickTracker

class RegionPickupActivity : BaseActivity<RegionPickupBinding>() {
    /**
     * Both view models come from viewModels() on this activity, so they share its lifetime and
     * survive configuration changes.
     */
    val mViewModel: RegionPickupViewModel by viewModels()
    val mMainViewModel: MainViewModel by viewModels()
    /**
     * Only "domestic" and "abroad" select data, in initView and in HotRegionAdapter. Any other
     * value leaves both lists empty.
     */
    var mType: String? = null


    override fun getLayoutId() = R.layout.act_region_pickup

    override fun initView() {
        // The cast is non-null, so the intent must carry EXTRA_TYPE as a String or this line
        // throws.
        mType = intent.getSerializableExtra("EXTRA_TYPE") as String

        // Only store and notify when the value is a different instance
        mViewModel.myRegion.set(intent.getSerializableExtra("EXTRA_MY_REGION") as String)


        mBinding.apply {
            setRegionPickupViewModel(mViewModel)
            setMainViewModel(mMainViewModel)
            // The adapter reads mType on every bind, so mType must be set before this point, as it
            // is above.
            secondList.adapter = HotRegionAdapter()
            // 45px spacing between hot region items
            val decorationBuilder = SpaceItemDecoration.Builder(this@RegionPickupActivity)
            decorationBuilder.horizontalEdgeSpacing = 0
            decorationBuilder.verticalEdgeSpacing = 0
            decorationBuilder.includeVerticalEdge = false
            decorationBuilder.includeHorizontalEdge = false
            decorationBuilder.horizontalSpacing = 45
            decorationBuilder.verticalSpacing = 45
            secondList.addItemDecoration(SpaceItemDecoration(decorationBuilder))
            pageBar.labelView.text = "请选择地区"
        }

        // Each letter section reuses these parameters. The layouts named here match the ones each
        // section inflates itself in its view holder factories.
        val sectionParametersBuilder = SectionParameters.builder()
        sectionParametersBuilder.itemResourceId(R.layout.region_pickup_region_item)
        sectionParametersBuilder.headerResourceId(R.layout.region_pickup_letter_item)
        val sectionParameters = sectionParametersBuilder.build()

        val sectionAdapter = SectionedRecyclerViewAdapter()
        mBinding.firstList.adapter = sectionAdapter

        // Kotlin's equals on a nullable String returns false for null instead of throwing. A
        // missing type therefore falls through both branches.
        if (mType.equals("domestic")) {
            mViewModel.loadHotRegion()
            val allRegion = mViewModel.allRegion
            for (letterGroup in allRegion) {
                // One section per letter group, in the order the view model's list gives them.
                // Each group becomes a header plus its regions.
                sectionAdapter.addSection(RegionWithLetterSection(letterGroup.firstLetter, letterGroup.region, sectionParameters))
            }
        } else if (mType.equals("abroad")) {
            mViewModel.loadHotRegionAbroad()
            val allRegion = mViewModel.allRegionAbroad
            for (letterGroup in allRegion) {
                sectionAdapter.addSection(RegionWithLetterSection(letterGroup.firstLetter, letterGroup.region, sectionParameters))
            }
        }
        // Sections were added after the adapter was attached, so the whole adapter is refreshed
        // once they are all in place.
        sectionAdapter.notifyDataSetChanged()


        // Each emission of state redraws the whole hot-region list. This is how that list picks up
        // data from loadHotRegion or loadHotRegionAbroad once it is stored.
        mViewModel.state.observe(this, {
            mBinding.secondList.adapter?.notifyDataSetChanged()
        })

    }

    /**
     * Left empty; all loading starts in initView.
     */
    override fun loadData(isRefresh: Boolean) {

    }

    /**
     * Views with other ids are ignored, and so is a null view.
     */
    override fun onClick(v: View?) {
        v?.let {
            when(v.id){
                R.id.back ->{
                    finish()
                }
                R.id.search -> {
                    navigateToActivity(ScenicSearchActivity::class.java, true)
                }
            }

        }
    }

    /**
     * The letter header comes first, followed by the given regions. An empty list yields a header
     * with no items beneath it.
     */
    inner class RegionWithLetterSection(val letter: String, val section: List<RegionPickup>, sectionParameters: SectionParameters) : Section(sectionParameters) {

        override fun getContentItemsTotal(): Int {
            return section.size
        }

        /**
         * Ignores the passed view and inflates a fresh binding with no parent, so the holder wraps
         * the binding's root view.
         */
        override fun getHeaderViewHolder(view: View?): RecyclerView.ViewHolder {
           val binding = DataBindingUtil.inflate<TextItemBinding>(LayoutInflater.from(this@RegionPickupActivity),
                    R.layout.region_pickup_letter_item, null, false)
            return FirstLetterViewHolder(binding)
        }

        override fun getItemViewHolder(view: View?): RecyclerView.ViewHolder {
            val binding = DataBindingUtil.inflate<TextBinding>(LayoutInflater.from(this@RegionPickupActivity),
                    R.layout.region_pickup_region_item, null, false)
            return RegionPickupViewHolder(binding)
        }

        override fun onBindHeaderViewHolder(viewHolder: RecyclerView.ViewHolder?) {
            if (viewHolder is FirstLetterViewHolder) {
                viewHolder.binding.apply {
                    setVariable(BR.letter, this@RegionWithLetterSection.letter)
                    // Binding right away makes a recycled header show its new letter before the
                    // next frame, not a stale one.
                    if (hasPendingBindings()) {
                        executePendingBindings()
                    }
                }
            }
        }

        override fun onBindItemViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int) {
            // The library passes a position counted within this section, so it indexes section
            // directly.
            val pickup = section[position]
            if (viewHolder is RegionPickupViewHolder) {
                viewHolder.binding.apply {
                    setVariable(BR.text, pickup.name)
                    if (hasPendingBindings()) {
                        executePendingBindings()
                    }
                }

                viewHolder.itemView.setOnClickListener { view: View ->
                    ClickTracker.onViewClicked(view)
                    val intent = Intent(this@RegionPickupActivity, RegionScenicListActivity::class.java)
                    // The id is converted to Int because Region takes an Int id here. The
                    // remaining constructor arguments are fixed values.
                    val region = Region(pickup.id.toInt(), pickup.name, "", 0)
                    intent.putExtra(Constants.KEY_EXTRA, region)
                    this@RegionPickupActivity.startActivity(intent)
                }
            }

        }
    }

    inner class HotRegionAdapter : RecyclerView.Adapter<HotCityViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotCityViewHolder {
            val binding = DataBindingUtil.inflate<HotCityItemBinding>(LayoutInflater.from(this@RegionPickupActivity),
                    R.layout.region_pickup_hot_item, parent, false)
            return HotCityViewHolder(binding)
        }

        override fun onBindViewHolder(holder: HotCityViewHolder, position: Int) {

            // Abroad entries are mapped to HotCity(id, name) so both modes bind the same hotCity
            // variable. For example, an abroad entry with id 7 becomes HotCity(7, its name).
            val city = if (mType == "abroad") mViewModel.hotRegionAbroad[position].run { HotCity(id, name) } else mViewModel.hotRegion[position]
            holder.binding.apply {
                setVariable(BR.hotCity, city)
                if (hasPendingBindings()) {
                    executePendingBindings()
                }
            }

            // The listener captures this bind's city. When the holder is rebound, the listener is
            // replaced, so a click always opens the entry currently shown.
            holder.itemView.setOnClickListener { view: View ->
                ClickTracker.onViewClicked(view)
                val intent = Intent(this@RegionPickupActivity, RegionScenicListActivity::class.java)
                val region = Region(city.id, city.name, "", 0)
                intent.putExtra(Constants.KEY_EXTRA, region)
                this@RegionPickupActivity.startActivity(intent)

            }
        }

        /**
         * Returns 0 when the selected list is null, so the list can show before data arrives
         * without indexing into nothing.
         */
        override fun getItemCount() = (if (mType == "abroad") mViewModel.hotRegionAbroad else mViewModel.hotRegion)?.size ?: 0
    }

    /**
     * Keeps the binding so onBindViewHolder can set variables on a recycled row without inflating
     * it again.
     */
    class HotCityViewHolder(var binding: HotCityItemBinding) : RecyclerView.ViewHolder(binding.root)

    class FirstLetterViewHolder(var binding: TextItemBinding) : RecyclerView.ViewHolder(binding.root)


    class RegionPickupViewHolder(var binding: TextBinding) : RecyclerView.ViewHolder(binding.root)


}
