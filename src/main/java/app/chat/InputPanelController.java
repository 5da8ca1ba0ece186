/*
 * Switches a chat input bar between the soft keyboard and a fixed-height panel below it. It also
 * has a toggle that swaps the toolbar for a record button. forActivity creates the controller, and
 * fluent setters store the views and attach click and touch listeners. The handlers dereference
 * panelLayout, panelView, editText, toggleButton, recordButton and toolbarLayout without null
 * checks, so every setter must run before the user can interact. Keyboard height is measured from
 * the window's visible frame, and positive values are cached under "share_preference_tag".
 * showPanel hides the keyboard, and hidePanel can bring it back.
 */
package app.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.duoyo.bolo.R;

import com.base.common.util.event.Event;
import com.syveza.app.im.widget.RecordButton;

import utils.CacheUtils;

import eventbus.EventBus;

public class InputPanelController {
    public int panelHeight;
    public Activity activity;
    public EditText editText;
    public View triggerView;
    public View panelView;
    public RecordButton recordButton;
    public ConstraintLayout toolbarLayout;
    public ImageView toggleButton;
    public RelativeLayout panelLayout;
    public boolean walletMode = false;
    public InputMethodManager inputMethodManager;

    /**
     * Runs on every touch of the edit text. When the finger lifts while the panel is open, it
     * closes the panel and reopens the keyboard. If a keyboard height has been cached, onPrepare
     * runs first and onPanelReady runs 200 ms later.
     */
    private boolean handleTouch(View view, MotionEvent motionEvent) {
        hideTriggerSelection();
        //抬起手指时收起面板并弹出键盘
        if (motionEvent.getAction() == MotionEvent.ACTION_UP &&
                panelLayout.isShown()) {
            // A positive cached value means measureKeyboardHeight has seen an open keyboard at
            // least once.
            if (CacheUtils.getInt("share_preference_tag", 0) > 0) {
                onPrepare();
                hidePanel(true);
                editText.postDelayed(this::onPanelReady, 200);
            } else {
                hidePanel(true);
            }
        }
        // Returning false leaves the touch unconsumed, so the EditText still handles focus and
        // cursor placement itself.
        return false;
    }

    private void showSoftKeyboard() {
        inputMethodManager.showSoftInput(editText, 0);
    }

    /**
     * Sets only the activity and the input method service. Every view must then be supplied
     * through the setters.
     */
    public static InputPanelController forActivity(Activity activity) {
        InputPanelController controller = new InputPanelController();
        controller.activity = activity;
        controller.inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        return controller;
    }

    /**
     * 点击按钮时：面板已显示则收起面板并弹出键盘，否则显示面板
     */
    private void handleTriggerClick(View panelTrigger, View view2) {

        editText.clearFocus();
        hideTriggerSelection();

        // There are three cases. If the panel is open with its content visible, the panel closes
        // and the keyboard returns. Otherwise, whether the panel is open without content, the
        // keyboard is up, or nothing is open, the trigger is selected and the content and panel
        // are shown.
        if (panelLayout.isShown()) {
            // panelView is the content inside panelLayout. If the layout is visible but the
            // content is not, only the content is revealed.
            if (panelView.isShown()) {
                hideTriggerSelection();
                if (CacheUtils.getInt("share_preference_tag", 0) > 0) {
                    onPrepare();
                    hidePanel(true);
                    onPanelReady();
                } else {
                    hidePanel(true);
                }
            } else {
                panelTrigger.setSelected(true);
                showContent();
                showPanel();
                // A selected toggle means record mode. performClick runs onToggleClick, which
                // switches back to text mode so the toolbar shows beside the panel.
                if (toggleButton.isSelected()) {
                    toggleButton.performClick();
                }
            }
        } else if (isKeyboardShown()) {
            panelTrigger.setSelected(true);
            showContent();
            onPrepare();
            showPanel();
            onPanelReady();
            if (toggleButton.isSelected()) {
                toggleButton.performClick();
            }

        } else {
            panelTrigger.setSelected(true);
            showContent();
            showPanel();
            if (toggleButton.isSelected()) {
                toggleButton.performClick();
            }
        }

    }

    public final void onPrepare() {
    }

    public final void onPanelReady() {
    }

    public void hideTriggerSelection() {
        if (triggerView != null) {
            triggerView.setSelected(false);
        }
    }

    /**
     * Scans the decor view's direct children for one whose resource entry name is
     * "navigationBarBackground". Children with View.NO_ID are skipped before the lookup.
     */
    public final boolean hasNavigationBar(Activity activity) {
        boolean isHasBar = false;
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        //在根节点寻找
        for (int i = 0; i < root.getChildCount(); i++) {
            root.getChildAt(i).getContext().getPackageName();
            int id = root.getChildAt(i).getId();
            if (id != View.NO_ID && "navigationBarBackground".equals(activity.getResources().getResourceEntryName(root.getChildAt(i).getId()))) {
                isHasBar = true;
                break;
            }
        }
        return isHasBar;
    }

