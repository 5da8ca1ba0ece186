/*
 * Runs a matching wait screen in one of two modes chosen by the intent's type. In mode 2,
 * timeoutRunnable asks MatchVM to start a match, and each successful result schedules the next
 * attempt. A valid pick-up event from LiveDataBus fills in the peer's profile and opens
 * MatchActivity one second later. Other types just wait a random 1000–1999 ms and then open the
 * match guide. A 200 ms ticker drives the progress ring in both modes, and onPause cancels all
 * pending work and closes the screen.
 */
package app.cylatix.syveza.ui

import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.LiveStreamUserEntity
import app.cylatix.syveza.mvvm.vm.MatchVM
import app.cylatix.syveza.util.ActivityRouteUtils
import app.imageload.ImageLoader2
import app.media.setOnSingleClickListener
import app.ui.binding.UserProfileBinding2
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.CallPickUpBean
import com.syveza.app.mvp.ui.activity.MatchActivity
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import util.JsonUtil
import io.reactivex.schedulers.Schedulers

class NewMatchingUI : TransparentStatusBar2UI<UserProfileBinding2>() {

	private val matchVM: MatchVM by viewModels()

	/**
	 * Elapsed milliseconds, raised by 200 on each tick and shown as the ring's progress.
	 */
	private var progress = 0
	private var targetWaitMs = 0
	private var subscription: Disposable? = null

	private var callPickUp: CallPickUpBean? = null
	private var type = 2

	override fun initObservers() {
		super.initObservers()

		matchVM.matchResult.observe(this) {
			if (it.isSuccess) {
				viewBinding.root.removeCallbacks(timeoutRunnable)
				// Runs the next attempt after the server's wait time, or after 3 ms when the
				// result carries none.
				viewBinding.root.postDelayed(timeoutRunnable, it.data?.waitTimeMs ?: 3)
			} else {
				finish()
			}
		}

		LiveDataBus.with("NIM/call/pickUp", String::class.java)
				.observe(this) { value: String ->

					callPickUp = JsonUtil.fromJson(value, CallPickUpBean::class.java)
					// Only pick-ups whose call came from matching go on to display and routing.
					val pickUpValid =
						callPickUp != null && callPickUp?.data != null && callPickUp?.data?.call != null && callPickUp?.data?.call?.fromMatch == 1
					if (pickUpValid) {
						val isAvatar =
							callPickUp?.data?.fromUser.let { it != null && it.id == MyApplication.currentUser.id }
						val user = if (isAvatar) callPickUp?.data?.toUser else callPickUp?.data?.fromUser
						viewBinding.ivAvatarNormal.visibility = View.GONE
						ImageLoader2.load(this, user?.avatar, viewBinding.ivAvatar)
						viewBinding.ivAvatar.visibility = View.VISIBLE
						viewBinding.tvNickName.setText(user?.nickname)
						viewBinding.tvNickName.visibility = View.VISIBLE
						viewBinding.tvGender.visibility = View.VISIBLE
						if (user != null) {
							viewBinding.ivRegion.setImageResource(user.getRectRegionIv(this))
						}
						viewBinding.ivRegion.visibility = View.VISIBLE
						viewBinding.tvAge.text = "·" + user?.age
						viewBinding.tvAge.visibility = View.VISIBLE
						if (!TextUtils.isEmpty(user?.intro)) {
							viewBinding.tvIntro.text = user?.intro
							viewBinding.tvIntro.visibility = View.VISIBLE
						}
						// The one-second delay leaves the peer's profile on screen before routing.
						viewBinding.root.postDelayed(routeRunnable, 1000)
					}
				}
	}

	private val timeoutRunnable = Runnable { matchVM.start(1, false) }
	private val routeRunnable = Runnable {
		if (callPickUp != null) {
			MatchActivity.start(
					this@NewMatchingUI,
					callPickUp!!
			)
		}
	}

	override fun onPause() {
		super.onPause()
		// Only mode 2 started the view model, so only that mode stops it.
		if (type == 2) {
			matchVM.stop()
		}
		subscription?.dispose()
		MyApplication.getInstance().defaultEnabled = true
		MyApplication.getInstance().pushEnabled = true

		// Removing both runnables keeps a start or a route from firing after the screen is gone.
		viewBinding.root.removeCallbacks(routeRunnable)
		viewBinding.root.removeCallbacks(timeoutRunnable)
		finish()
	}

	override fun onResume() {
		super.onResume()
		MyApplication.getInstance().pushEnabled = false
		MyApplication.getInstance().defaultEnabled = false
	}

	override fun initView() {
		super.initView()

		type = intent.getIntExtra("key_type", 2)
		val param = intent.getLongExtra("key_param", 3)
		val data = intent.getSerializableExtra("key_data") as? LiveStreamUserEntity
		if (type == 2) {
			viewBinding.root.postDelayed(timeoutRunnable, param)
		} else {
			viewBinding.ivAvatarFrame.progressMax = 5000.0F

			// This gives 1000–1999; for example, a target of 1500 is first met on the 8th tick,
			// when progress is 1600.
			targetWaitMs = Random.nextInt(1000, 2000)
		}

		setOnSingleClickListener(viewBinding.ivBack, { finish() })

		// The first tick arrives at once, so progress is already 200 on the first update.
		subscription = Observable.interval(0, 200, TimeUnit.MILLISECONDS) // 从0开始发射，每隔200ms发射一次
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe { x: Long ->
					progress += 200

					viewBinding.ivAvatarFrame.progress = progress * 1F

					if (type == 2) {
						// That is 500 ticks of 200 ms.
						if (progress >= 100000) {//超时处理
							finish()
						}
					} else {
						if (progress >= targetWaitMs) {
							// When no user entity was passed, the screen just closes.
							if (data != null) ActivityRouteUtils.openMatchGuide(this@NewMatchingUI, data)
							finish()
						}
					}
				}
	}
}
