package engine;

import model.LoadEntry;

/**
 * Loads a model's data from its source. The callbacks that come back check loadEntry, so a reply
 * from an earlier attempt is ignored.
 */
public final class SourceLoader {

    /** The settings of the load this loader works for. */
    public static final class Settings {
        public final CacheStrategy cacheStrategy;

        public Settings(CacheStrategy cacheStrategy) {
            this.cacheStrategy = cacheStrategy;
        }
    }

    /**
     * Its cacheStrategy decides whether fetched data is written to the disk cache.
     */
    public final Settings helper;
    public final LoadReadyCallback callback;
    /** The load now running, or null. */
    public volatile LoadEntry loadEntry;
    /** The key of the attempt now running. */
    public SourceCacheKey originalKey;
    /** Data waiting to be written to the disk cache. */
    public Object dataToCache;

    public SourceLoader(Settings helper, LoadReadyCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }
}
