/*
 * Shows the profile screen: a header bound to the activity-scoped MainViewModel and a RecyclerView
 * of four fixed menu actions. initView fills the actions array before attaching the inner adapter,
 * which reads that array by position and dispatches each item's clicks on its numeric id. The
 * actions open membership, a customer-service chat through Unicorn, a praise popup or settings.
 * Header views are handled separately in onClick. Both paths read the stored user from SPUtil at
 * click time and send the user to LoginActivity when none is stored.
 */
package com.elrodex.pano3d.view.home

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProfileActionBinding
import app.databinding.ProfileHeaderBinding2
import callback.UserInfoCallback
import com.elrodex.common.BaseApp
import com.elrodex.common.model.data.ProfileAction
import com.elrodex.common.model.data.UserInfo
import com.elrodex.common.utils.SPUtil
import com.elrodex.common.helper.log
import com.elrodex.common.helper.toast
import com.elrodex.pano3d.BR
import com.elrodex.pano3d.R
import com.elrodex.pano3d.helper.navigateToActivity
import com.elrodex.pano3d.view.LoginActivity
import com.elrodex.pano3d.view.base.BaseFragment
import com.elrodex.pano3d.view.misc.MemberActivity
import com.elrodex.pano3d.view.misc.PraisePopup
import com.elrodex.pano3d.view.misc.SettingActivity
import com.elrodex.pano3d.viewmodel.MainViewModel
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.YSFUserInfo
import service.ServiceHelper
import tracking.ClickTracker

class ProfileFragment : BaseFragment<ProfileHeaderBinding2>() {
    /**
     * Scoped to the host activity, so the header binds to the same MainViewModel instance the
     * activity and its other fragments use.
     */
    val mMainViewModel: MainViewModel by activityViewModels()

    /**
     * Assigned only when SPUtil holds a user, so it can stay uninitialized; the click handlers
     * read SPUtil.user directly instead of this field.
     */
    lateinit var user: UserInfo
    /**
     * Each entry's id is the key the adapter's click handler switches on: 1 membership, 18
     * customer service, 256 praise, 257 settings.
     */
    lateinit var actions: Array<ProfileAction>
    companion object{
        @JvmStatic
         fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }

    override fun initView() {
        if (SPUtil.user != null){
            user = SPUtil.user!!}
        // Array order is the on-screen order of the menu rows.
        actions = arrayOf(
            ProfileAction(1,"会员中心",resources.getDrawable(R.drawable.icon_vip,null)),
            ProfileAction(18,"人工客服",resources.getDrawable(R.drawable.icon_service,null)),
            ProfileAction(256,"给个好评",resources.getDrawable(R.drawable.icon_praise,null)),
            ProfileAction(257,"更多设置",resources.getDrawable(R.drawable.icon_settings,null)))
        mBinding.setViewModel(mMainViewModel)
        mBinding.listView.adapter= ProfileActionAdapter()
        mBinding.listView.adapter?.notifyDataSetChanged()
    }

    override fun getLayoutId(): Int {
        return R.layout.frag_profile
    }

    override fun loadData(isRefresh: Boolean) {
    }

    override fun onClick(v: View?) {
        // A null view is ignored.
        v?: return
        when(v.id){
            R.id.viewVIP,
            R.id.tvVIP-> {
                // Three outcomes: a VIP only gets a toast, a non-VIP user opens MemberActivity,
                // and with no stored user the header sends them to LoginActivity.
                if (SPUtil.user != null){
                    val user = SPUtil.user!!
                    if (user.isVIP()){
                        toast("您已经是我们的会员，尊享所有服务")
                    }else
                    activity?.let { it.navigateToActivity(MemberActivity::class.java, true) }
                } else{
                activity?.let { it.navigateToActivity(LoginActivity::class.java, true) }
            }
            }
            // Logs the stored user when there is one; otherwise logs and redirects to login.
            R.id.tvUST->if (SPUtil.user != null){
                log(SPUtil.user.toString())
            }else {
                log("not log in")
                navigateToActivity(LoginActivity::class.java, true)
            }
        }
    }

    /**
     * Inner so it can read the fragment's actions array, context and activity.
     */
    inner class ProfileActionAdapter: RecyclerView.Adapter<ProfileActionViewHolder>(){

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileActionViewHolder {

            val  binding: ProfileActionBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.profile_menu_item,
                    parent,
                    false
                )
            return ProfileActionViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return actions.size
        }

        override fun onBindViewHolder(holder: ProfileActionViewHolder, position: Int) {
            val action = actions[position]
            // the item layout's action variable
            holder.binding.setVariable(BR.action,action)
            // Runs the binding now so the row shows this position's action within the current bind
            // pass instead of on the next frame.
            if (holder.binding.hasPendingBindings()){
            holder.binding.executePendingBindings()}

            // The listener is replaced on every bind and captures this position's action, so a
            // recycled holder never acts on the row it showed before.
            holder.itemView.setOnClickListener{
                ClickTracker.onViewClicked(it)
                when(action.id){
                // Unlike the header, a logged-out user here goes straight to MemberActivity; only
                // a VIP is stopped early, with a toast.
                1->{
                    if (SPUtil.user != null){
                        val user = SPUtil.user!!
                        if (user.isVIP()){
                            toast("您已经是我们的会员，尊享所有服务")
                            return@setOnClickListener
                        }
                    }
                    activity?.let { it.navigateToActivity(MemberActivity::class.java, true) }
                }
                17->{
                    log("Share in Profile")
                }
                // Opening the chat needs a stored user; without one the user is sent to login.
                18->{
                    if (SPUtil.user != null){
                        ServiceHelper.prepare(BaseApp.app)
                        val user = SPUtil.user
                        val userInfo = YSFUserInfo()
                        user?.let {
                            userInfo.userId = it.userId.toString()
                            userInfo.authToken =  it.token
                            // Builds a JSON array of key/value fields: the nickname with a fixed
                            // prefix, a hidden phone field, an empty email and the avatar from
                            // headUrl.
                            userInfo.data =
                                "[" +
                                        "{\"key\":\"real_name\", \"value\":\"世界街景3D地球-" +
                                        it.nickName+ "\"}," +
                                        "{\"key\":\"mobile_phone\", \"hidden\":true}," +
                                        "{\"key\":\"email\", \"value\":\"\"}," +
                                        "{\"key\":\"avatar\", \"value\":\"" + it.headUrl + "\"}"+
                                        "]"
                            Log.i("KFUtils", "userInfo:" + userInfo.data)
                            Unicorn.setUserInfo(userInfo)
                            Unicorn.setUserInfo(userInfo, UserInfoCallback())
                        }
                        // Passes the profile path and the title as the consult source; the same
                        // title is also given to the service activity.
                        val consultSource = ConsultSource("/home/profile/kf",
                            "专属人工客服","")
                        Unicorn.openServiceActivity(context, "专属人工客服",consultSource)

                    }
                        else{
                        this@ProfileFragment.navigateToActivity(LoginActivity::class.java, true)
                    }
                }
                257->{startActivity(Intent(context,SettingActivity::class.java))}
                256-> context?.let { ctx -> PraisePopup(ctx).show() }

            }


            }
        }
    }
    /**
     * Keeps the item binding so onBindViewHolder can set the action variable on it.
     */
    class ProfileActionViewHolder(var binding: ProfileActionBinding): RecyclerView.ViewHolder(binding.root)
}
