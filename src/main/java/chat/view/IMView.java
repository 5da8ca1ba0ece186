package chat.view;

import com.base.common.mvp.MvpView;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * Callbacks the chat screen receives: history pages, the user card, the intimacy result, a
 * translation, a sent gift, the gift list and the wallet, each with the server's JSON.
 */
public interface IMView extends MvpView {

    void onIntimacyLoaded(boolean success, String result, boolean flag);

    void onTranslateResult(boolean success, String data, int position);

    void onGiftSent(String result, int giftId);

    void onGiftListLoaded(String result);

    void onMessageHistory(List<IMMessage> messageList);

    void onUserCardLoaded(String result, String imageList, boolean showGiftPrompt);

    void onWalletLoaded(String result);
}
