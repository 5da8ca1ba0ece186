/*
 * Base full-screen dialog fragment that inflates its ViewBinding by reflection from its generic
 * type, then sizes and positions its window from overridable getters. onCreate picks the
 * full-screen style, onCreateView inflates the binding, and onViewCreated calls onViewReady.
 * setupDialog applies size, gravity and cancelability, and adds edge-to-edge status bar flags when
 * the dialog is immersive and not bottom-anchored. show() adds the fragment by a plain transaction
 * after setting DialogFragment's private state fields. A permission launcher registered at
 * construction routes each result to onPermissionsGranted or onPermissionsDenied with the last
 * stored request code.
 */
package fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.duoyo.bolo.R
import contract.PermissionContract
import java.lang.reflect.ParameterizedType

/**
 * @param T ViewBinding 类型约束
 */
open class BaseDialogFragment<T : ViewBinding> : DialogFragment() {

    /**
     * 视图绑定实例
     */
    lateinit var mViewBinding: T
    /**
     * The JvmName keeps this getter from clashing on the JVM with getBinding() below; all three
     * accessors throw until onCreateView has assigned mViewBinding.
     */
    val binding: T @JvmName("binding") get() = mViewBinding
    val viewBinding: T get() = mViewBinding
    fun getBinding(): T = mViewBinding

    open fun getWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT
    open fun getHeight(): Int = WindowManager.LayoutParams.MATCH_PARENT
    open fun getGravity(): Int = Gravity.NO_GRAVITY

    open fun onViewReady() = initView()
    open fun initView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here so the style is in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreen)
    }

    /**
     * Works only when the runtime class's direct superclass carries the binding class as its first
     * type argument, as with a subclass of CenteredDialog<FooBinding>; otherwise a cast here
     * throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 通过泛型参数反射调用 ViewBinding 类的静态 inflate 方法
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val method = (type as Class<*>).getDeclaredMethod("inflate", LayoutInflater::class.java)

        // The fragment's own layoutInflater is passed, not the inflater argument, and the
        // single-argument inflate leaves the root unattached.
        val binding = method.invoke(null, layoutInflater)
        mViewBinding = binding as T

        // Read through the overridable getter, so subclasses can either set the field before this
        // point or override the getter.
        mViewBinding.root.fitsSystemWindows = getFitsSystemWindows()
        return mViewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the launcher registered at construction.
        permissionLauncher.unregister()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady()
    }

    @JvmField var fitsSystemWindows = true
    open fun getFitsSystemWindows() = fitsSystemWindows
    @JvmField var immersive = true
    open fun isImmersive() = immersive
    @JvmField var statusBarColor = Color.TRANSPARENT
    open fun getStatusBarColor() = statusBarColor
    private var dimBackground = false
    open fun isDimBackground() = dimBackground
    open fun getCancelable(): Boolean = true

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // Applied after super.setupDialog, from the overridable getCancelable().
        isCancelable = getCancelable()

        dialog.window?.run {
            val params = attributes
            // Clearing the background and decor padding lets the width and height below reach the
            // window edges.
            setBackgroundDrawable(null)
            decorView?.setPadding(0, 0, 0, 0)

            params?.apply {
                width = getWidth()
                height = getHeight()
                horizontalMargin = 0f
                verticalMargin = 0f
                gravity = getGravity()

                if (isDimBackground()) dimAmount = 0f
            }
            // Reassigned so the window picks up the modified params.
            attributes = params
        }

        // Bottom-gravity dialogs keep the default status bar handling; CenteredDialog, with CENTER
        // gravity, still gets full screen.
        if (isImmersive() && getGravity() != Gravity.BOTTOM) applyFullScreen()
    }

    fun applyFullScreen() {
        dialog?.window?.run {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // Existing flags are kept and ORed with the new ones; a missing decor view starts from
            // 0.
            val visibility = decorView?.systemUiVisibility

            // 内容延伸到状态栏下方，状态栏图标使用深色
            decorView?.systemUiVisibility = (visibility ?: 0) or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

            // The left side is the Window's status bar colour; the qualified this reaches the
            // fragment's overridable getter.
            this.statusBarColor = this@BaseDialogFragment.getStatusBarColor()
        }
    }

    /**
     * show dialog tagged with its class name
     */
    open fun show(manager: FragmentManager) {
        // Sets DialogFragment's private fields by name before adding; if either field is absent or
        // the commit throws, the exception is swallowed and no dialog appears.
        try {
            DialogFragment::class.java.getDeclaredField("mDismissed").apply {
                isAccessible = true
                set(this@BaseDialogFragment, false)
            }

            DialogFragment::class.java.getDeclaredField("mShownByMe").apply {
                isAccessible = true
                set(this@BaseDialogFragment, true)
            }

            manager.beginTransaction().apply {
                setReorderingAllowed(true)
                // The tag is the runtime class's simple name, so two instances of one class share
                // a tag.
                add(this@BaseDialogFragment, this@BaseDialogFragment::class.java.simpleName)
                commit()
            }
        } catch (e: Exception) {}
    }

    private var requestCode = -1
    private var permissions: Array<String>? = null

    fun requestPermissions(requestCode: Int, permissions: Array<String>) {
        this.permissions = permissions
        this.requestCode = requestCode

        // The fields are stored first because the callback reads them; a second request before the
        // first result overwrites them.
        permissionLauncher.launch(permissions)
    }

    /**
     * Registered during construction, since registerForActivityResult must be called before the
     * fragment is created.
     */
    private val permissionLauncher = registerForActivityResult(PermissionContract()) { map ->
        var granted = true

        permissions?.let { perms ->
            for (perm in perms) {
                // Only an explicit false denies; a permission missing from the map counts as
                // granted, so {CAMERA=true} for [CAMERA] grants while {CAMERA=false} denies. With
                // permissions null, granted stays true.
                if (map[perm] == false) {
                    granted = false
                    break
                }
            }
        }

        if (granted) {
            // permissions may still be null here if no request was stored.
            onPermissionsGranted(requestCode, permissions)
        } else {
            onPermissionsDenied(requestCode, permissions)
        }
    }

    open fun onPermissionsGranted(requestCode: Int, permissions: Array<String>?) {
    }

    open fun onPermissionsDenied(requestCode: Int, permissions: Array<String>?) {
    }

}
