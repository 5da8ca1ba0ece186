/*
 * Shows an incoming call screen built from the call data held in the activity-scoped
 * FakeVideoCallVM: the caller's avatar, region, nickname and price, with either a muted looping
 * intro video or a still portrait. A looping ringtone starts in onViewReady, and both players are
 * released in onDestroyView. Refuse asks for confirmation before viewModel.hangUp, and accept
 * requests microphone and camera permissions before viewModel.accept. A hang-up message on the
 * event bus closes the activity when its call id matches the shown call.
 */
package app.cylatix.syveza.fm

import app.media.setOnSingleClickListener
import android.media.MediaPlayer
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.TwoButtonDialog
import app.cylatix.syveza.mvvm.vm.FakeVideoCallVM
import app.duoyo.bolo.R
import com.syveza.app.mvp.bean.CallDialBean
import com.syveza.app.mvp.bean.CallHangUpBean
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import util.JsonUtil
import fragment.BaseDialogFragment
import fragment.BaseViewBindingFragment
import app.ui.binding.CallRequestBinding
import app.imageload.ImageLoader2

class FakeVideoCallFm : BaseViewBindingFragment<CallRequestBinding>(), View.OnClickListener {

    /**
     * Ringtone player, created in onViewReady and released and cleared in onDestroyView.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * Set only when the caller has an intro video, so it stays null otherwise and every use goes
     * through a safe call.
     */
    var exoPlayer: ExoPlayer? = null
    /**
     * Scoped to the host activity, so callDial is read from the same instance the activity fills.
     */
    val viewModel: FakeVideoCallVM by activityViewModels()

    override fun initObservers(view: View) {
        super.initObservers(view)
        LiveDataBus.with("NIM/freeCall/hangUp", String::class.java)
            .observe(this) { message ->
                val callHangUpBean = JsonUtil.fromJson(message, CallHangUpBean::class.java)
                val callId = callHangUpBean?.data?.call?.id
                // Nullable ids are compared with equals, so a message whose id can't be read also
                // matches when callDial has no call id.
                if (callId == viewModel.callDial?.data?.call?.id) {
                    requireActivity().finish()
                }
            }
    }

    override fun onViewInitialized(view: View) {
        super.onViewInitialized(view)
        val callDialBean: CallDialBean? = viewModel.callDial
        ImageLoader2.loadAvatar(
            requireContext(),
            callDialBean?.data?.fromUser?.avatar,
            binding.ivAvatar
        )
        // The region resource is applied only when getRegionIv returns non-null.
        callDialBean?.data?.fromUser?.getRegionIv(getContext() as FragmentActivity)?.let {
            binding.ivRegion.setImageResource(it)
        }
        binding.tvNickname.text = callDialBean?.data?.fromUser?.nickname
        // Only call type 1 changes the status text; other types keep the layout's text.
        if (callDialBean?.data?.call?.type == 1) {
            binding.tvCallStatus.setText(R.string.q3)
        }
        val videoIntro = callDialBean?.data?.fromUser?.videoIntro
        // A null or empty intro shows the portrait image and hides the player view.
        if (videoIntro.isNullOrEmpty()) {
            binding.ivCover.visibility = View.VISIBLE
            binding.playerView.visibility = View.GONE
            ImageLoader2.loadImage(requireContext(), callDialBean?.data?.fromUser?.portrait, binding.ivCover)
        } else {
            val exoPlayer = ExoPlayer.Builder(requireContext()).build()
            this.exoPlayer = exoPlayer
            exoPlayer.volume = 0f // Mute the video
            // Repeating all makes the single intro clip loop for as long as the screen is shown.
            exoPlayer.repeatMode = Player.REPEAT_MODE_ALL

            binding.playerView.useController = false
            binding.playerView.player = exoPlayer
            binding.ivCover.visibility = View.GONE
            binding.playerView.visibility = View.VISIBLE
            val mediaItem = MediaItem.fromUri(callDialBean?.data?.fromUser?.videoIntro?:"")
            exoPlayer.setMediaItem(mediaItem)
            // With playWhenReady set before prepare, playback starts as soon as buffering
            // finishes.
            exoPlayer.playWhenReady = true
            exoPlayer.prepare()
        }
        // The non-null assertions require callDial with non-null data and call, otherwise a
        // NullPointerException is thrown; a goldPrice of 30 shows "30" followed by the q4 text.
        binding.tvPrice.text =
            "${callDialBean?.data!!.call!!.goldPrice}" + "" + getString(R.string.q4)
        // A positive price hides the free tip; otherwise the tip shows, and the badge shows
        // freeCount only when it is above zero, so 2 shows "2" and 0 hides it.
        if (callDialBean?.data!!.call!!.goldPrice > 0) {
            binding.priceFreeTipView.visibility = View.GONE
        } else {
            binding.priceFreeTipView.visibility =
                if (callDialBean?.data!!.call!!.goldPrice <= 0) View.VISIBLE else View.GONE
            val freeCount: Int = callDialBean?.data!!.call!!.freeCount
            binding.tvFreeNum.visibility =
                if (callDialBean?.data!!.call!!.freeCount > 0) View.VISIBLE else View.GONE
            binding.tvFreeNum.text = freeCount.toString()
        }
        // These checks read the visibility set above, so they must stay after the price block.
        if (binding.btnAccept.visibility == View.VISIBLE) {
            startAcceptAnimation()
        }
        if (binding.priceFreeTipView.visibility == View.VISIBLE) {
            startPriceTipAnimation()
        }
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        // The ringtone comes from the call.mp3 asset and is prepared synchronously before it
        // starts.
        mediaPlayer = MediaPlayer()
        mediaPlayer?.isLooping = true
        val afd = requireContext().assets.openFd("call.mp3")
        mediaPlayer?.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
        mediaPlayer?.prepare()
        mediaPlayer?.start()
        binding.btnRefuse.setOnSingleClickListener(this)
        binding.btnAccept.setOnSingleClickListener(this)
    }

