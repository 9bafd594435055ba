/*
 * Lists three fixed permissions with their reasons in a RecyclerView, one perm_item binding per
 * row, and passes the user's agree or disagree to the host activity.
 */
package com.elrodex.pano3d.view.misc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemBinding
import app.databinding.PermItemBinding
import com.elrodex.common.helper.toast
import com.elrodex.common.model.data.Perm
import com.elrodex.pano3d.BR
import com.elrodex.pano3d.R
import com.elrodex.pano3d.view.base.BaseFragment

/**
 * The host activity implements this interface to hear the answer.
 */
interface AnpListener {
    fun onAgree()
    fun onDisagree()
}

/**
 * 用户协议与权限说明: the permissions the app asks for and why; the host activity hears the user's answer.
 */
class AnpFragment : BaseFragment<ListItemBinding>() {

    /**
     * Each Perm holds a name, null, and the reason shown for that permission.
     */
    val perms = listOf(
        Perm("存储权限", null, "缓存街景与全景图片"),
        Perm("位置权限", null, "定位您所在的城市，推荐附近的景点"),
        Perm("电话权限", null, "识别设备，保障账号安全")
    )

    override fun getLayoutId(): Int = R.layout.frag_anp

    override fun initView() {
        mBinding.recyclerView.adapter = object : RecyclerView.Adapter<PermViewHolder>() {
            override fun getItemCount() = perms.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PermViewHolder(
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.perm_item, parent, false))

            override fun onBindViewHolder(holder: PermViewHolder, position: Int) {
                // Binding at once gives the row its data before it is laid out, not on the next
                // frame.
                holder.binding.setVariable(BR.perm, perms[position])
                holder.binding.executePendingBindings()
            }
        }
    }

    override fun loadData(isRefresh: Boolean) {
    }

    override fun onClick(v: View?) {
        // If the host is not an AnpListener, every click is ignored.
        val listener = activity as? AnpListener ?: return
        when (v) {
            mBinding.firstText -> listener.onDisagree()
            // Agreeing counts only with the box ticked; otherwise the user gets a toast asking
            // them to read and agree first.
            mBinding.secondText -> if (mBinding.checkBox.isChecked) listener.onAgree()
                else toast("请先阅读并同意《用户协议》和《隐私政策》")
        }
    }

    class PermViewHolder(val binding: PermItemBinding) : RecyclerView.ViewHolder(binding.root)
}
