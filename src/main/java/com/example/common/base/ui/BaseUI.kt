/*
 * Base activity that applies a theme and content view, then runs initView and initData either at
 * once or after a runtime permission request. onCreate asks getPermissions: a null or empty array
 * initialises immediately, otherwise permissionLauncher's result goes through
 * handlePermissionResult to onPermissionGranted or onPermissionDenied, and only the granted
 * handler for code -100 initialises. It also offers fragment transactions in a lazily added
 * full-screen container and a back press that visible touch-disabled BaseFragments swallow. A
 * progress dialog follows the dialog codes of any observed BaseVM.
 */
package com.example.common.base.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.example.common.base.mvvm.BaseVM
import app.duoyo.bolo.R
import app.dialog.ProgressDialog
import fragment.BaseFragment

abstract class BaseUI : AppCompatActivity() {
    companion object {
    }

    /**
     * Used only when getLayoutView returns null; onCreate requires a value above zero, so the
     * default -1 sets no content.
     */
    open fun getLayoutResId(): Int {
        return -1
    }

    open fun getLayoutView(): View? {
        return null
    }

    // 外部配置主题
    override fun getThemeResId(): Int {
        return R.style.BaseUI
    }

    private var fragmentContainer: FrameLayout? = null
    open fun onReady() {}


    open fun initView() {}
    open fun initData() {
    }

    // 可以返回 null 表示无需权限
    open fun getPermissions(): Array<String>? = null

    open fun onPermissionGranted(requestCode: Int, permissions: Array<String>?) {

        // -100 is onCreate's default request code; a subclass override that skips super for it
        // leaves initView and initData unrun after a prompted grant.
        if (requestCode == -100) {
            initialized = true
            initAll()
        }
    }

    open fun onPermissionDenied(requestCode: Int, permissions: Array<String>?) {

    }

    private var pendingPermissions: Array<String>? = null
    fun addFragment(fm: Fragment, i: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        // replace drops whatever fragment container i currently holds.
        transaction.replace(i, fm)
        transaction.commit()
    }

    fun removeFm(fm: Fragment, i: Int = 0): Int {
        val transaction = supportFragmentManager.beginTransaction()

        transaction.remove(fm)
        // Commits and returns commit's id only when i is 0; any other i leaves the transaction
        // uncommitted and returns -100.
        return if (i == 0) transaction.commit() else -100

    }

    fun removeFragment(fm: Fragment) = removeFm(fm)

    fun addFragmentToContainer(fm: Fragment) {
        ensureContainer()
        // ensureContainer has just created the container if needed, so the !! holds.
        addFragment(fm, fragmentContainer!!.id)
    }

    fun addOrShowFragmentInContainer(fm: Fragment) {
        ensureContainer()
        addOrShowFragment(fm, fragmentContainer!!.id)
    }

    fun addOrShowFragment(fm: Fragment, i: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        // 如果没有添加过
        if (!fm.isAdded) {
            transaction.add(i, fm)
        } else {
            transaction.show(fm) // 显示它
        }
        transaction.commit()
    }

    fun ensureContainer() {
        // Built once per activity; addContentView layers it over the existing content at full size
        // instead of replacing it.
        if (fragmentContainer == null) {
            fragmentContainer = FrameLayout(this).apply {
                this.id = R.id.container_fm
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            addContentView(fragmentContainer, fragmentContainer!!.layoutParams)
        }
    }

    open override fun onBackPressed() {
        var isTouch = false
        // Newest fragments first; one visible BaseFragment reporting isTouchDisabled is enough to
        // consume the press.
        for (f in supportFragmentManager.fragments.asReversed()) {
            if (f is BaseFragment && f.isVisible && f.isTouchDisabled()) {
                isTouch = true; break
            }
        }
        if (!isTouch) {
            backPressedDefault()
        }
    }

    open fun backPressedDefault() {
        onBackPressedDispatcher.onBackPressed()
    }

    open fun onResultReceived(requestCode: Int, result: ActivityResult) {}

    private var progressDialog: ProgressDialog? = null

    private fun showProgressDialog() {
        // Created on first show and reused afterwards.
        if (progressDialog == null) progressDialog = ProgressDialog(this)
        progressDialog?.show()
    }

    private fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }

    // 绑定观察者
    protected val loadingObserver = Observer<Int> { dialogState ->
        if (dialogState == 1) {
            // Code 1 shows; any other code, such as dismissDialog's 2, dismisses.
            showProgressDialog()
        } else {
            dismissProgressDialog()
        }
    }

    // 批量绑定 ViewModel
    open fun observeViewModels(vararg viewModels: BaseVM) {
        // All ViewModels share one observer bound to this activity's lifecycle, so observation
        // ends when it is destroyed.
        viewModels.forEach { vm ->
            vm.getProgressDialogLiveData()
                .observe(this, loadingObserver)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the theme is in place when the window is built.
        setTheme(getThemeResId())
        super.onCreate(savedInstanceState)

        val customView = getLayoutView()
        val layoutRes = getLayoutResId()
        if (customView != null) {
            setContentView(customView)
        } else if (layoutRes > 0) {
            setContentView(layoutRes)
        }

        val permissions = getPermissions()
        pendingPermissions = permissions
        if (permissions.isNullOrEmpty()) {
            initAll()
        } else {
            askPermissions(permissionRequestCode, permissions)
        }

        // Runs right away, so with a pending permission request it runs before initView and
        // initData.
        onReady()
    }

    private fun initAll() {
        initView()
        initData()
    }

    protected val tag: String = javaClass.simpleName

    protected var permissionRequestCode: Int = -100
    fun askPermissions(requestCode: Int, permissions: Array<String>) {
        pendingPermissions = permissions
        permissionRequestCode = requestCode
        // permissionLauncher is registered in a field initializer, before onCreate, since
        // registerForActivityResult must be called before the activity is started.
        permissionLauncher.launch(permissions)
    }

    // -------------------------------------------------------
    // Permission 回调
    // -------------------------------------------------------

    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            handlePermissionResult(result)
        }

    // 仅当某项权限明确被拒绝时才视为未授权
    private fun handlePermissionResult(result: Map<String, Boolean>) {
        val permissions = pendingPermissions
        // Example: pending [CAMERA, AUDIO] with result {CAMERA=true} counts as granted;
        // {CAMERA=false} is denied. A null pending set counts as granted.
        val allGranted = permissions == null || permissions.none { result[it] == false }
        if (allGranted) {
            onPermissionGranted(permissionRequestCode, pendingPermissions)
        } else {
            onPermissionDenied(permissionRequestCode, pendingPermissions)
        }
    }

    private var activityRequestCode = -1
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result)
        }

    private fun handleActivityResult(result: ActivityResult) {
        onResultReceived(activityRequestCode, result)
    }

    /**
     * Set only by the default granted handler; the immediate path in onCreate leaves it false.
     */
    private var initialized = false

    public override fun onDestroy() {
        super.onDestroy()

        // 关闭 ProgressDialog
        dismissProgressDialog()

        // 反注册权限和 StartActivity launcher
        permissionLauncher.unregister()
        // Both launchers are unregistered after super.onDestroy.
        activityLauncher.unregister()
    }
}
