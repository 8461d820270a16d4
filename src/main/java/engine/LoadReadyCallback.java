package engine;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import load.ResourceKey;

/**
 * Told by a source loader when its data is fetched, when the fetch failed, or when the work must
 * run again (reason 2: to write fetched data to the cache first).
 */
public interface LoadReadyCallback {

    void reschedule(int reason);

    /**
     * source tells where data came from, which the cache strategy uses to decide whether data is
     * written to disk.
     */
    void onDataFetched(ResourceKey sourceKey, Object data, DataFetcher fetcher, DataSource source, ResourceKey attemptedKey);

    void onFetchFailed(ResourceKey attemptedKey, Exception e, DataFetcher fetcher, DataSource source);
}
