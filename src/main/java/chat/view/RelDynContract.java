package chat.view;

import com.base.common.mvp.MvpModel;

import listener.ResultCallback;

/**
 * Post operations (report, list, fetch); each result arrives through the callback, and nothing is returned.
 */
public interface RelDynContract extends MvpModel {

    void loadRelDynList(String relDynId, ResultCallback resultCallback);

    void fetchRelDyn(String relDynId, ResultCallback resultCallback);

    void reportRelDyn(String relDynId, String reason, String description, ResultCallback resultCallback);
}
