/*
 * The post list is paged by offset against whatever url is passed, so one model serves several
 * lists; like, unlike and translate each take a single id or text.
 */
package chat.view;

import com.base.common.mvp.MvpModel;

import listener.ResultCallback;

/**
 * The dynamic feed's calls: a page of posts from a list url, like and unlike a post, and translating a text.
 * Results arrive through the callback.
 */
public interface UrlProvider extends MvpModel {
    void loadPostList(String url, int offset, ResultCallback callback);

    void likePost(long postId, ResultCallback callback);

    void unlikePost(long postId, ResultCallback callback);

    void translate(String text, ResultCallback callback);
}
