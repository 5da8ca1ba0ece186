package chat.view;

import com.base.common.mvp.MvpModel;

import listener.ResultCallback;

/**
 * The dynamic feed's calls: a page of posts from a list url, like and unlike a post, and translating a text.
 * Results arrive through the callback.
 */
public interface UrlProvider extends MvpModel {
    void toggleRecommend(String url, int offset, ResultCallback callback);

    void loadRecommendList(long postId, ResultCallback callback);

    void loadRecommendDetail(long postId, ResultCallback callback);

    void loadRecommendItem(String text, ResultCallback callback);
}
