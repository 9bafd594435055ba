/*
 * Sells VIP memberships. It loads the packages through the view model and sorts them by price. All
 * but the priciest package go in the first list, and the priciest sits alone in the second list.
 * Both adapters read the same view-model list and share one selection, `currentIndex`. Pressing
 * join prepays the selected package by Alipay or WeChat, depending on the radio group. Alipay
 * reports back through `mHandler` and WeChat through a listener, and both success paths end in
 * `postPaySuccess`, which refreshes the stored user and shows a success popup.
 */
package com.elrodex.pano3d.view.misc

import android.content.Intent
import android.graphics.Paint
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MemberPageBinding
import app.databinding.VipPackageBinding
import decoration.SpaceItemDecoration
import com.alipay.sdk.app.PayTask
import com.elrodex.common.BaseApp
import com.elrodex.common.helper.dpToPx
import com.elrodex.common.helper.getChannel
import com.elrodex.common.helper.getDeviceBrand
import com.elrodex.common.helper.getDeviceOS
import com.elrodex.common.helper.getDeviceOSVersion
import com.elrodex.common.helper.getPackageVersion
import com.elrodex.common.helper.log
import com.elrodex.common.helper.toast
import com.elrodex.common.model.data.AliPayResult
import com.elrodex.common.model.data.PrepayEntityAli
import com.elrodex.common.model.data.PrepayEntityWechat
import com.elrodex.common.model.data.VipPkgResp
import com.elrodex.common.utils.SPUtil
import com.elrodex.common.utils.WeChatPayListener
import com.elrodex.common.utils.WechatHelper
import com.elrodex.pano3d.BR
import com.elrodex.pano3d.R
import com.elrodex.pano3d.helper.bindLifeCycle
import com.elrodex.pano3d.view.base.BaseActivity
import com.elrodex.pano3d.viewmodel.MemberViewModel
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import events.EventSender
import org.json.JSONException
import org.json.JSONObject
import androidx.databinding.DataBindingUtil

class MemberActivity : BaseActivity<MemberPageBinding>(), JoinSuccessListener {

    /**
     * The view model is scoped to this activity's `viewModelStore` and is created on the first
     * read of `mViewModel`.
     */
    private val mViewModelDelegate =
        ViewModelLazy(MemberViewModel::class, { this.viewModelStore }, { defaultViewModelProviderFactory })

    val mViewModel: MemberViewModel
        get() = mViewModelDelegate.value

    /**
     * Index into `mViewModel.vipPkg` of the selected package, shared by both lists; the last index
     * means the lone item in the second list is selected. It stays 0 until loading sets it, and it
     * is -1 when no package loaded.
     */
    var currentIndex : Int = 0


    override fun initView() {
        mBinding.firstList.adapter = VipPkgAdapter()

        mBinding.secondList.adapter = VipPkgAdapterSvip()

        // One decoration instance serves both lists; edge spacing is zero and excluded, so spacing
        // appears only between items.
        val itemDecoration = SpaceItemDecoration.Builder(this).run {
            horizontalEdgeSpacing = 0
            verticalEdgeSpacing = 0
            includeVerticalEdge = false
            includeHorizontalEdge = false
            horizontalSpacing = this@MemberActivity.dpToPx(R.dimen.list_item_horizontal_space)
            verticalSpacing = this@MemberActivity.dpToPx(R.dimen.list_item_vertical_space)
            SpaceItemDecoration(this)
        }
        mBinding.firstList.addItemDecoration(itemDecoration)
        mBinding.secondList.addItemDecoration(itemDecoration)
        mBinding.titleBar.labelView.text = "会员中心"
    }

    override fun getLayoutId(): Int {
        return R.layout.act_member
    }

