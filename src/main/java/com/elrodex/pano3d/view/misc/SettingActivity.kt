/*
 * Builds a settings screen from a fixed array of ProfileAction entries, each shown as a data-bound
 * RecyclerView row. initView fills the array and then attaches SettingAdapter. The adapter binds
 * each row and installs a click handler that switches on the entry's numeric id to open a page,
 * navigate, or start account removal. The logout button and onLogoutConfirm both clear the session
 * through SPUtil.logout, show a toast and finish the activity.
 */
package com.elrodex.pano3d.view.misc

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProfileActionBinding
import app.databinding.RecyclerPageBinding
import com.elrodex.common.helper.log
import com.elrodex.common.helper.toast
import com.elrodex.common.model.data.ProfileAction
import com.elrodex.common.utils.SPUtil
import com.elrodex.pano3d.BR
import com.elrodex.pano3d.R
import com.elrodex.pano3d.helper.navigateToActivity
import com.elrodex.pano3d.view.base.BaseActivity
import androidx.databinding.DataBindingUtil

class SettingActivity : BaseActivity<RecyclerPageBinding>(), LogoutListener {

    /**
     * Set in initView and read by the adapter, so it must be assigned before the adapter is
     * attached; otherwise the first layout pass throws for an uninitialized lateinit property.
     */
    lateinit var actions: Array<ProfileAction>

    override fun getLayoutId(): Int = R.layout.act_setting

    override fun loadData(isRefresh: Boolean) {
    }

    override fun initView() {
        // These ids are the keys the adapter's click handler switches on; an entry whose id has no
        // branch there still renders but does nothing when tapped.
        actions = arrayOf(
            ProfileAction(513, "用户协议", resources.getDrawable(R.drawable.icon_agreement, null)),
            ProfileAction(514, "隐私政策", resources.getDrawable(R.drawable.icon_privacy, null)),
            ProfileAction(512, "关于我们", resources.getDrawable(R.drawable.icon_about, null)),
            ProfileAction(515, "注销账号", resources.getDrawable(R.drawable.icon_logout, null))
        )
        // The adapter is attached only after actions is filled, because getItemCount reads the
        // array.
        mBinding.let {
            it.pageTitleBar.labelView.text = "更多设置"
            it.recyclerView.adapter = SettingAdapter()
        }
    }

    override fun onResume() {
        super.onResume()
        //not login
        if (SPUtil.user == null) {
            mBinding.titleText.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back -> {
                finish()
            }
            // Logs out through SPUtil right away, with no confirmation dialog, unlike the
            // account-removal row.
            R.id.loginButton -> {
                SPUtil.logout()
                toast("已退出登录")
                finish()
            }
        }
    }

    /**
     * Takes the same steps as the logout button (clear the session, toast, finish) but with its
     * own message.
     */
    override fun onLogoutConfirm() {
        SPUtil.logout()
        toast("账号已注销")
        finish()
    }

    /** 设置列表适配器 */
    inner class SettingAdapter : RecyclerView.Adapter<SettingViewHolder>() {

        override fun getItemCount() = actions.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingViewHolder {
            val binding = DataBindingUtil.inflate<ProfileActionBinding>(
                LayoutInflater.from(this@SettingActivity),
                R.layout.profile_menu_item, parent, false
            )
            return SettingViewHolder(binding)
        }

        override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
            log("bind item $position")
            val action = actions[position]
            // executePendingBindings applies the new action now rather than on the next frame, so
            // a recycled row does not briefly show the previous item's data.
            holder.binding.setVariable(BR.action, action)
            if (holder.binding.hasPendingBindings()) {
                holder.binding.executePendingBindings()
            }
            //set item click listener
            holder.itemView.setOnClickListener {
                when (action.id) {
                    512 -> navigateToActivity(AboutActivity::class.java, false)
                    513 -> {
                        val intent = Intent(this@SettingActivity, InAppBrowserActivity::class.java)
                        intent.putExtra(InAppBrowserActivity.EXTRA_TITLE, "用户协议")
                        intent.putExtra(InAppBrowserActivity.EXTRA_URL, "http://www.docs-host.example/docs/pano3d_100.html")
                        startActivity(intent)
                    }
                    514 -> {
                        val intent = Intent(this@SettingActivity, InAppBrowserActivity::class.java)
                        intent.putExtra(InAppBrowserActivity.EXTRA_TITLE, "隐私政策")
                        intent.putExtra(InAppBrowserActivity.EXTRA_URL, "http://www.docs-host.example/docs/pano3d_101.html")
                        startActivity(intent)
                    }
                    515 -> {
                        //open logout confirm dialog
                        if (SPUtil.user != null) {
                            LogoutPopup(this@SettingActivity).show()
                        } else {
                            toast("您未登录，无法注销账号")
                        }
                    }
                }
            }
        }
    }

    /** 设置列表 ViewHolder */
    class SettingViewHolder(var binding: ProfileActionBinding) : RecyclerView.ViewHolder(binding.root)
}
