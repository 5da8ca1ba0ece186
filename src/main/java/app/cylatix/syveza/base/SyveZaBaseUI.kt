/*
 * Activity base that creates the page's view binding by reflection from the subclass's type
 * argument. It shows or hides an SVGA loading overlay, or closes the page, in response to
 * view-model page events, and moves a minimized chat-room view onto the page. onCreate applies the
 * stored language before the superclass runs. It also sets FLAG_SECURE when screenshots are not
 * allowed. getLayoutView fills mViewBinding, so the binding accessors work only after it has run.
 * The minimized-room view is added from a bus observer registered in onReady, and again in
 * onResume when the bus already holds true.
 */
package app.cylatix.syveza.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.Observer
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.chatroom.manager.MinimizedRoomView
import androidx.viewbinding.ViewBinding
import utils.CacheUtils
import com.base.common.base.BaseApplication
import com.example.common.base.mvvm.BaseVM
import com.example.common.base.ui.BaseUI
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import app.ui.binding.SvgaGiftBinding
import language.LanguageConfig
import language.LanguageUtils
import java.lang.reflect.ParameterizedType

open class SyveZaBaseUI<T : ViewBinding> : BaseUI() {
    /**
     * All four accessors below return this same object, which only getLayoutView assigns.
     */
    lateinit var mViewBinding: T
    val viewBinding: T @JvmName("viewBinding") get() = mViewBinding
    fun getViewBinding(): T = mViewBinding
    val binding: T get() = mViewBinding
    val mBinding: T get() = mViewBinding
    private var loadingBinding: SvgaGiftBinding? = null

    // Page events: 6 shows the loading view, 7 finishes the page, 8 hides the loading view
    private val stateObserver = Observer<Int> { state ->
        when (state) {
            // Any event value other than 6, 7 or 8 is ignored.
            6 -> {
                showLoadingView()
            }

            7 -> {
                finish()
            }

            8 -> {
                hideLoadingView()
            }
        }
    }

    // The same observation under the names pages call it by.
    fun bindViewModel(viewModel: BaseVM) = observeViewModels(viewModel)
    fun registerViewModel(viewModel: BaseVM) = observeViewModels(viewModel)
    fun observeViewModel(viewModel: BaseVM) = observeViewModels(viewModel)
    fun attachViewModel(viewModel: BaseVM) = observeViewModels(viewModel)

    /**
     * Each page-event LiveData is observed with this activity as its owner, so the observation
     * ends when the activity is destroyed. Observing the same view model twice adds no second
     * observer, because stateObserver is one shared instance with the same owner.
     */
    override fun observeViewModels(vararg viewModel: BaseVM) {
        super.observeViewModels(*viewModel)
        viewModel.forEach { vm ->
            vm.getPageEventLiveData().observe(this, stateObserver)
        }
    }

    fun showLoadingView() {
        // The early return stops repeated show events from stacking overlays. After
        // hideLoadingView detaches the overlay, its parent is null and a fresh binding is
        // inflated.
        if (loadingBinding?.root?.parent != null) return
        loadingBinding = SvgaGiftBinding.inflate(layoutInflater)
        val svgaParser = SVGAParser(this)
        // Decoding finishes later, so the animation starts in onComplete using whatever
        // loadingBinding holds at that moment. On error the overlay still covers the page, with no
        // animation.
        svgaParser.decodeFromAssets("page_loading.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                loadingBinding?.svgaImageView?.setImageDrawable(SVGADrawable(videoItem))
                loadingBinding?.svgaImageView?.startAnimation()
            }

            override fun onError() {}

        })
        // -1 is MATCH_PARENT in both directions, so the overlay covers the whole content area.
        addContentView(loadingBinding!!.root, ViewGroup.LayoutParams(-1, -1))
        // Consume clicks so the page underneath can't be touched while loading
        loadingBinding?.root?.setOnClickListener { }
    }


    @Suppress("UNCHECKED_CAST")
    override fun getLayoutView(): View? {
        // Example: for class Page : BaseTitle2UI<PageBinding>(), the generic superclass is
        // BaseTitle2UI<PageBinding> and argument 0 is PageBinding. A subclass of Page has the
        // plain Page class as its superclass, so this cast throws.
        val type = javaClass.genericSuperclass as ParameterizedType
        val bindingClass = type.actualTypeArguments[0] as Class<T>

        val inflateMethod = bindingClass.getDeclaredMethod(
            "inflate", LayoutInflater::class.java)
        // inflate is the static method generated for each view binding, so it is invoked with a
        // null receiver.
        val binding = inflateMethod.invoke(null, layoutInflater) as T
        mViewBinding = binding

        return mViewBinding.root
    }

    open fun isScreenshotAllowed(): Boolean {
        // Pages can override this. Returning false makes onCreate set FLAG_SECURE.
        return BaseApplication.isScreenCaptureAllowed()
    }

    fun hideLoadingView() {
        // Every step is null-safe, so calling this when no overlay was ever shown does nothing.
        loadingBinding?.svgaImageView?.stopAnimation()

        loadingBinding?.root?.parent?.let { parent ->
            if (parent is ViewGroup) {
                parent.removeView(loadingBinding!!.root)
            }
        }

    }

    /**
     * initView leads to initViews, initData to loadData, and onReady to initObservers and then
     * initObserve, so subclasses may override either name.
     */
    open fun initObservers() = initObserve()

    open fun initObserve() {}

    open fun initViews() {}

    override fun initView() = initViews()

    open fun loadData() {}

    override fun initData() = loadData()

    override fun onReady() {
        super.onReady()
        initObservers()
        // false removes the minimized-room view. true moves it onto this page.
        LiveDataBus.with("chat_room_minimize", Boolean::class.java).observe(
            this, Observer { isMinimized ->
                if (!isMinimized) {
                    MinimizedRoomView.removeView()
                } else {
                    try {
                        val view = MinimizedRoomView.getOrCreateView(this)
                        MinimizedRoomView.removeView(false)
                        // A view that still has a parent makes addContentView throw
                        // IllegalStateException, and the empty catch swallows that.
                        this@SyveZaBaseUI.addContentView(view, view.layoutParams)
                    } catch (e: Exception) {
                    }
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // The language is applied before super.onCreate, so it is in place before the superclass's
        // creation work. The default language skips the call.
        val language = CacheUtils.getInt(LanguageConfig.KEY_LANGUAGE, LanguageConfig.DEFAULT_LANGUAGE)
        if (language != LanguageConfig.DEFAULT_LANGUAGE) {
            LanguageUtils.applyLanguage(this, language)
        }

        super.onCreate(savedInstanceState)
        if (!isScreenshotAllowed()) {
            // FLAG_SECURE blocks screenshots and screen recording of this window.
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
    }


    override fun onResume() {
        super.onResume()
        // The current bus value is read directly, so a page coming back to the foreground picks up
        // a room that is already minimized. A null value counts as not minimized.
        val isMinimized = LiveDataBus.with("chat_room_minimize", Boolean::class.java).value
        if (isMinimized == true) {
            try {
                val view = MinimizedRoomView.getOrCreateView(this)
                MinimizedRoomView.removeView(false)
                addContentView(view, view.layoutParams)
            } catch (e: Exception) {
            }
        }
    }
}