    override fun onClick(v: View?) {
        v?.let {
            when(v.id) {
                R.id.back -> {
                    finish()
                }
                R.id.join -> {
                    log("current login user is ${SPUtil.user}")
                    // no package to pay for until the packages have loaded
                    if (currentIndex !in mViewModel.vipPkg.indices) return
                    // The payment route follows the checked radio button; with neither checked,
                    // join only logs.
                    when(mBinding.radioGroup.checkedRadioButtonId) {
                        R.id.radio_ali -> {
                            // If `prepayByAli` returns null, the safe calls skip the whole chain,
                            // so nothing is subscribed and no message is shown.
                            mViewModel.prepayByAli(mViewModel.vipPkg[currentIndex].id.toString())?.bindLifeCycle(this)?.subscribe({
                                log("prepay entity ali $it")
                                // payV2 blocks until the Alipay flow ends, so it runs off the main
                                // thread and the result comes back through mHandler. Like WeChat,
                                // only code 200 with data counts as a usable prepay order.
                                if (it.code == 200 && it.data != null) Thread {
                                    // `PayTask` gets this activity, and its result map is wrapped
                                    // in `AliPayResult` and posted to `mHandler`. The handler
                                    // reads only `obj`, so the `what` value of 100 is not checked
                                    // there.
                                    val task = PayTask(this)
                                    val result = task.payV2((it.data as PrepayEntityAli).payUrl, true)
                                    val msg = Message()
                                    msg.what = 100
                                    msg.obj = AliPayResult(result)
                                    mHandler.sendMessage(msg)
                                }.start()
                                else toast("支付失败，请重新支付")
                            }, { toastFailure(Exception("网络错误，请重试")) })
                        }
                        R.id.radio_wx -> {
                            mViewModel.prepayByWechat(mViewModel.vipPkg[currentIndex].id.toString())?.bindLifeCycle(this)?.subscribe({
                                if (it.code == 200 && it.data != null) {
                                    // If `getInstance` returns null, no payment starts and no
                                    // toast is shown.
                                    WechatHelper.getInstance(this,
                                        "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET")?.payGeneral((it.data as PrepayEntityWechat).signature, object : WeChatPayListener{
                                            override fun onPaySuccess() {
                                                toast("支付成功，正在更新用户信息")
                                                // A successful refresh replaces the stored user.
                                                // `postPaySuccess` below runs right away, without
                                                // waiting for this refresh.
                                                mViewModel.refreshUserInfo()?.bindLifeCycle(this@MemberActivity)?.subscribe({

                                                    // refresh user data
                                                    SPUtil.user = it.data

                                                }, {
                                                    toast("用户信息更新失败")
                                                })

                                                postPaySuccess()
                                            }

                                            override fun onPayFailure() {
                                                toast("未支付成功，请重新支付")

                                            }

                                        })
                                } else {
                                    toast("支付失败，请重新支付")
                                }
                            }, { toastFailure(Exception("网络错误，请重试")) })
                        }
                        else -> {
                            log("nothing")
                        }
                    }

                }
                else -> {
                    log("nothing")
                }
            }
        }
    }


    override fun loadData(isRefresh: Boolean) {
        // The returned goods are added to whatever the list already holds, then sorted ascending
        // by price so the last entry is the priciest.
        mViewModel.getVipPkg(0)?.bindLifeCycle(this)?.subscribe({

            // sort
            mViewModel.vipPkg.addAll((it.data as VipPkgResp).goods)
            mViewModel.vipPkg.let { it1 ->
                it1.sortBy {  it.price  }
                // pkg current selected
                it1.maxByOrNull {
                    it.payPercentage
                }.let {
                    currentIndex = it1.indexOfFirst { vipPkg ->
                        vipPkg == it
                    }
                }
            }

            // Both adapters are notified because each derives its item count from the list size.
            mBinding.secondList.adapter?.notifyDataSetChanged()
            mBinding.firstList.adapter?.notifyDataSetChanged()

        }, {
            toastFailure(Exception("加载失败，请重试"))
        })
    }

    /**
     * Item clicks call this so the old and new selection redraw in whichever list holds them.
     */
    fun notifyAllRecycleView() {
        mBinding.firstList.adapter?.notifyDataSetChanged()
        mBinding.secondList.adapter?.notifyDataSetChanged()
    }

