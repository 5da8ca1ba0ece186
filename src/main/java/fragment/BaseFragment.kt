/*
 * Base fragment that builds its content from createContentView() or a layout id, optionally pushed
 * below the status bar, and consumes touches on that view. onViewCreated runs three hooks in
 * order: onViewReady, onViewBound, onViewInitialized. The loaded flag is cleared with the view and
 * set again on the next resume through markLoaded. It also offers a lazily created progress
 * dialog, child-fragment add, show and remove helpers, and a permission launcher whose result
 * picks onPermissionsGranted or onPermissionsDenied.
 */
package fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.dialog.ProgressDialog
import com.blankj.utilcode.util.BarUtils
import com.example.common.base.ui.BaseUI
import contract.PermissionContract

open class BaseFragment : Fragment(), View.OnTouchListener {

    @JvmField var statusBarPadding = false

    open fun isStatusBarPadding() = statusBarPadding

    private var contentView: View? = null

    /**
     * Called during onCreateView() to get content view.
     *
     * @return a non-null View will be used as content view.
     */
    open fun createContentView(): View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Subclasses must override createContentView or getLayoutId; the default -1 is not a valid
        // layout, so inflation would fail.
        contentView = createContentView() ?: inflater.inflate(getLayoutId(), container, false)

        if (isStatusBarPadding() && contentView != null) {
            return FrameLayout(requireContext()).apply {
                addView(contentView, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ).apply {
                    // The top margin equals the status bar height, and the wrapper is returned at
                    // once, so this path does not install the touch listener below.
                    topMargin = BarUtils.getStatusBarHeight()
                })
            }
        }

        contentView?.setOnTouchListener(this)

        return contentView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the launcher registered at construction.
        permissionLauncher.unregister()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here makes the next onResume call markLoaded again for the new view.
        loaded = false
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) markLoaded()
    }

    /**
     * Overrides should call super, or loaded stays false and markLoaded runs on every resume.
     */
    open fun markLoaded() {
        loaded = true
    }

    val simpleName: String = javaClass.simpleName

    @JvmField var loaded = false

    private var loadingDialog: ProgressDialog? = null

    fun showLoading() {
        if (loadingDialog == null) {
            // Created once and reused; requireContext throws if the fragment is not attached.
            loadingDialog = ProgressDialog(requireContext())
        }

        loadingDialog?.show()
    }

    fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    /**
     * Null when there is no host activity or it is not a BaseUI.
     */
    val baseUI: BaseUI?
        get() = if (activity is BaseUI) activity as BaseUI else null

    open fun getLayoutId(): Int {
        return -1
    }

    open fun onViewReady(view: View) = initView(view)

    open fun initView(view: View) {}

    open fun onViewBound(view: View) = initObservers(view)

    open fun initObservers(view: View) {}

    open fun onViewInitialized(view: View) {}

    open fun isTouchDisabled(): Boolean {
        return false
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Returning true consumes every touch on the content view, so touches do not fall through
        // to views underneath.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: views are set up first, then observers, then the final hook.
        onViewReady(view)
        onViewBound(view)
        onViewInitialized(view)
    }

    // commitType 非 0 时不提交事务，返回 -100
    fun removeFm(
        fm: Fragment,
        commitType: Int = 0
    ) = childFragmentManager.beginTransaction().run {
        remove(fm)
        // commit() returns the back-stack id if addToBackStack was called, otherwise a negative
        // number, and neither helper here adds to the back stack.
        if (commitType == 0) commit() else -100
    }

    fun removeFragment(fm: Fragment) = removeFm(fm)

    fun addFragment(fm: Fragment, containerId: Int) = showFm(fm, containerId)

    // commitType 非 0 时不提交事务，返回 -100
    fun showFm(
        fm: Fragment,
        containerId: Int,
        commitType: Int = 0
    ) = childFragmentManager.beginTransaction().run {
        // Showing instead of re-adding lets repeated calls reuse a fragment that is already added.
        if (!fm.isAdded) {
            add(containerId, fm)
        } else show(fm)

        if (commitType == 0) commit() else -100
    }

    private var permissions: Array<String>? = null
    private var requestCode = -1

    fun requestPermissions(requestCode: Int, permissions: Array<String>) {
        this.permissions = permissions
        this.requestCode = requestCode

        permissionLauncher.launch(permissions)
    }

    /**
     * Only an explicit false in the result denies; a permission missing from the map, or no stored
     * permissions, counts as granted.
     */
    private val permissionLauncher = registerForActivityResult(PermissionContract()) { map ->
        var granted = true

        permissions?.let { perms ->
            for (perm in perms) {
                if (map[perm] == false) {
                    granted = false
                    break
                }
            }
        }

        if (granted) {
            // A null list is replaced by an empty array to fit the non-null hook signature.
            onPermissionsGranted(requestCode, permissions ?: emptyArray())
        } else {
            onPermissionsDenied(requestCode, permissions ?: emptyArray())
        }
    }

    open fun onPermissionsGranted(requestCode: Int, permissions: Array<String>) {
    }

    open fun onPermissionsDenied(requestCode: Int, permissions: Array<String>) {
    }

}
