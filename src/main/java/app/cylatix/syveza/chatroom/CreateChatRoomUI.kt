/*
 * Runs the create-chat-room screen. initView wires each row to a picker, dialog or grid that
 * writes straight into viewModel.createRoomParams and updates the matching label, and the confirm
 * button asks the view model to create the room. initObservers fills the form from
 * roomInfoLiveData and, once chatRoomLiveData emits, opens the new room and closes this screen.
 * The application's pushEnabled and defaultEnabled flags are switched off in initView and back on
 * in finish, so they stay off while this screen is open.
 */
package app.cylatix.syveza.chatroom

import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.chatroom.adapter.MicTypeAdapter
import app.cylatix.syveza.chatroom.dialog.EditContentDialog
import app.cylatix.syveza.chatroom.dialog.EditContentDialog2
import app.cylatix.syveza.chatroom.dialog.ModifyChatRoomBgDialog
import app.cylatix.syveza.chatroom.vm.CreateChatRoomVM
import app.cylatix.syveza.util.ActivityRouteUtils
import app.duoyo.bolo.R
import app.ui.binding.RoomEditBinding
import com.blankj.utilcode.util.BarUtils
import com.syveza.app.mvp.application.MyApplication
import app.media.PictureEngines as PictureSelectorHelper
import app.media.SpaceItemDecoration
import app.media.setOnSingleClickListener
import app.imageload.ImageLoader2
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import chatroom.MicUtils

class CreateChatRoomUI : TransparentStatusBar2UI<RoomEditBinding>() {

    /**
     * CoverPickCallback also writes localIconPath into this view model.
     */
    internal val viewModel by viewModels<CreateChatRoomVM>()

    lateinit var roomTypeOptionsPickerView: OptionsPickerView<String>

    lateinit var micPermissionOptionsPickerView: OptionsPickerView<String>

    /**
     * Assigned in initView. The roomInfoLiveData observer reads selectedType from it, so it must
     * be set before that observer first receives a value.
     */
    private lateinit var micNumberAdapter: MicTypeAdapter

    override fun finish() {
        super.finish()
        // Turns back on the flags that initView switched off, on every path that closes the screen
        // through finish.
        MyApplication.getInstance().pushEnabled = true
        MyApplication.getInstance().defaultEnabled = true
    }

    override fun initObservers() {
        super.initObservers()
        observeViewModels(viewModel)
        bindViewModel(viewModel)
        viewModel.roomInfoLiveData.observe(this, FunctionObserver {
            // A null room info is ignored, so the form keeps its current contents.
            it ?: return@FunctionObserver
            viewBinding.apply {
                ImageLoader2.load(this@CreateChatRoomUI, it.icon, ivCover, 0, 10)
                tvName.text = it.name
                tvType.text = MicUtils.toRoomType(it.type).getText(this@CreateChatRoomUI)
                tvIntroduce.text = it.intro
                val type = MicUtils.toMicType(it.micType)
                // Redraws the grid only when the received mic type differs from the one already
                // highlighted, which avoids a needless full refresh.
                if (type != micNumberAdapter.selectedType) {
                    micNumberAdapter.selectedType = type
                    micNumberAdapter.notifyDataSetChanged()
                }
                tvMicPermission.text = MicUtils.toMicPermission(it.micTakeType).getText(this@CreateChatRoomUI)
                // An empty background leaves ivBg as it was. The view is never hidden here.
                if (!it.bgImage.isNullOrEmpty()) {
                    ivBg.visibility = View.VISIBLE
                    ImageLoader2.load(this@CreateChatRoomUI, it.bgImage, ivBg, 0, 10)
                }
            }
        })
        viewModel.chatRoomLiveData.observe(this, FunctionObserver {
            // Finishing here also runs the overridden finish, so the push flags are turned back on
            // before the chat room is shown.
            ActivityRouteUtils.openChatRoom(this, it!!)
            finish()
        })
    }

