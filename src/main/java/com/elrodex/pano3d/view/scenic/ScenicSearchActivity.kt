/*
 * Runs a scenic-spot search screen. The text box copies what is typed into the view model's
 * keyword. A keyboard search action or pull-to-refresh calls searchMyScenic(true), and load-more
 * calls searchMyScenic(false). Results come back through the view model's state LiveData: DONE
 * redraws the list, and every state closes any open refresh or load-more indicator. The adapter
 * reads mViewModel.scenicList directly, so it shows new data only after notifyDataSetChanged.
 */
package com.elrodex.pano3d.view.scenic

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ScenicSearchBinding
import app.databinding.ScenicSearchItemBinding
import com.elrodex.common.helper.log
import com.elrodex.common.helper.toast
import com.elrodex.common.model.State
import com.elrodex.common.model.resp.Scenic
import com.elrodex.common.model.resp.ScenicSearch
import com.elrodex.pano3d.BR
import com.elrodex.pano3d.R
import com.elrodex.pano3d.view.base.BaseActivity
import com.elrodex.pano3d.viewmodel.ScenicSearchViewModel

class ScenicSearchActivity : BaseActivity<ScenicSearchBinding>() {

    /**
     * Scoped to this activity by the viewModels delegate, so the keyword and result list survive
     * configuration changes.
     */
    val mViewModel by viewModels<ScenicSearchViewModel>()

    override fun getLayoutId(): Int = R.layout.act_search_scenic

    override fun initView() {
        mBinding.setViewModel(mViewModel)
        mBinding.titleBar.labelView.text = "搜索景区"
        mBinding.resultList.adapter = ScenicResultAdapter()
        mBinding.keywordInput.addTextChangedListener(object : TextWatcher {
            // Only keeps the keyword in step with the full text; typing never starts a search by
            // itself.
            override fun afterTextChanged(s: Editable?) {
                log("onTextChanged $s")
                mViewModel.keyword.set(s.toString())
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                log("onTextChanged $s")
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                log("onTextChanged $s")
            }
        })
        mBinding.keywordInput.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Either the keyboard's search action or an Enter key press starts a search (the key's
                // release is consumed too); returning true skips the editor's default action.
                val handled = actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)
                // An IME action arrives with a null event, and null != ACTION_UP, so it searches.
                // A hardware Enter searches on key-down only, so one press runs one search while
                // the release is still reported as handled.
                if (handled && event?.action != KeyEvent.ACTION_UP) {
                    log("Perform search with ${v?.text}")
                    // Empty text shows a hint toast instead of searching. The keyboard is hidden
                    // in both cases.
                    if (v!!.text.isNotEmpty()) {
                        mViewModel.searchMyScenic(true)
                    }else {
                        toast("请输入要搜索的关键字")
                    }
                    hideKeyboard()
                }
                return handled
            }
        })
        mBinding.refreshLayout.setOnRefreshListener {
            mViewModel.searchMyScenic(true)
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            mViewModel.searchMyScenic(false)
        }
        // Runs for every state change, including LOADING. Only DONE touches the list, while the
        // indicator checks below run whatever the state.
        mViewModel.state.observe(this) {
            when (it) {
                State.LOADING -> {
                    log("loading")
                }
                State.DONE -> {
                    log("done")
                    // The list is redrawn in full because the adapter has no diffing and reads the
                    // view model's list by index.
                    mBinding.resultList.adapter?.notifyDataSetChanged()
                }
                State.ERROR -> {
                    log("error")
                }
            }
            if (mBinding.refreshLayout.isRefreshing) {
                mBinding.refreshLayout.finishRefresh()
            }
            if (mBinding.refreshLayout.isLoading) {
                mBinding.refreshLayout.finishLoadMore()
            }
        }
    }

    /**
     * Hides the keyboard only when an input method is active and the focused view still has a
     * window token. HIDE_NOT_ALWAYS leaves it open if the user opened it explicitly.
     */
    private fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive && this.currentFocus != null) {
            if (this.currentFocus?.windowToken != null) {
                imm.hideSoftInputFromWindow(
                    this.currentFocus?.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }
    }

    /**
     * Focus must come first, because showSoftInput acts on the view that currently has input
     * focus.
     */
    private fun showInput(editText: EditText) {
        editText.requestFocus()
        val imm: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun loadData(isRefresh: Boolean) {

    }

    /**
     * Only the back control is handled; it closes the screen.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back -> finish()
        }
    }

    /**
     * Item count and contents come live from mViewModel.scenicList, so the list must only change
     * on the main thread before a notify.
     */
    inner class ScenicResultAdapter: RecyclerView.Adapter<ScenicResultViewHolder>() {
        override fun getItemCount(): Int = mViewModel.scenicList.size
        override fun onBindViewHolder(holder: ScenicResultViewHolder, position: Int) {
            val scenic = mViewModel.scenicList[position]
            // the item's scenic
            holder.binding.setVariable(BR.scenicSearch, scenic)
            // Binding immediately makes a recycled row show its new item in this pass, instead of
            // briefly showing the old one.
            if (holder.binding.hasPendingBindings()) {
                holder.binding.executePendingBindings()
            }
            holder.itemView.setOnClickListener {
                val intent = Intent(this@ScenicSearchActivity, ScenicDetailActivity::class.java)
                // The detail screen gets a Scenic built only from the result's id, name and url.
                // Every other field is an empty string or zero.
                intent.putExtra("EXTRA_SCENIC", Scenic(scenic.id, scenic.name, "", "", 0, scenic.url, 0F, ""))
                startActivity(intent)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScenicResultViewHolder {
            // attachToParent is false because RecyclerView adds the row view itself.
            val binding = DataBindingUtil.inflate<ScenicSearchItemBinding>(
                LayoutInflater.from(this@ScenicSearchActivity), R.layout.scenic_result_item, parent, false)
            return ScenicResultViewHolder(binding)
        }
    }

    class ScenicResultViewHolder(var binding: ScenicSearchItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }
}
