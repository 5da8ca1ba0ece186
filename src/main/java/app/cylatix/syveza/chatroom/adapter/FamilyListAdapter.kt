/*
 * Shows family entries as full-width cards with a join button. setupLayout fixes the card width
 * and margins and loads the level badge drawable. bind fills icon, name, counts, an optional intro
 * and a type label, and decides whether join is shown. onBindData registers tvJoin as a click
 * target through the base adapter. The badge field is shared across rows and holds whatever
 * setupLayout last loaded.
 */
package app.cylatix.syveza.chatroom.adapter

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import app.cylatix.syveza.chatroom.entity.FamilyListEntity
import app.duoyo.bolo.R
import app.imageload.ImageLoader2
import app.ui.binding.FamilyItemBinding
import baserecycler.BaseRecyclerAdapter
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import androidx.core.content.ContextCompat

class FamilyListAdapter : BaseRecyclerAdapter<FamilyItemBinding, FamilyListEntity>() {
    /**
     * Null until setupLayout loads it; bind skips the badge while it is null.
     */
    private var levelBadge: Drawable? = null
    private val screenWidth = ScreenUtils.getScreenWidth()
    private val itemMargin = SizeUtils.dp2px(16f)

    /**
     * Read only in bind, so a change reaches rows as they are bound again.
     */
    var showJoinButton: Boolean = true
        set(value) {
            field = value
        }

    override fun onBindData(data: FamilyListEntity, position: Int, binding: FamilyItemBinding) {
        super.onBindData(data, position, binding)
        val tvJoin = binding.tvJoin
        addClickListener(tvJoin, data, position, binding)
    }

    override fun setupLayout(binding: FamilyItemBinding) {
        super.setupLayout(binding)

        // Card width is the screen minus a 16 dp margin on each side, e.g. 1080 - 2 × 48 = 984 px
        // at density 3.
        val lp =
            android.widget.FrameLayout.LayoutParams(
                screenWidth - itemMargin * 2,
                android.widget.FrameLayout.LayoutParams.WRAP_CONTENT)
        lp.setMarginStart(itemMargin)
        lp.setMarginEnd(itemMargin)
        binding.root.layoutParams = lp

        levelBadge = ContextCompat.getDrawable(context, R.mipmap.i9)
        // Auto-mirroring flips the badge in right-to-left layouts.
        levelBadge?.isAutoMirrored = true
    }

    override fun bind(binding: FamilyItemBinding, data: FamilyListEntity, position: Int) {
        ImageLoader2.loadRoundImage(
            binding.root.context,
            data.icon,
            binding.ivFamilyPortrait,
            placeHolder = R.mipmap.h3,
            radius = 10
        )
        binding.tvFamilyName.text = data.name
        binding.tvFamilyMemberCount.text = data.members.toString()
        binding.tvLevel.text = data.level.toString()

        // isEmpty is true for both null and empty intros, and either one hides the view.
        if (TextUtils.isEmpty(data.intro)) {
            binding.tvIntro.visibility = View.GONE
        } else {
            binding.tvIntro.visibility = View.VISIBLE
            binding.tvIntro.text = data.intro
        }

        val type = FamilyListEntity.getTypeStr(data.type)
        if (TextUtils.isEmpty(type)) {
            binding.tvType.visibility = View.GONE
        } else {
            binding.tvType.visibility = View.VISIBLE
            binding.tvType.text = type
        }

        // Join appears only when the flag is on and role equals 1.
        binding.tvJoin.visibility =
            if (showJoinButton && data.role == 1) View.VISIBLE else View.GONE
        levelBadge?.let {
            binding.ivLevel.background = it
        }
    }
}