    /**
     * Looks up the platform dimen navigation_bar_height. It returns 0 for a null context, or when
     * getIdentifier finds nothing and returns 0.
     */
    public final int getNavigationBarHeight(Context context) {
        int navigationBarHeight = 0;
        if (context == null) {
            return navigationBarHeight;
        }
        Resources rs = context.getResources();
        int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0) {
            navigationBarHeight = rs.getDimensionPixelSize(id);
        }

        return navigationBarHeight;
    }


    public InputPanelController setTriggerView(View triggerView) {
        this.triggerView = triggerView;
        // The lambda passes the captured trigger and the clicked view, which here are the same
        // view.
        triggerView.setOnClickListener(v -> handleTriggerClick(triggerView, v));
        return this;
    }

    public InputPanelController setRecordButton(RecordButton recordButton) {
        this.recordButton = recordButton;
        return this;
    }

    public InputPanelController setToolbarLayout(ConstraintLayout constraintLayout) {
        this.toolbarLayout = constraintLayout;
        return this;
    }

    public InputPanelController setToggleButton(ImageView imageView) {
        toggleButton = imageView;
        imageView.setOnClickListener(v -> onToggleClick(imageView, v));
        return this;
    }


    /**
     * Flips the selection. Selected means record mode: the record button is visible, the toolbar
     * is INVISIBLE and keeps its space, and the edit text is limited to one line. Unselected
     * restores the toolbar and unlimited lines.
     */
    private void onToggleClick(ImageView imageView, View v) {
        imageView.setSelected(!imageView.isSelected());
        if (imageView.isSelected()) {
            imageView.setImageResource(R.mipmap.jr);
            recordButton.setVisibility(View.VISIBLE);
            toolbarLayout.setVisibility(View.INVISIBLE);
            editText.setMaxLines(1);
         } else {
            imageView.setImageResource(R.mipmap.jq);
            recordButton.setVisibility(View.INVISIBLE);
            toolbarLayout.setVisibility(View.VISIBLE);
            editText.setMaxLines(Integer.MAX_VALUE);
         }
    }

    public InputPanelController setPanel(View panelView, int panelHeight) {
        this.panelView = panelView;
        this.panelHeight = panelHeight;
        return this;
    }

    /**
     * The keyboard height is the root view height minus the bottom of the visible frame, minus the
     * navigation bar height when one is found. For example, a root of 2340, r.bottom of 1380 and a
     * bar of 130 give 830, which is then cached.
     */
    public final int measureKeyboardHeight() {
        Rect r = new Rect();

        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int height = activity.getWindow().getDecorView().getRootView().getHeight() - r.bottom;
        if (hasNavigationBar(activity)) {
            height -= getNavigationBarHeight(activity);
        }

        // Only positive heights are stored, so a closed keyboard keeps the last measured height in
        // the cache.
        if (height > 0) {
            CacheUtils.putInt("share_preference_tag", height);
        }

        return height;
    }

    public final void showContent() {
        // walletMode chooses which EventBus request to post, "get_im_wallet" or "get_gift_list",
        // before the content becomes visible.
        if (!walletMode) {
            EventBus.post(new Event<>("get_gift_list"));
        } else {
            EventBus.post(new Event<>("get_im_wallet"));
        }
        panelView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public final boolean isKeyboardShown() {
        return measureKeyboardHeight() > 0;
    }

    public void hidePanel(boolean showKeyboard) {
        // When the panel is not shown, nothing happens, and the keyboard is not opened either.
        if (panelLayout.isShown()) {
            panelLayout.setVisibility(View.GONE);
            if (showKeyboard) {
                focusAndShowKeyboard();
            }
        }
    }

    public InputPanelController setPanelLayout(RelativeLayout panelLayout) {
        this.panelLayout = panelLayout;
        return this;
    }

    @SuppressLint("ClickableViewAccessibility")
    public InputPanelController setEditText(EditText editText) {
        this.editText = editText;
        // Focus is requested at setup so the field is ready for input.
        this.editText.requestFocus();
        this.editText.setOnTouchListener((view, motionEvent) -> handleTouch(view, motionEvent));
        return this;
    }

    public final void focusAndShowKeyboard() {
        editText.requestFocus();
        // showSoftInput is posted so it runs on a later pass of the message loop, after the focus
        // request has been handled.
        editText.post(this::showSoftKeyboard);
    }

    //收起键盘，按设定高度显示面板
    public final void showPanel() {
        int height = panelHeight;
        // The keyboard is hidden first, then panelHeight from setPanel is written into the layout
        // params before the panel becomes visible.
        hideKeyboard();
        ViewGroup.LayoutParams params = panelLayout.getLayoutParams();
        params.height = height;
        panelLayout.setVisibility(View.VISIBLE);
    }


}