    inner class VipPkgAdapter : RecyclerView.Adapter<VipPkgViewHolder>() {

        override fun getItemCount(): Int {
            // Every package but the last is shown here. With 3 packages this gives items 0 and 1,
            // and index 2 goes to the second list. With a single package this list is empty.
            return if (mViewModel.vipPkg.size > 1) mViewModel.vipPkg.size - 1 else 0
        }
        override fun onBindViewHolder(holder: VipPkgViewHolder, position: Int) {
            val vipPkg = mViewModel.vipPkg[position]
            holder.binding.setVariable(BR.vipPackage, vipPkg)
            if (holder.binding.hasPendingBindings()) {
                // 立刻刷新
                holder.binding.executePendingBindings()
            }

            // Positions map straight to `vipPkg` indices because this list starts at index 0.
            holder.itemView.rootView.isSelected = position == currentIndex
            holder.itemView.setOnClickListener {
                log("pkg ${vipPkg.desc} selected")
                // The position captured at bind time becomes the selection, and both lists rebind
                // to move the highlight.
                currentIndex = position
                notifyAllRecycleView()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VipPkgViewHolder {
            return VipPkgViewHolder(DataBindingUtil.inflate(LayoutInflater.from(this@MemberActivity), R.layout.vip_pkg_item, parent, false))
        }
    }

    inner class VipPkgAdapterSvip : RecyclerView.Adapter<VipPkgViewHolder>() {

        override fun getItemCount(): Int {
            // Shows one item whenever at least one package exists.
            return if (mViewModel.vipPkg.size > 0) 1 else 0
        }
        override fun onBindViewHolder(holder: VipPkgViewHolder, position: Int) {
            // The count is 0 on an empty list, so `last()` is reached only when a package exists;
            // after sorting it is the priciest.
            val vipPkg = mViewModel.vipPkg.last()
            holder.binding.setVariable(BR.vipPackage, vipPkg)
            if (holder.binding.hasPendingBindings()) {
                // 立刻刷新
                holder.binding.executePendingBindings()
            }

            // Selected when `currentIndex` equals the last index of the list.
            holder.itemView.rootView.isSelected = mViewModel.vipPkg.size -1 == currentIndex
            holder.itemView.setOnClickListener {
                log("pkg ${vipPkg.desc} selected")
                currentIndex = mViewModel.vipPkg.size -1
                notifyAllRecycleView()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VipPkgViewHolder {
            return VipPkgViewHolder(DataBindingUtil.inflate(LayoutInflater.from(this@MemberActivity), R.layout.vip_pkg_item, parent, false))
        }
    }

    /**
     * Holds a `vip_pkg_item` binding; `priceView` is drawn with a strike-through on every holder
     * created.
     */
    class VipPkgViewHolder(var binding: VipPackageBinding) : RecyclerView.ViewHolder(
        binding.root) {
        init {
            // Adds strike-through to the paint's other flags.
            binding.priceView.paint.flags = binding.priceView.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    // Receives the Alipay result posted from the payment thread
    var mHandler = Handler { msg ->
        val aliPayResult: AliPayResult = msg.obj as AliPayResult
        val rawResult = aliPayResult.rawResult
        // Only `resultStatus` "9000" takes the success branch; any other value, including a
        // missing one, shows the failure toast.
        if (rawResult["resultStatus"] == "9000") {
            // Umeng is initialised here before the payment event is logged. The event's `userid`
            // and `orderid` are both the current time in milliseconds, and its item and amount are
            // fixed strings.
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", getChannel(this), UMConfigure.DEVICE_TYPE_PHONE, "")

            MobclickAgent.onEvent(
                this, "__finish_payment", mapOf(
                    "userid" to System.currentTimeMillis().toString(),
                    "orderid" to System.currentTimeMillis().toString(),
                    "item" to "VIP会员", "amount" to "30"
                )
            )

            // Builds the payload sent below: `content` holds a `user` object, a `params` object
            // with device and app details, and fixed event fields. A `JSONException` is swallowed,
            // so the event is still sent, possibly without `content`.
            val jsonObject = JSONObject()

            try {
                val content = JSONObject()
                val user = JSONObject()
                val params = JSONObject()
                params.put(
                    "language", "zh-CN"
                )
                params.put("app_version", getPackageVersion(BaseApp.app))
                params.put("app_channel", getChannel(BaseApp.app))
                params.put("os_name", getDeviceOS())
                params.put("os_version", getDeviceOSVersion())
                params.put("device_brand", getDeviceBrand())

                // When no user is stored, the safe call yields null and `toString()` turns it into
                // the string "null".
                user.put("user_unique_id", SPUtil.user?.userId.toString())


                content.put("user", user)
                content.put("params", params)
                // 事件的名称
                content.put("event_name", "VIP会员")
                // 支付的金额
                content.put("amount", "98")
                content.put("app_id", "YOUR_APP_ID")
                content.put("app_name", "世界街景3D地图")
                content.put("time", System.currentTimeMillis().toString())

                content.put("event_date", System.currentTimeMillis().toString())

                jsonObject.put("content", content)
            } catch (e: JSONException) { }

            // The event is sent whether or not building the JSON succeeded.
            EventSender.sendEvent("__finish_payment", jsonObject, 0)

            postPaySuccess()

        } else {
            toast("支付失败，请重新支付")
        }
        // Returning false lets the `Handler`'s own `handleMessage` also see the message.
        false
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }
    /**
     * Refreshes the user from the server and stores it. The success popup appears only when the
     * refresh succeeds; a failure shows a toast and leaves the screen open.
     */
    fun postPaySuccess(){
        toast("支付成功，正在更新用户信息")
        mViewModel.refreshUserInfo()?.bindLifeCycle(this)?.subscribe({

            // refresh user data
            SPUtil.user = it.data

            showJoinSuccess()

        }, {
            toast("用户信息更新失败")
        })

    }

    fun showJoinSuccess() {
        JoinMemberSuccessPopup(this).show()
    }

    /**
     * The `JoinSuccessListener` callback; it closes the membership screen.
     */
    override fun onJoinSuccessConfirm() {
        finish()
    }
}
