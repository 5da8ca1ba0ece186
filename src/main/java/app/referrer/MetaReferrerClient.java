/*
 * One shared instance queues every request on its single worker thread. That thread queries the
 * provider authorities in PROVIDERS in turn, then calls back from the same thread with the first
 * row found or with one failure message.
 */
package app.referrer;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reads the Meta install referrer that the Facebook, Instagram or Facebook Lite app keeps for
 * this app's Facebook app id (their InstallReferrerProvider), off the caller's thread.
 */
public final class MetaReferrerClient {
    /**
     * Array order is the order tried; the first authority that returns a row wins.
     */
    public static final String[] PROVIDERS = {
            "com.facebook.katana.provider.InstallReferrerProvider",
            "com.instagram.contentprovider.InstallReferrerProvider",
            "com.facebook.lite.provider.InstallReferrerProvider"
    };

    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * The nested holder creates the instance on the first getInstance call.
     */
    public static final class Holder {
        public static final MetaReferrerClient INSTANCE = new MetaReferrerClient();
    }

    public static MetaReferrerClient getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The first provider that answers gives install_referrer, is_ct and actual_timestamp; with
     * none the callback gets a failure.
     */
    public void requestReferrer(final Context context, final String fbAppId, final MetaReferrerCallback callback) {
        executor.execute(() -> {
            for (String authority : PROVIDERS) {
                Cursor cursor = null;
                try {
                    Uri uri = Uri.parse("content://" + authority + "/" + fbAppId);
                    cursor = context.getContentResolver().query(uri,
                            new String[]{"install_referrer", "is_ct", "actual_timestamp"}, null, null, null);
                    // A null cursor or an empty one moves on to the next authority.
                    if (cursor != null && cursor.moveToFirst()) {
                        JSONObject info = new JSONObject();
                        info.put("install_referrer", cursor.getString(cursor.getColumnIndexOrThrow("install_referrer")));
                        info.put("is_ct", cursor.getInt(cursor.getColumnIndexOrThrow("is_ct")));
                        info.put("actual_timestamp", cursor.getLong(cursor.getColumnIndexOrThrow("actual_timestamp")));
                        callback.onSuccess(info);
                        // return ends the task at once, so onFailure is not called; finally still
                        // closes the cursor.
                        return;
                    }
                } catch (Exception ignored) {
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            callback.onFailure("meta installreferrer not found");
        });
    }
}
