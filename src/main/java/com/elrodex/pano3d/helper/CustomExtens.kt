package com.elrodex.pano3d.helper

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.elrodex.common.model.Constants
import com.elrodex.common.utils.SPUtil
import com.elrodex.pano3d.view.LoginActivity
import com.umeng.umzid.R
import java.io.Serializable
import z0.Lifecycle
import z0.LifecycleOwner

// Each stream is disposed automatically when the owner reaches ON_DESTROY
fun <T> cc.x_2<T>.bindLifeCycle(
    owner: LifecycleOwner
) : ub.u_2<T>{
    return this.c(va.j_2.J(xb.b(owner.lifecycle, xb.b.a(Lifecycle.Event.ON_DESTROY))))
}
fun <T> cc.g_2<T>.bindLifeCycle(
    owner: LifecycleOwner
) : ub.o_2<T>{
    return this.b(va.j_2.J(xb.b(owner.lifecycle, xb.b.a(Lifecycle.Event.ON_DESTROY))))
}
fun <T> cc.o_2<T>.bindLifeCycle(
    owner: LifecycleOwner
) : ub.q_2<T> {
    return this.`as`(va.j_2.J(xb.b(owner.lifecycle, xb.b.a(Lifecycle.Event.ON_DESTROY))))
}

/**
 * When login is required and no user is stored, opens LoginActivity instead. The target class and
 * extra are dropped.
 */
fun Activity.navigateToActivity(c: Class<*>, login: Boolean, serializable: Serializable? = null){
    if (login && SPUtil.user == null) {
        this.startActivity(Intent(this, LoginActivity::class.java));
        return
    }
    val intent = Intent()
    // The extra goes under Constants.KEY_EXTRA. With null, no extras are added.
    serializable?.let {
        val bundle = Bundle()
        bundle.putSerializable(Constants.KEY_EXTRA, it)
        intent.putExtras(bundle)
    }
    intent.setClass(this, c)
    this.startActivity(intent)
}

fun Fragment.navigateToActivity(c: Class<*>, login: Boolean, serializable: Serializable? = null){
    if (login && SPUtil.user == null) {
        this.startActivity(Intent(this.context, LoginActivity::class.java));
        return
    }
    val intent = Intent()
    serializable?.let {
        val bundle = Bundle()
        bundle.putSerializable(Constants.KEY_EXTRA, it)
        intent.putExtras(bundle)
    }
    this.context?.let { intent.setClass(it, c) }
    this.startActivity(intent)
}

/**
 * Hides lastFg and shows targetFg in one transaction. Both must belong to this activity's
 * supportFragmentManager, or IllegalStateException is thrown before anything changes.
 */
fun j.i_2.switchFragment(lastFg : Fragment?, targetFg: Fragment, tag : String? = null){
    val transaction = w0.d_2(supportFragmentManager)
    if (lastFg != null) {
        val lastManager = lastFg.mFragmentManager
        if (lastManager != null && lastManager !== transaction.s) {
            throw IllegalStateException("Cannot hide Fragment attached to a different FragmentManager. Fragment "
                    + lastFg.toString() + " is already attached to a FragmentManager.")
        }
        // hide the previous fragment
        transaction.d(w0.j0_2.a(4, lastFg))
    }
    // Added to main_container only once. Later switches just show or hide the existing instance,
    // which keeps its state.
    if (!targetFg.isAdded)
        transaction.k(R.id.main_container, targetFg, tag, 1)
    val targetManager = targetFg.mFragmentManager
    if (targetManager != null && targetManager !== transaction.s) {
        throw IllegalStateException("Cannot show Fragment attached to a different FragmentManager. Fragment "
                + targetFg.toString() + " is already attached to a FragmentManager.")
    }
    // show the target fragment
    transaction.d(w0.j0_2.a(5, targetFg))
    transaction.g()
}