    override fun initView() {
        super.initView()
        MyApplication.getInstance().pushEnabled = false
        MyApplication.getInstance().defaultEnabled = false
        viewBinding.apply {
            // Top padding equal to the status bar height keeps the content from being drawn under
            // the bar.
            root.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
            viewTitleBar.btnTitleBack.setOnSingleClickListener { finish() }
            val titleDrawableStart = resources.getDrawable(R.mipmap.or)
            // Auto-mirroring flips the back icon in right-to-left layouts.
            titleDrawableStart.isAutoMirrored = true
            viewTitleBar.btnTitleBack.setCompoundDrawablesRelativeWithIntrinsicBounds(titleDrawableStart, null, null, null)
            viewTitleBar.tvTitle.text = getString(R.string.a0f)
            viewTitleBar.tvTitle.visibility = View.VISIBLE
            itemCover.setOnSingleClickListener {
                PictureSelectorHelper.createSingleImagePicker(this@CreateChatRoomUI)
                    .forResult(CoverPickCallback(this@CreateChatRoomUI))
            }
            itemName.setOnSingleClickListener {
                EditContentDialog2().apply {
                    // The confirmed name goes into the create params and the label. The room info
                    // LiveData is not updated.
                    setConfirmCallback { s ->
                        viewModel.createRoomParams.name = s
                        tvName.text = s
                    }
                }.show(supportFragmentManager)
            }
            itemIntroduce.setOnSingleClickListener {
                EditContentDialog().apply {
                    onConfirmListener = { s ->
                        viewModel.createRoomParams.intro = s
                        tvIntroduce.text = s
                    }
                }.show(supportFragmentManager)
            }
            micNumberAdapter = MicTypeAdapter().apply {
                // Tapping the type that is already selected does nothing. Otherwise the highlight
                // moves, the grid redraws and the type's numeric value goes into the params.
                setOnItemClickListener { _, data, _, _ ->
                    if (data != selectedType) {
                        selectedType = data
                        notifyDataSetChanged()
                        viewModel.createRoomParams.micType = data.value
                    }
                }
                setItems(MicType.values().toList())
            }
            // Mic types are laid out three per row.
            micRecyclerView.layoutManager = GridLayoutManager(this@CreateChatRoomUI, 3)
            micRecyclerView.adapter = micNumberAdapter
            micRecyclerView.addItemDecoration(SpaceItemDecoration().build(3F, 0F))
            // Builds two parallel lists in RoomType order. The picker shows roomTypeList, and the
            // chosen index reads the same slot of roomTypeKeyList. For example, picking the second
            // entry stores the second RoomType's value and shows its text.
            val roomTypeList = arrayListOf<String>()
            val roomTypeKeyList = arrayListOf<Int>()
            for (roomType in app.cylatix.syveza.chatroom.RoomType.values()) {
                roomTypeList.add(roomType.getText(this@CreateChatRoomUI))
                roomTypeKeyList.add(roomType.value)
            }
            roomTypeOptionsPickerView = OptionsPickerBuilder(this@CreateChatRoomUI) { options1, _, _, _ ->
                viewModel.createRoomParams.type = roomTypeKeyList[options1]
                tvType.text = roomTypeList[options1]
            }
                .setTitleText(getString(R.string.qe))
                .setSubmitText(getString(R.string.qq))
                .setSubmitColor(Color.parseColor("#EB6300"))
                .setCancelColor(Color.parseColor("#EB6300"))
                .build()
            roomTypeOptionsPickerView.setPicker(roomTypeList)
            itemType.setOnSingleClickListener {
                roomTypeOptionsPickerView.show()
            }
            // Uses the same parallel-list pattern for MicPermission. The index picked in
            // roomRoomList selects the value at the same position in micPermissionKeyList.
            val roomRoomList = arrayListOf<String>()
            val micPermissionKeyList = arrayListOf<Int>()
            for (roomType in MicPermission.values()) {
                roomRoomList.add(roomType.getText(this@CreateChatRoomUI))
                micPermissionKeyList.add(roomType.value)
            }
            micPermissionOptionsPickerView = OptionsPickerBuilder(this@CreateChatRoomUI) { options1, _, _, _ ->
                viewModel.createRoomParams.micTakeType = micPermissionKeyList[options1]
                tvMicPermission.text = roomRoomList[options1]
            }
                .setTitleText(getString(R.string.qe))
                .setSubmitText(getString(R.string.qq))
                .setSubmitColor(Color.parseColor("#EB6300"))
                .setCancelColor(Color.parseColor("#EB6300"))
                .build()
            micPermissionOptionsPickerView.setPicker(roomRoomList)
            itemMicPermission.setOnSingleClickListener {
                micPermissionOptionsPickerView.show()
            }
            // Before the user picks anything, the label shows the first MicPermission's text.
            tvMicPermission.text = roomRoomList[0]

            itemBg.setOnSingleClickListener {
                ModifyChatRoomBgDialog()
                    .apply {
                        // The chosen background's id is stored even when its icon is empty. Only a
                        // non-empty icon is previewed in ivBg.
                        onItemClickListener = {
                            if (!it.item.itemIcon.isNullOrEmpty()) {
                                ivBg.visibility = View.VISIBLE
                                ImageLoader2.load(this@CreateChatRoomUI, it.item.itemIcon, ivBg, 0, 10)
                            }
                            this@CreateChatRoomUI.viewModel.createRoomParams.backgroundShopId = it.id
                        }
                    }
                    .show(supportFragmentManager)
            }
            btnConfirm.setOnSingleClickListener {
                // Creation is handed to the view model. The created room comes back through
                // chatRoomLiveData, which initObservers handles.
                viewModel.createChatRoom()
            }
        }
    }
}
