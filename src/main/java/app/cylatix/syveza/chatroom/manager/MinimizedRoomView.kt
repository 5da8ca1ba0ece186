/*
 * Builds and manages a floating, draggable bubble that shows the current room's icon, cached
 * through a WeakReference so that getOrCreateView hands back the same view while it is still
 * alive. createView inflates the layout, places it at the bottom end corner, loads the icon and
 * routes touches into a GestureDetector: DragGestureListener moves the bubble within the screen
 * while dragging, and a tap reopens the room and removes the bubble. When the finger lifts, the
 * bubble snaps to the nearer side edge, turns its background and moves the close button to the
 * inner side, with layout direction taken into account. The caller attaches the returned view to a
 * parent, and removeView detaches it from whatever ViewGroup holds it.
 */
package app.cylatix.syveza.chatroom.manager

import android.content.Context
import android.text.TextUtils
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.syveza.app.mvp.application.MyApplication
import app.ui.binding.CoverDialogBinding
import app.media.setOnSingleClickListener
import app.imageload.ImageLoader2
import java.lang.ref.WeakReference

object MinimizedRoomView {
    /**
     * Weak so the cache alone does not keep a detached view and its context alive; once it is
     * collected, the next call builds a new view.
     */
    private var cachedView: WeakReference<View>? = null

    fun getOrCreateView(context: Context): View {
        cachedView?.get()?.let { return it }
        val view = createView(context)
        cachedView = WeakReference(view)
        // The local variable holds a strong reference to the new view until it is returned.
        return view
    }

    /**
     * Makes a new view on every call and does not touch the cache, so sharing one view needs
     * getOrCreateView.
     */
    fun createView(context: Context): View {
        val bottomMargin = SizeUtils.dp2px(50f)
        val binding = CoverDialogBinding.inflate(LayoutInflater.from(context))
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
        )
        // The layout params are FrameLayout ones, so they apply when the parent is a FrameLayout;
        // END puts the bubble on the right in LTR and on the left in RTL.
        params.gravity = Gravity.END or Gravity.BOTTOM
        params.bottomMargin = bottomMargin
        binding.root.layoutParams = params

        // With no current room the cover keeps whatever the inflated layout shows.
        ChatRoomManager.getInstance().getCurrentRoom()?.let {
            LogUtils.d(it)
            ImageLoader2.load(
                MyApplication.getInstance(),
                it.room?.icon,
                binding.ivCover,
            )
        }

        val direction = TextUtils.getLayoutDirectionFromLocale(
            MyApplication.getLocale(),
        )
        // Follows the snap rule below, where the background turns 0 on the right edge and 180 on
        // the left; in RTL the END gravity starts the bubble on the left, hence 180.
        if (direction == View.LAYOUT_DIRECTION_RTL) {
            binding.bg.rotation = 180f
        } else {
            binding.bg.rotation = 0f
        }

        ClickUtils.expandClickArea(binding.ivClose, 20)
        binding.ivClose.setOnSingleClickListener({
            ChatRoomManager.getInstance().exitRoom()
            removeView()
        })

        val rootView = binding.root
        val width = ScreenUtils.getScreenWidth()
        val height = ScreenUtils.getScreenHeight()
        // The vertical drag range runs from below the status bar to above the navigation bar.
        // Screen sizes are read once here, so a later rotation does not change them for this view.
        val maxY = height - BarUtils.getNavBarHeight()
        val minY = BarUtils.getStatusBarHeight()

        val gestureDetector = GestureDetector(
            context,
            DragGestureListener(context, rootView, width, minY, maxY)
        )

