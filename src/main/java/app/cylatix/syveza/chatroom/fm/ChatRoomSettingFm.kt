/*
 * Builds the chat room settings screen. Each row opens a picker, a dialog or a child fragment, and
 * each confirmed choice goes to the activity-shared ChatRoomVM through its modify calls instead of
 * being written to the views. The views are filled only by bindRoomInfo, which runs whenever the
 * view model's chatRoom or roomInfo LiveData emits, so an edit appears once the view model
 * publishes new room data. The mic-type grid adapter and both option pickers are created in
 * onViewReady and read by later callbacks, so onViewReady must run before room data is bound. The
 * status bar is switched to light mode while the screen is shown and back when its view is
 * destroyed.
 */
package app.cylatix.syveza.chatroom.fm

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.cylatix.syveza.chatroom.MicPermission
import app.cylatix.syveza.chatroom.MicType
import app.cylatix.syveza.chatroom.RoomType
import app.cylatix.syveza.chatroom.adapter.MicTypeAdapter
import app.cylatix.syveza.chatroom.dialog.EditContentDialog
import app.cylatix.syveza.chatroom.dialog.EditContentDialog2
import app.cylatix.syveza.chatroom.dialog.ModifyChatRoomBgDialog
import app.cylatix.syveza.chatroom.entity.RoomInfoEntity
import app.cylatix.syveza.chatroom.vm.ChatRoomVM
import app.cylatix.syveza.chatroom.vm.extend.*
import app.cylatix.syveza.dialog.TwoButtonDialog
import app.duoyo.bolo.R
import app.imageload.ImageLoader2
import app.media.PictureEngines as MediaPicker
import app.media.SpaceItemDecoration
import app.media.setOnSingleClickListener
import app.ui.binding.PhotoCountBinding
import app.ui.binding.RoomSettingsBinding
import baserecycler.BaseRecyclerAdapter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import fragment.BaseFragment
import fragment.BaseViewBindingFragment
import chatroom.MicUtils
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView

class ChatRoomSettingFm : BaseViewBindingFragment<RoomSettingsBinding>() {

    /**
     * Scoped to the host activity, so this fragment shares room state with other screens of the
     * same activity.
     */
    private val viewModel: ChatRoomVM by activityViewModels()
    /**
     * Holds the currently selected MicType; bindRoomInfo updates it and the grid click listener
     * compares taps against it.
     */
    private lateinit var micNumberAdapter: MicTypeAdapter
    private lateinit var roomTypeOptionsPickerView: OptionsPickerView<String>
    private lateinit var micPermissionOptionsPickerView: OptionsPickerView<String>

