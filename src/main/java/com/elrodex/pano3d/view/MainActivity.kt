/*
 * Hosts the bottom-navigation screen. initView adds the home fragment, and the navigation listener
 * then switches among the home, panorama and profile fragments, with activeFragment recording
 * which one is current so the next switch starts from it. Each tab also sets the status bar, and
 * only the home tab colours it sky blue. Permissions are requested from initView, and the platform
 * result is passed to EasyPermissions, which reports back through the granted and denied
 * callbacks. On every resume the stored user is pushed into the view model, and on the tencent
 * channel an agreement popup appears until it is accepted once for this install.
 */
package com.elrodex.pano3d.view

import android.Manifest
import android.content.Intent
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.elrodex.common.helper.getChannel
import com.elrodex.common.helper.log
import com.elrodex.common.model.Constants
import com.elrodex.common.utils.SPUtil
import com.elrodex.pano3d.R
import com.elrodex.pano3d.helper.navigateToActivity
import com.elrodex.pano3d.helper.switchFragment
import com.elrodex.pano3d.view.base.BaseActivity
import com.elrodex.pano3d.view.home.DomesticFragment
import com.elrodex.pano3d.view.home.GlobalFragment
import com.elrodex.pano3d.view.home.HomeFragment
import com.elrodex.pano3d.view.home.PanoramaFragment
import com.elrodex.pano3d.view.home.ProfileFragment
import com.elrodex.pano3d.view.misc.AnpPopup
import com.elrodex.pano3d.view.misc.AnpPopupListener
import com.elrodex.pano3d.view.misc.JoinMemberListener
import com.elrodex.pano3d.view.misc.MemberActivity
import com.elrodex.pano3d.viewmodel.MainViewModel
import com.vmadalin.easypermissions.EasyPermissions
import com.vmadalin.easypermissions.helpers.base.PermissionsHelper
import app.databinding.BottomNavBinding
import jonathanfinerty.once.Once

class MainActivity :
    BaseActivity<BottomNavBinding>(), EasyPermissions.PermissionCallbacks, AnpPopupListener, JoinMemberListener {

    private val mViewModel: MainViewModel by viewModels()

    private val homeFragment = HomeFragment.newInstance() // 态势
    private val domesticFragment = DomesticFragment.newInstance() // 国内
    private val panoramaFragment = PanoramaFragment.newInstance() // 全景
    private val globalFragment = GlobalFragment.newInstance() // 国外
    private val profileFragment = ProfileFragment.newInstance() // 我的

    /**
     * Assigned in initView, so any use before initView runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fm: FragmentManager
    /**
     * Each tab branch updates this right after calling switchFragment, so the next switch is given
     * the fragment that was actually shown.
     */
    lateinit var activeFragment: Fragment

    /**
     * Holds the time of the last back press that showed the exit toast. It starts at 0, so the
     * first press always shows the toast.
     */
    private var exitTime = 0L
    private fun exitApp() {
        // Example: the toast is shown at 10,000 ms. A press at 11,500 ms is only 1,500 apart, so
        // the activity finishes. A press at 12,500 ms would instead show the toast again and reset
        // the time.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, R.string.exit_tip, Toast.LENGTH_SHORT).show()
            exitTime = System.currentTimeMillis()
        } else {
            finish()
        }
    }

    override fun getLayoutId(): Int = R.layout.act_main

    override fun loadData(isRefresh: Boolean) {
    }

    override fun initView() {

        fm = supportFragmentManager
        // Only the home fragment is added here; the other fragments are handed to switchFragment
        // when their tab is chosen.
        fm.beginTransaction().add(R.id.main_container, homeFragment).commit()

        activeFragment = homeFragment
        showHomeStatusBar()

        // A null tint list lets the menu icons keep their own drawable colours instead of being
        // tinted by the selection state.
        mBinding.navigation.itemIconTintList = null
        mBinding.navigation.setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.navigation_home -> {
                    showHomeStatusBar()
                    switchFragment(activeFragment, homeFragment)
                    activeFragment = homeFragment
                }
                R.id.navigation_panorama -> {
                    setStatusBar(false)
                    switchFragment(activeFragment, panoramaFragment)
                    activeFragment = panoramaFragment
                }
                R.id.navigation_profile -> {
                    setStatusBar(false)
                    switchFragment(activeFragment, profileFragment)
                    activeFragment = profileFragment
                }
            }
            // Returning true for every item, including ids no branch matches, marks the tapped
            // item as selected.
            true
        }

        requestPermission()
    }

    override fun onBackPressed() {
        exitApp()
    }

    override fun onNewIntent(intent: Intent?) = super.onNewIntent(intent)

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        log("all permission Granted")
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        log("permission denied with $perms")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onAnpConfirm() {
        // Marking the tag done for this install makes the check in onResume false, so the popup is
        // not shown again.
        Once.markDone(Constants.TAG_FRESHER_TENCENT)
    }

    override fun onAnpReject() {
        // 退出应用
        finish()
    }

    override fun onResume() {
        super.onResume()

        // Only a non-null user is copied, so if the stored user becomes null the view model keeps
        // its earlier value.
        if (SPUtil.user != null) {
            mViewModel.user.value = SPUtil.user
        }

        // Because this check runs on every resume, the popup keeps returning on this channel until
        // onAnpConfirm marks the tag.
        if ("tencent" == getChannel(this)
            && !Once.beenDone(Once.THIS_APP_INSTALL, Constants.TAG_FRESHER_TENCENT)
        ) {
            AnpPopup(this).show()
        }
    }

    override fun onJoinConfirm() {
        navigateToActivity(MemberActivity::class.java, true)
    }

    override fun onJoinCancel() {
        // 加入会员不做处理
    }

    /**
     * If any of the three permissions is missing, all three are requested again under
     * SplashActivity.REQUEST_PERM. The answer arrives through onRequestPermissionsResult.
     */
    fun requestPermission() {
        if (EasyPermissions.hasPermissions(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE
            )
        ) {
            log("all permission granted")
        } else {
            val perms = arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
            )
            PermissionsHelper.newInstance(this).directRequestPermissions(SplashActivity.REQUEST_PERM, perms)
        }
    }

    fun showHomeStatusBar() {
        setStatusBar(true)
        // The colour is set after setStatusBar(true), so it is the last status-bar change on the
        // home tab.
        window.statusBarColor = ContextCompat.getColor(this, R.color.light_sky_blue)
    }
}
