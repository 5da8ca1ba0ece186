/*
 * Pages through one user's private pictures in a ViewPager2, starting at the position given in the
 * intent. The pictures come from the intent's bean when present, otherwise from PrivatePictureVM.
 * The config reply is handed to UnlockPriceSetter, and rebinding the pages updates each locked
 * page's price. Tapping a locked page asks the view model to unlock it. On success the change is
 * announced on EventBus and the list reloads, keeping the page being viewed.
 */
package app.cylatix.syveza.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.mvvm.vm.PrivatePictureVM
import app.imageload.ImageLoader2
import app.media.setOnSingleClickListener
import app.ui.binding.LockedPictureBinding
import app.ui.binding.PrivatePictureBinding
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.PrivatePictureBean
import org.greenrobot.eventbus.EventBus

/**
 * 私密照片: a user's private pictures, one a page; a locked one is unlocked with gold.
 * Extras: "privatePictureBean" (may be absent), "userId" (Long), "currentPosition" (Int).
 */
class PrivatePictureUI : TransparentStatusBar2UI<PrivatePictureBinding>() {

    private val viewModel: PrivatePictureVM by viewModels()
    private val pictureAdapter = PictureAdapter()
    /**
     * Stays 0 when the intent carries no userId.
     */
    private var userId: Long = 0
    private var currentPosition = 0

    override fun initView() {
        super.initView()
        userId = intent.getLongExtra("userId", 0)
        currentPosition = intent.getIntExtra("currentPosition", 0)
        viewBinding.vpPrivatePicture.adapter = pictureAdapter
        // as? gives null for a missing or mismatched extra, which leaves the list empty so that
        // initData loads it.
        val bean = intent.getSerializableExtra("privatePictureBean") as? PrivatePictureBean
        if (bean != null) {
            showPictures(bean)
        }
    }

    private fun showPictures(bean: PrivatePictureBean) {
        pictureAdapter.items = bean.list ?: emptyList()
        pictureAdapter.notifyDataSetChanged()
        // Without smooth scrolling the opening page appears at once. On a reload, this is the page
        // the observer saved.
        viewBinding.vpPrivatePicture.setCurrentItem(currentPosition, false)
    }

    override fun initObservers() {
        super.initObservers()
        observeViewModels(viewModel)
        viewModel.configLiveData.observe(this) {
            UnlockPriceSetter(it)
            pictureAdapter.notifyDataSetChanged()
        }
        viewModel.pictureLiveData.observe(this) {
            // A reload keeps the page being looked at.
            if (pictureAdapter.itemCount > 0) {
                // The first list keeps the intent's position; later lists save where the user is
                // before the list is replaced.
                currentPosition = viewBinding.vpPrivatePicture.currentItem
            }
            showPictures(it)
        }
        viewModel.unlockLiveData.observe(this) {
            if (it.isSuccess) {
                EventBus.getDefault().post(RefreshPrivatePictureEvent())
                // Reloading shows the unlocked page with its image instead of the cover.
                viewModel.getPrivatePicture(false, userId)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

    override fun initData() {
        super.initData()
        viewModel.getConfig()
        // Without the pictures passed in, they are loaded here.
        if (pictureAdapter.itemCount == 0) {
            // A passed bean whose list is empty also counts as missing.
            viewModel.getPrivatePicture(true, userId)
        }
    }

    private inner class PictureAdapter : RecyclerView.Adapter<PictureAdapter.Holder>() {
        var items: List<PrivatePictureBean.PrivatePicture> = emptyList()

        inner class Holder(val binding: LockedPictureBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val binding = LockedPictureBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return Holder(binding)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val picture = items[position]
            val binding = holder.binding
            // Both branches set both containers' visibility because holders are recycled between
            // pages.
            if (picture.unlocked) {
                binding.clUnlocked.visibility = View.VISIBLE
                binding.clBeLocked.visibility = View.GONE
                ImageLoader2.load(this@PrivatePictureUI, picture.image, binding.pvPrivatePicture)
            } else {
                binding.clUnlocked.visibility = View.GONE
                binding.clBeLocked.visibility = View.VISIBLE
                ImageLoader2.load(this@PrivatePictureUI, picture.image, binding.ivCover)
                // The price is the configured unlock price, kept app-wide by UnlockPriceSetter.
                binding.tvCoin.text = MyApplication.sessionCode.toString()
                // The listener stays on a recycled holder, but clBeLocked is GONE for unlocked
                // pictures, so only a locked page can send an unlock.
                binding.clBeLocked.setOnSingleClickListener { viewModel.unlock(picture.id) }
            }
        }
    }
}
