/*
 * Lets the user set the local alias of an NIM friend whose account arrives in the "imUserName"
 * intent extra. initData fills the text field with the current alias when the account is already a
 * friend. Saving first adds the account as a friend when it is not one yet, and runs applyRemark
 * only after that add succeeds. applyRemark either stores the alias or deletes the friend, then
 * returns a result to the caller and closes the screen; failed calls only log or do nothing, so
 * the screen stays open.
 */
package com.syveza.app.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import app.duoyo.bolo.R

import app.ui.binding.SetRemarksBinding

import com.base.common.base.BaseActivity
import com.syveza.app.mvp.presenter.EmptyPresenter
import com.gyf.immersionbar.ImmersionBar
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum
import com.netease.nimlib.sdk.friend.constant.VerifyType
import com.netease.nimlib.sdk.friend.model.AddFriendData
import com.netease.nimlib.sdk.friend.model.Friend

import java.util.EnumMap

import utils.StringUtils

class SetRemarksActivity : BaseActivity<EmptyPresenter>(), View.OnClickListener {
    /**
     * This is lateinit, so any access before createView assigns it throws.
     */
    private lateinit var viewBinding: SetRemarksBinding

    /**
     * Passed to setResult as the result code on both success paths, with an Intent whose
     * "iMUserName" extra holds the new alias or an empty string.
     */
    private val requestCode: Int = 4002

    /**
     * Set once in initData; when the extra is missing or empty, the save branch returns without
     * calling the friend service.
     */
    private var friendAccount: String? = null

    override fun createView(): View? {
        viewBinding = SetRemarksBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initImmersionBar() {
        ImmersionBar.with(getActivity())
            .fitsSystemWindows(true)
            .statusBarColor(R.color.x0)
            .statusBarDarkFont(true)
            .autoDarkModeEnable(true)
            .keyboardEnable(true)
            .init()
    }

    override fun initListener() {
        viewBinding.viewTitleBar.flTitleBack.setOnClickListener(this)
        viewBinding.btnConfirm.setOnClickListener(this)
        viewBinding.iBtnSetRemarks.setOnClickListener(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        friendAccount = intent.getStringExtra("imUserName")

        // For a non-friend the field stays empty, so pressing save without typing adds the account
        // and then applyRemark deletes it again.
        if (StringUtils.isNotEmpty(friendAccount)) {
            val friendService = NIMClient.getService(FriendService::class.java)
            val isMyFriend: Boolean = friendService.isMyFriend(friendAccount)
            if (isMyFriend) {
                val friend: Friend = friendService.getFriendByAccount(friendAccount)
                viewBinding.editSetRemarks.setText(friend.alias)
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.pr -> {
                viewBinding.editSetRemarks.setText("")
            }
            R.id.of -> {
                finish()
            }
            // Both isMyFriend checks query the SDK at click time, so the result reflects friend
            // changes made since initData ran.
            R.id.e9 -> {
                if (StringUtils.isEmpty(friendAccount)) {
                    return
                }
                val friendService = NIMClient.getService(FriendService::class.java)
                val isMyFriend: Boolean = friendService.isMyFriend(friendAccount)
                if (!isMyFriend) {
                    // DIRECT_ADD adds the account without a verification request; the alias update
                    // or delete waits for onSuccess, so it always targets an existing friend.
                    friendService.addFriend(
                        AddFriendData(
                            friendAccount,
                            VerifyType.DIRECT_ADD
                        )
                    )
                        .setCallback(object : RequestCallback<Void?> {
                            override fun onSuccess(p0: Void?) {
                                applyRemark(friendService)
                            }

                            // No handling here: the activity stays open and the user gets no
                            // message.
                            override fun onFailed(p0: Int) {}

                            override fun onException(p0: Throwable?) {
                                Log.e("TAG", "添加好友出错", p0)
                            }
                        })
                } else {
                    applyRemark(friendService)
                }
            }
        }
    }


    /**
     * The text is read when this runs, which on the add-friend path is after the asynchronous add
     * completes.
     */
    private fun applyRemark(friendService: FriendService) {
        val editRemarks = viewBinding.editSetRemarks.text.toString()
        // An empty remark removes the friend instead of updating the alias
        if (!StringUtils.isNotEmpty(editRemarks)) {
            friendService.deleteFriend(friendAccount, true)
                .setCallback(object : RequestCallback<Void?> {
                    override fun onSuccess(p0: Void?) {
                        val intent = Intent()
                        intent.putExtra("iMUserName", "")
                        // The result is set before finish so that the caller receives it.
                        this@SetRemarksActivity.setResult(requestCode, intent)
                        this@SetRemarksActivity.finish()
                    }

                    override fun onFailed(p0: Int) {}

                    override fun onException(p0: Throwable?) {
                        Log.e("TAG", "删除好友出错", p0)
                    }
                })
        } else {
            // Only the ALIAS entry is put in the map, so this update sends no other friend field.
            val fields: MutableMap<FriendFieldEnum, String> =
                EnumMap(FriendFieldEnum::class.java)
            fields[FriendFieldEnum.ALIAS] = editRemarks
            friendService.updateFriendFields(friendAccount, fields)
                .setCallback(object : RequestCallback<Void> {
                    override fun onSuccess(p0: Void?) {
                        val intent = Intent()
                        intent.putExtra("iMUserName", editRemarks)
                        this@SetRemarksActivity.setResult(requestCode, intent)
                        this@SetRemarksActivity.finish()
                    }

                    override fun onFailed(p0: Int) {}

                    override fun onException(p0: Throwable?) {
                        Log.e("TAG", "设置备注出错", p0)
                    }
                })
        }
    }

    /**
     * The presenter has no behaviour of its own; all work happens in this activity.
     */
    override fun createPresenter(): EmptyPresenter {
        return EmptyPresenter()
    }

}