        // The background and close button are hidden while the finger is down, so only the icon
        // moves during a drag.
        rootView.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                binding.bg.visibility = View.INVISIBLE
                binding.ivClose.visibility = View.INVISIBLE
            }
            val result = gestureDetector.onTouchEvent(event)
            // Example: screen width 1080, view width 200, x 500: the centre at 600 is at least
            // 540, so the bubble snaps to x = 880 on the right edge.
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                binding.bg.visibility = View.VISIBLE
                binding.ivClose.visibility = View.VISIBLE
                // Snap to the nearer screen edge and move the close button accordingly
                if (rootView.x + rootView.width / 2 >= width / 2) {
                    binding.bg.rotation = 0f
                    // When docked on the right, the close button goes to the inner side; start and
                    // end swap in RTL, so the anchor is swapped there too.
                    binding.ivClose.layoutParams = binding.ivClose.layoutParams
                        .let {
                            if (direction == View.LAYOUT_DIRECTION_RTL) {
                                anchorRight(it as ConstraintLayout.LayoutParams)
                            } else {
                                anchorLeft(it as ConstraintLayout.LayoutParams)
                            }
                        }
                    rootView.x = (width - rootView.width).toFloat()
                } else {
                    binding.bg.rotation = 180f
                    binding.ivClose.layoutParams = binding.ivClose.layoutParams
                        .let {
                            if (direction == View.LAYOUT_DIRECTION_RTL) {
                                anchorLeft(it as ConstraintLayout.LayoutParams)
                            } else {
                                anchorRight(it as ConstraintLayout.LayoutParams)
                            }
                        }
                    rootView.x = 0f
                }
            }
            // For ACTION_DOWN this is true because onDown returns true, which keeps the rest of
            // the gesture's events coming to this listener.
            result
        }

        return rootView
    }

    /**
     * Constrains the start to the parent's start with sideMarginPx and drops the end constraint;
     * it changes the given object and returns that same object.
     */
    fun anchorLeft(params: ConstraintLayout.LayoutParams): ConstraintLayout.LayoutParams {
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        params.endToEnd = ConstraintLayout.LayoutParams.UNSET
        params.marginStart = sideMarginPx
        params.marginEnd = 0
        return params
    }

    fun anchorRight(params: ConstraintLayout.LayoutParams): ConstraintLayout.LayoutParams {
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        params.startToStart = ConstraintLayout.LayoutParams.UNSET
        params.marginEnd = sideMarginPx
        params.marginStart = 0
        return params
    }

    /**
     * Passing false detaches the view but keeps the weak reference, so getOrCreateView can return
     * that same view again.
     */
    fun removeView(removeFromCache: Boolean = true) {
        val view = cachedView?.get()
        if (view != null && view.parent is ViewGroup) {
            (view.parent as ViewGroup).removeView(view)
        }
        if (removeFromCache) {
            cachedView?.clear()
            cachedView = null
        }
    }

    private val smallSizePx = SizeUtils.dp2px(14f)
    /**
     * Gap between the close button and the parent edge it is anchored to.
     */
    private val sideMarginPx = SizeUtils.dp2px(6f)

    private class DragGestureListener(
        private val context: Context,
        private val view: View,
        private val screenWidth: Int,
        private val minTop: Int,
        private val maxBottom: Int,
    ) : GestureDetector.SimpleOnGestureListener() {

        // Claiming the down event is what lets the detector go on to report scrolls and the tap
        // for this gesture.
        override fun onDown(event: MotionEvent): Boolean {
            return true
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float,
        ): Boolean {
            // Event coordinates are local to the view, which moves with the drag, so e2.x - e1.x
            // is how far the finger has drifted from the point first touched inside the view;
            // adding it keeps that point under the finger. Example: width 1080, view width 200, x
            // 850, drift 50: 900 + 200 > 1080, so x is clamped to 880.
            if (e2.x > 0) {
                val startX = view.x + (e2.x - e1!!.x)
                if (startX < 0) {
                    view.x = 0f
                } else if (startX + view.width > screenWidth) {
                    view.x = (screenWidth - view.width).toFloat()
                } else {
                    view.x += e2.x - e1.x
                }
            } else {
                // With the finger at or left of the view's left edge, the view moves by e2.x
                // itself, still clamped to the screen.
                val startX = view.x + e2.x
                if (startX < 0) {
                    view.x = 0f
                } else if (startX + view.width > screenWidth) {
                    view.x = (screenWidth - view.width).toFloat()
                } else {
                    view.x += e2.x
                }
            }

            // The vertical move follows the same steps, clamped between minTop and maxBottom
            // instead of 0 and the screen width.
            if (e2.y > 0) {
                val startY = view.y + (e2.y - e1!!.y)
                if (startY < minTop) {
                    view.y = 1 * minTop.toFloat()
                } else if (startY + view.height > maxBottom) {
                    view.y = (maxBottom - view.height).toFloat()
                } else {
                    view.y += e2.y - e1.y
                }
            } else {
                val startY = view.y + e2.y
                if (startY < minTop) {
                    view.y = 1 * minTop.toFloat()
                } else if (startY + view.height > maxBottom) {
                    view.y = (maxBottom - view.height).toFloat()
                } else {
                    view.y += e2.y
                }
            }
            return false
        }

        // openCurrentRoom also clears the minimized flag before the room screen opens, and the
        // bubble is then removed and dropped from the cache.
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            ChatRoomManager.getInstance().openCurrentRoom(context)
            removeView()
            return false
        }
    }
}
