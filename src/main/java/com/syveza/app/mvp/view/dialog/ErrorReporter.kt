/*
 * Star-rating dialog. Each star tap stores a rating from 1 to 5 and redraws all five star images
 * and the title. OK always records 4 under "rating_count" in the preferences file named by
 * UserConfigName. It submits the rating only if a star was chosen, and runs the confirm listener
 * only for five stars. Dismiss clears the listener, so a listener serves one showing.
 */
package com.syveza.app.mvp.view.dialog

import app.media.setOnSingleClickListener
import android.content.Context
import android.view.View
import app.duoyo.bolo.R
import com.blankj.utilcode.util.SPUtils
import base.BaseCenterDialog
import app.api2.RatingApi
import app.config.UserConfigName
import app.ui.binding.RatingDialogBinding

/**
 * 评分弹窗，评五星时回调确认监听
 */
class ErrorReporter(context: Context) : BaseCenterDialog<RatingDialogBinding>(context) {
    /**
     * -1 means no star has been tapped yet. onOkClick submits nothing while rating is 0 or below.
     */
    private var rating = -1
    /**
     * Set through setOnConfirmListener, which returns this for chaining. dismiss sets it back to
     * null.
     */
    var confirmListener: View.OnClickListener? = null

    fun setOnConfirmListener(listener: View.OnClickListener): ErrorReporter {
        this.confirmListener = listener
        return this
    }


    override fun bindListeners() {
        super.bindListeners()
        binding.btnCancel.setOnSingleClickListener(this::onCancelClick)
        binding.btnOK.setOnSingleClickListener(this::onOkClick)
        binding.ivStar1.setOnClickListener(this::onStar1Click)
        binding.ivStar2.setOnClickListener(this::onStar2Click)
        binding.ivStar3.setOnClickListener(this::onStar3Click)
        binding.ivStar4.setOnClickListener(this::onStar4Click)
        binding.ivStar5.setOnClickListener(this::onStar5Click)
    }

    private fun onCancelClick(view: View?) {
        dismiss()
    }

    private fun onOkClick(view: View?) {
        // This is written on every OK press, whatever the rating, even when no star was chosen.
        SPUtils.getInstance(UserConfigName.userConfigName()).put("rating_count", 4)
        if (rating > 0) {
            RatingApi.submitRating(rating, null)
        }
        // The listener must run before dismiss, because dismiss nulls it out.
        if (rating == 5) {
            if (confirmListener != null) {
                confirmListener!!.onClick(view)
            }
            dismiss()
        } else {
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Dropping the listener keeps it from being called on a later showing.
        confirmListener = null
    }

    private fun onStar1Click(view: View?) {
        setRating(1)
    }

    private fun onStar2Click(view: View?) {
        setRating(2)
    }

    private fun onStar3Click(view: View?) {
        setRating(3)
    }

    private fun onStar4Click(view: View?) {
        setRating(4)
    }

    private fun onStar5Click(view: View?) {
        setRating(5)
    }

    /**
     * A rating of n shows R.mipmap.na on stars 1 to n and R.mipmap.n_ on the rest. For example, 3
     * fills stars 1–3 with na and stars 4–5 with n_. A value outside 1..5 matches no branch, so
     * the images stay as they were. The field and title still change in that case.
     */
    fun setRating(rating: Int) {
        this.rating = rating
        when (rating) {
            1 -> {
                binding.ivStar1.setImageResource(R.mipmap.na)
                binding.ivStar2.setImageResource(R.mipmap.n_)
                binding.ivStar3.setImageResource(R.mipmap.n_)
                binding.ivStar4.setImageResource(R.mipmap.n_)
                binding.ivStar5.setImageResource(R.mipmap.n_)
            }

            2 -> {
                binding.ivStar1.setImageResource(R.mipmap.na)
                binding.ivStar2.setImageResource(R.mipmap.na)
                binding.ivStar3.setImageResource(R.mipmap.n_)
                binding.ivStar4.setImageResource(R.mipmap.n_)
                binding.ivStar5.setImageResource(R.mipmap.n_)
            }

            3 -> {
                binding.ivStar1.setImageResource(R.mipmap.na)
                binding.ivStar2.setImageResource(R.mipmap.na)
                binding.ivStar3.setImageResource(R.mipmap.na)
                binding.ivStar4.setImageResource(R.mipmap.n_)
                binding.ivStar5.setImageResource(R.mipmap.n_)
            }

            4 -> {
                binding.ivStar1.setImageResource(R.mipmap.na)
                binding.ivStar2.setImageResource(R.mipmap.na)
                binding.ivStar3.setImageResource(R.mipmap.na)
                binding.ivStar4.setImageResource(R.mipmap.na)
                binding.ivStar5.setImageResource(R.mipmap.n_)
            }

            5 -> {
                binding.ivStar1.setImageResource(R.mipmap.na)
                binding.ivStar2.setImageResource(R.mipmap.na)
                binding.ivStar3.setImageResource(R.mipmap.na)
                binding.ivStar4.setImageResource(R.mipmap.na)
                binding.ivStar5.setImageResource(R.mipmap.na)
            }
        }
        // Every rating up to 4 takes string ea, including 0 or negative values. Only 5 and above
        // take e_.
        if (rating <= 4) {
            binding.tvTitle.text = context.getString(R.string.ea)
        } else {
            binding.tvTitle.text = context.getString(R.string.e_)
        }
    }
}
