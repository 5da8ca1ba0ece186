/*
 * One shared instance exposes the cache key names as instance fields, read through getInstance().
 */
package helper;

/**
 * Keys of the chat screen's cached values.
 */
public class CacheKeys {

    private static final CacheKeys INSTANCE = new CacheKeys();

    /** The gift list last loaded, as the server's JSON. */
    public final String giftListCacheKey = "gift_list_cache";

    public static CacheKeys getInstance() {
        return INSTANCE;
    }
}
