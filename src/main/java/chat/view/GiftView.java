/*
 * showGiftDialog gets isSuccess together with the loaded map, while the wallet and sent-gift
 * results arrive as raw strings.
 */
package chat.view;

import com.base.common.mvp.MvpView;

import java.util.Map;

/**
 * Gifts during a call: the gift list with the wallet (keyed by their paths), the wallet alone, and a sent gift.
 */
public interface GiftView extends MvpView {
    void showGiftDialog(boolean isSuccess, Map<String, String> map);

    void onWalletLoaded(String response);

    void onGiftSent(String resultStr);
}
