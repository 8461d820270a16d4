package engine;

import com.bumptech.glide.load.DataSource;

/**
 * Which fetched data is worth keeping in the disk cache.
 */
public enum CacheStrategy {
    /** Nothing is kept. */
    NONE,
    /** Only data fetched from the network is kept, since local data is cheap to read again. */
    AUTOMATIC,
    /** Data from the network and from local files is kept. */
    ALL;

    /**
     * Data that came from memory or from a disk cache is never stored again, and NONE stores
     * nothing.
     */
    public boolean isDataCacheable(DataSource source) {
        switch (this) {
            case AUTOMATIC:
                return source == DataSource.REMOTE;
            case ALL:
                return source == DataSource.REMOTE || source == DataSource.LOCAL;
            default:
                return false;
        }
    }
}
