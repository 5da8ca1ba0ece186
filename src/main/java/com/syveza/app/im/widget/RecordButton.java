/*
 * Turns a button into a hold-to-talk voice recorder. Pressing it opens a dialog and starts an AAC
 * recording, and the recorder's callbacks run a one-second timer that is shown on the button
 * label. While the finger is held, moving above the button's top edge switches the dialog and
 * label into cancel mode, and releasing there discards the recording. Finishing, cancelling,
 * failing and too-short recordings all end by dismissing the dialog. The dismiss listener then
 * resets the seconds, stops the recorder, disposes the timer and restores the idle label.
 */
package com.syveza.app.im.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.duoyo.bolo.R;

import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import util.ResourceUtil;
import utils.StringUtils;
import util.ToastUtils2;

public class RecordButton extends AppCompatButton{
    /**
     * Elapsed seconds taken from the timer tick. The touch handler reads it to redraw the label,
     * and every dialog dismiss resets it to 0.
     */
    public long recordSeconds=0;
    /**
     * Each startRecording call replaces this with a new recorder, so stop and cancel act only on
     * the latest one.
     */
    public AudioRecorder audioRecorder;
    public OnFinishedRecordListener finishedRecordListener;
    public Dialog recordDialog;
    /**
     * recordIcon and hintView stay null until the first showRecordDialog call, which is why
     * onTouchEvent checks them before use.
     */
    public ImageView recordIcon;
    public TextView hintView;
    /**
     * Null whenever no timer is running, so disposeTimer can safely be called more than once.
     */
    public Disposable timerDisposable;

    public void setOnFinishedRecordListener(OnFinishedRecordListener finishedRecordListener) {
        this.finishedRecordListener = finishedRecordListener;
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordButton(Context context) {
        super(context);
    }

    public final DialogInterface.OnDismissListener dismissListener = this::onDialogDismiss;

    /**
     * Runs on every dismissal path (finish, cancel, too-short clip, failure), so this cleanup is
     * not repeated in each path.
     */
    private void onDialogDismiss(DialogInterface dialog) {
        recordSeconds=0;
        stopRecording();
        disposeTimer();
        setText(R.string.s8);
    }

    public final void startTimer(){
        // interval(0, 1, SECONDS) emits 0 at once, then 1, 2, 3 one second apart. Ticks are
        // delivered on the main thread because updateTimer changes the view.
        timerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateTimer);
    }

    public final void disposeTimer(){
        if(timerDisposable!=null){
            timerDisposable.dispose();
            timerDisposable=null;
        }
    }

    /**
     * The label is skipped while the button is selected (cancel mode), so the cancel text is not
     * overwritten by a tick. recordSeconds is still updated.
     */
    private void updateTimer(Long time) throws Exception {
        recordSeconds=time;
        if(!isSelected()) setText(StringUtils.format(ResourceUtil.getString(getContext(),R.string.sc),time));
    }

    public final void showRecordDialog() {
        // A new dialog and layout are built on every press, replacing the views held in recordIcon
        // and hintView.
        recordDialog = new Dialog(getContext(), R.style.a3h);
        @SuppressLint("InflateParams")
        View view= View.inflate(getContext(),R.layout.fr,null);
        recordIcon=view.findViewById(R.id.a4a);
        hintView=view.findViewById(R.id.a4b);
        // Resource id 0 clears the icon; the cancel icon appears only when the finger is above the
        // button.
        recordIcon.setImageResource(0);
        recordIcon.setVisibility(VISIBLE);
        hintView.setVisibility(VISIBLE);
        hintView.setText(R.string.sb);
        recordDialog.setContentView(view,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = recordDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        startRecording();
        recordDialog.show();
        recordDialog.setOnDismissListener(dismissListener);
        if(finishedRecordListener!=null)finishedRecordListener.onRecordStarted();
    }

    public final void finishRecordingWith(File file,long duration){
        recordDialog.dismiss();
        if(finishedRecordListener!=null)finishedRecordListener.onRecordFinished(file,duration);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y =  event.getY();
        // Dragging above the button (y < 0) switches into cancel mode
        if(hintView!=null&&recordIcon!=null&&y<0){
            hintView.setText(R.string.sd);
            recordIcon.setImageResource(R.mipmap.it);
            setText(R.string.s9);
            setSelected(true);
        }else if(hintView!=null){
            hintView.setText(R.string.sb);
            recordIcon.setImageResource(0);
            setText(StringUtils.format(ResourceUtil.getString(getContext(),R.string.sc),recordSeconds));
            setSelected(false);
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                showRecordDialog();
                // Forces normal state after a press, because the dialog views did not exist yet
                // when the position check above ran.
                if(hintView!=null){
                    hintView.setText(R.string.sb);
                    recordIcon.setImageResource(0);
                    setText(StringUtils.format(ResourceUtil.getString(getContext(),R.string.sc),recordSeconds));
                    setSelected(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing above the button cancels, otherwise the recording is completed
                if (y >= 0) stopRecording();
                else if (y < 0) cancelRecording();
                // Restores the idle label and leaves cancel mode, however the gesture ended.
                setText(R.string.s8);
                setSelected(false);
                break;
        }
        return true;
    }

    public final void startRecording() {
        IAudioRecordCallback audioRecordCallback=new IAudioRecordCallback() {
            @Override
            public void onRecordReady() {

            }

            @Override
            public void onRecordStart(File audioFile, RecordType recordType) {
                startTimer();
            }

            @Override
            public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
                // Example: an audioLength of 1 or less takes the else branch, which deletes the
                // file and shows a toast instead of calling the listener.
                if(audioLength>1){
                    finishRecordingWith(audioFile,audioLength);
                }else{//录音时间过短
                    recordDialog.dismiss();
                    audioFile.delete();
                    ToastUtils2.show(getContext(),R.string.sa);
                }
                disposeTimer();
            }

            @Override
            public void onRecordFail() {
                cancelRecording();
                // Asks for microphone permission after a failure if it is missing. Both result
                // callbacks are empty, so recording starts again only on a new press.
                if(!XXPermissions.isGranted(getContext(),android.Manifest.permission.RECORD_AUDIO)){
                    XXPermissions.with(getContext())
                            .permission(android.Manifest.permission.RECORD_AUDIO)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean flag) {

                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean flag) {

                                }
                            });
                }
                disposeTimer();
            }

            @Override
            public void onRecordCancel() {
                cancelRecording();
                disposeTimer();
            }

            @Override
            public void onRecordReachedMaxTime(int maxTime) {
                ToastUtils2.show(getContext(),R.string.s_);
                audioRecorder.handleEndRecord(true, maxTime);
            }
        };
        audioRecorder = new AudioRecorder(getContext(), RecordType.AAC, 0, audioRecordCallback);
        audioRecorder.startRecord();
    }

    public final void stopRecording() {
        // The null check covers a dismiss before any recorder exists. Passing false here, and true
        // in cancelRecording, is the only difference between keeping and discarding.
        if(audioRecorder!=null) audioRecorder.completeRecord(false);
    }

    /**
     * Dismisses first, so the dismiss listener's reset runs before the recorder is told to cancel
     * and the listener is notified.
     */
    public void cancelRecording() {
        recordDialog.dismiss();
        audioRecorder.completeRecord(true);
        if(finishedRecordListener!=null)finishedRecordListener.onRecordCancelled();
    }

    public interface OnFinishedRecordListener{
        void onRecordStarted();
        /**
         * Receives the recorder's long length, widened to float.
         */
        void onRecordFinished(File file,float duration);
        void onRecordCancelled();
    }

}
