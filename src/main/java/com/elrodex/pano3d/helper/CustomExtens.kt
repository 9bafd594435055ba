/*
 * Extension helpers shared by screens. The bindLifeCycle overloads tie an Rx Single, Flowable or
 * Observable to an owner's lifecycle through AutoDispose. The navigateToActivity pair opens a
 * screen with an optional serializable extra under Constants.KEY_EXTRA, or opens LoginActivity
 * instead when login is required and no user is stored. switchFragment swaps the visible fragment
 * inside R.id.main_container.
 */
package com.elrodex.pano3d.helper

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.elrodex.common.model.Constants
import com.elrodex.common.utils.SPUtil
import com.elrodex.pano3d.view.LoginActivity
import com.elrodex.pano3d.R
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.FlowableSubscribeProxy
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.SingleSubscribeProxy
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.Serializable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

// Each stream is disposed automatically when the owner reaches ON_DESTROY
fun <T> Single<T>.bindLifeCycle(
    owner: LifecycleOwner
) : SingleSubscribeProxy<T>{
    // Callers must subscribe on the returned proxy; subscribing on the original stream would skip
    // the lifecycle-bound disposal.
    return this.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner.lifecycle, Lifecycle.Event.ON_DESTROY)))
}
fun <T> Flowable<T>.bindLifeCycle(
    owner: LifecycleOwner
) : FlowableSubscribeProxy<T>{
    return this.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner.lifecycle, Lifecycle.Event.ON_DESTROY)))
}
fun <T> Observable<T>.bindLifeCycle(
    owner: LifecycleOwner
) : ObservableSubscribeProxy<T> {
    return this.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner.lifecycle, Lifecycle.Event.ON_DESTROY)))
}

fun Activity.navigateToActivity(activityClass: Class<*>, loginRequired: Boolean, serializable: Serializable? = null){
    // Only SPUtil.user is checked. When it is missing, the requested screen and its extra are
    // dropped and just the login screen opens.
    if (loginRequired && SPUtil.user == null) {
        this.startActivity(Intent(this, LoginActivity::class.java));
        return
    }
    val intent = Intent()
    serializable?.let {
        val bundle = Bundle()
        bundle.putSerializable(Constants.KEY_EXTRA, it)
        intent.putExtras(bundle)
    }
    intent.setClass(this, activityClass)
    this.startActivity(intent)
}

fun Fragment.navigateToActivity(activityClass: Class<*>, loginRequired: Boolean, serializable: Serializable? = null){
    // Same flow as the Activity version, but the intents are built from the fragment's context.
    if (loginRequired && SPUtil.user == null) {
        this.startActivity(Intent(this.context, LoginActivity::class.java));
        return
    }
    val intent = Intent()
    serializable?.let {
        val bundle = Bundle()
        bundle.putSerializable(Constants.KEY_EXTRA, it)
        intent.putExtras(bundle)
    }
    this.context?.let { intent.setClass(it, activityClass) }
    this.startActivity(intent)
}

fun AppCompatActivity.switchFragment(lastFg : Fragment?, targetFg: Fragment, tag : String? = null){
    val transaction = supportFragmentManager.beginTransaction()
    if (lastFg != null) {
        // hide the previous fragment
        transaction.hide(lastFg)
    }
    // A fragment is added only the first time. Later switches just hide and show it, so existing
    // fragments keep their state instead of being recreated.
    if (!targetFg.isAdded)
        transaction.add(R.id.main_container, targetFg, tag)
    // show the target fragment
    transaction.show(targetFg)
    // commit() schedules the transaction for the main thread rather than applying it at once.
    transaction.commit()
}