    /**
     * Undoes the light status bar set in onViewReady.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        BarUtils.setStatusBarLightMode(requireActivity(), false)
    }

    override fun isTouchDisabled(): Boolean {
        // With no child fragments open, the screen removes itself from baseUI and reports the
        // touch as handled.
        if (childFragmentManager.fragments.isEmpty()) {
            baseUI?.removeFragment(this)
            return true
        }
        val list = childFragmentManager.fragments
        // Children are checked newest first, so the topmost visible BaseFragment is asked before
        // the ones under it.
        list.reversed().forEach {
            if (it is BaseFragment) {
                if (it.isVisible && it.isTouchDisabled()) {
                    return true
                }
            }
        }
        return true
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        BarUtils.setStatusBarLightMode(requireActivity(), true)
        // Top padding equal to the status bar height keeps the content below the bar.
        binding.root.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        binding.viewTitleBar.btnTitleBack.setOnSingleClickListener({ baseUI?.removeFragment(this) })
        val drawable = resources.getDrawable(R.mipmap.or)
        // Auto-mirroring flips the back arrow in right-to-left layouts.
        drawable.isAutoMirrored = true
        binding.viewTitleBar.btnTitleBack.setCompoundDrawablesRelativeWithIntrinsicBounds(
            drawable,
            null,
            null,
            null
        )
        binding.viewTitleBar.tvTitle.text = getString(R.string.a0f)
        binding.viewTitleBar.tvTitle.isVisible = true
        binding.itemCover.setOnSingleClickListener({
            //更换封面
            val picPicker = MediaPicker.createSingleImagePicker(requireContext())
            picPicker.forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(picResult: ArrayList<LocalMedia>) {
                    // Only the first picked item is used; an empty result or a cancel changes
                    // nothing.
                    picResult.takeIf { it.isNotEmpty() }?.let { list ->
                        list[0].let {
                            viewModel.modifyChatRoomCover(it.availablePath)
                        }
                    }
                }

                override fun onCancel() {

                }
            })
        })
        binding.itemName.setOnSingleClickListener({
            //更换名字
            val dialog = EditContentDialog2()
            // The dialog opens prefilled with the current name from getRoomInfo.
            dialog.setContent(viewModel.getRoomInfo().name)
            dialog.setConfirmCallback {
                viewModel.modifyChatRoomName(it)
            }
            dialog.show(childFragmentManager)
        })
        binding.itemIntroduce.setOnSingleClickListener({
            //更换简介
            val dialog = EditContentDialog()
            dialog.withContent(viewModel.getRoomInfo().intro)
            dialog.onConfirmListener = {
                viewModel.modifyChatRoomIntro(it)
            }
            dialog.show(childFragmentManager)
        })
        micNumberAdapter = MicTypeAdapter()
        micNumberAdapter.setOnItemClickListener(object :
            BaseRecyclerAdapter.OnItemClickListener<PhotoCountBinding, MicType> {
            override fun onClick(
                view: View,
                data: MicType,
                position: Int,
                binding: PhotoCountBinding
            ) {
                // Tapping the already selected mic type does nothing. Any other type asks for
                // confirmation first, and only the right button sends data.value to the view
                // model. The grid selection itself changes later, when bindRoomInfo sees the new
                // micType.
                if (data != micNumberAdapter.selectedType) {
                    val dialog = TwoButtonDialog.Builder().setTitle(getString(R.string.wi))
                        .setContent(getString(R.string.a0e)).setLeft(getString(R.string.qe))
                        .setRight(getString(R.string.qq)) {
                            it.dismissAllowingStateLoss()
                            viewModel.modifyChatRoomMicType(data.value)
                        }.build()
                    dialog.show(childFragmentManager)
                }
            }
        })
        micNumberAdapter.setItems(MicType.values().toList())
        binding.micRecyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.micRecyclerView.adapter = micNumberAdapter
        binding.micRecyclerView.addItemDecoration(SpaceItemDecoration().setSpace(3f, 0f))
        // Two parallel lists: picker row i shows roomTypeList[i] and stands for roomTypeValue[i],
        // so the callback maps the chosen row back to its enum value.
        val roomTypeList = arrayListOf<String>()
        val roomTypeValue = arrayListOf<Int>()
        RoomType.values().forEach {
            roomTypeList.add(it.getText(requireContext()))
            roomTypeValue.add(it.value)
        }
        roomTypeOptionsPickerView = OptionsPickerBuilder(
            requireContext()
        ) { options1: Int, options2: Int, options3: Int, v: View? ->
            viewModel.modifyChatRoomType(roomTypeValue[options1])
        }.build()
        roomTypeOptionsPickerView.setPicker(roomTypeList)
        val type = viewModel.chatRoom.value?.room?.type ?: 0
        // Preselects the room's current type. If the room is null the type falls back to 0. If the
        // type is not in roomTypeValue, indexOf returns -1 and the picker keeps its default row.
        val index = roomTypeValue.indexOf(type)
        if (index >= 0) {
            roomTypeOptionsPickerView.setSelectOptions(index)
        }
        binding.itemType.setOnSingleClickListener({ roomTypeOptionsPickerView.show() })

        // Same parallel-list scheme as the room types, used here for the mic take permission.
        val permissionTextList = arrayListOf<String>()
        val micPermissionValue = arrayListOf<Int>()
        MicPermission.values().forEach {
            permissionTextList.add(it.getText(requireContext()))
            micPermissionValue.add(it.value)
        }
        micPermissionOptionsPickerView = OptionsPickerBuilder(
            requireContext()
        ) { options1: Int, options2: Int, options3: Int, v: View? ->
            viewModel.modifyChatRoomMicPermission(micPermissionValue[options1])
        }.build()
        micPermissionOptionsPickerView.setPicker(permissionTextList)
        val takeType = viewModel.chatRoom.value?.room?.micTakeType ?: 0
        val takeTypeIndex = micPermissionValue.indexOf(takeType)
        if (takeTypeIndex >= 0) {
            micPermissionOptionsPickerView.setSelectOptions(takeTypeIndex)
        }
        binding.itemMicPermission.setOnSingleClickListener({
            micPermissionOptionsPickerView.show()
        })
        binding.tvMicPermission.text = permissionTextList[0]

        //修改背景
        binding.itemBg.setOnSingleClickListener({
            val dialog = ModifyChatRoomBgDialog()
            dialog.onItemClickListener = {
                viewModel.modifyChatRoomBg(it)
            }
            dialog.show(childFragmentManager)
        })
        //Id
        binding.itemId.setOnSingleClickListener({
            // Copies cuteId only when room data is loaded; otherwise the tap does nothing.
            viewModel.chatRoom.value?.room?.let {
                ClipboardUtils.copyText("RoomId", it.cuteId)
                ToastUtils.showShort(getString(R.string.n))
            }
        })
        //黑名单和踢人列表
        binding.itemBlackList.setOnSingleClickListener({
            // The list screen is added into containerFm as a child fragment, which is what
            // isTouchDisabled inspects.
            addFragment(ChatRoomBlackListAndKickListFm(), binding.containerFm.id)
        })
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        // Both sources feed the same binder, so whichever emits last decides what the views show.
        viewModel.chatRoom.observe(this) {
            bindRoomInfo(it.room)
        }
        viewModel.roomInfo.observe(this) {
            bindRoomInfo(it)
        }
    }


    /**
     * Null room info leaves every view unchanged. This method reads micNumberAdapter, so it
     * depends on onViewReady having created it first.
     */
    private fun bindRoomInfo(roomInfo: RoomInfoEntity?) {
        roomInfo?.let {
            ImageLoader2.load(requireContext(), it.icon, binding.ivCover, 0, 10)
            binding.tvName.text = it.name
            // MicUtils turns the raw int codes into enums so that their localized text can be
            // shown.
            binding.tvType.text = MicUtils.toRoomType(it.type).getText(requireContext())
            binding.tvIntroduce.text = it.intro
            val micType = MicUtils.toMicType(it.micType)
            // The grid is redrawn only when the mic type actually changes, not on every emission.
            if (micType != micNumberAdapter.selectedType) {
                micNumberAdapter.selectedType = micType
                micNumberAdapter.notifyDataSetChanged()
            }
            binding.tvMicPermission.text =
                MicUtils.toMicPermission(it.micTakeType).getText(requireContext())
            // ivBg is only ever made visible here; an empty bgImage leaves its visibility and
            // image as they were.
            if (!it.bgImage.isNullOrEmpty()) {
                binding.ivBg.isVisible = true
                ImageLoader2.load(requireContext(), it.bgImage, binding.ivBg, 0, 10)
            }
            binding.tvRoomId.text = it.cuteId
        }
    }
}