    fun startAcceptAnimation() {
        // Clearing first makes a repeated call replace the running animation.
        binding.btnAccept.clearAnimation()
        // Pivots on the button's centre and swings between -30 and 30 degrees, reversing every 500
        // ms without end.
        val rotateAnimation = RotateAnimation(
            -30f, 30f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotateAnimation.duration = 500
        rotateAnimation.repeatCount = Animation.INFINITE
        rotateAnimation.repeatMode = Animation.REVERSE

        binding.btnAccept.startAnimation(rotateAnimation)
    }

    fun startPriceTipAnimation() {
        binding.priceFreeTipView.clearAnimation()
        // Moves the tip from 20 pixels above its place down to rest and back, reversing every 500
        // ms.
        val animation = TranslateAnimation(
            0f, 0f,
            -20f, 0f
        )
        animation.duration = 500
        animation.repeatCount = Animation.INFINITE
        animation.repeatMode = Animation.REVERSE

        binding.priceFreeTipView.startAnimation(animation)
    }

    override fun onClick(v: View?) {
        if (v == binding.btnRefuse) {

                // Only the right button triggers hangUp, so any other way of closing the dialog
                // leaves the call ringing.
                val dialog: BaseDialogFragment<*> = TwoButtonDialog.Builder()
                    .setContent(getString(R.string.pz))
                    .setTitle(getString(R.string.qe))
                    .setRight(getString(R.string.a1)) { viewModel.hangUp() }
                    .build()
            dialog.show(childFragmentManager)

        } else if (v == binding.btnAccept) {
            val permissions = mutableListOf<String>()
            permissions.add("android.permission.RECORD_AUDIO")
            permissions.add("android.permission.CAMERA")
            XXPermissions.with(getActivity())
                .permission(permissions)
                .request(object : OnPermissionCallback {
                    // Accept proceeds whatever allGranted reports.
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        viewModel.accept()
                    }

                    override fun onDenied(
                        permissions: MutableList<String>?,
                        doNotAskAgain: Boolean
                    ) {
                        // An ordinary denial does nothing and the screen keeps ringing; accept
                        // proceeds only when the user chose not to be asked again.
                        if (doNotAskAgain) {
                            viewModel.accept()

                        }
                    }
                })

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is detached from the view before it is released.
        binding.playerView.player = null
        exoPlayer?.release()
        binding.btnAccept.clearAnimation()
        binding.priceFreeTipView.clearAnimation()
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
