// Stand-in for Glide's DataFetcher (fetches one piece of data and reports it to a callback).
package com.bumptech.glide.load.data;

import com.bumptech.glide.load.DataSource;

/**
 * Glide's fetcher also loads, cleans up, cancels and names its class.
 */
public interface DataFetcher {

    /** Where this fetcher's data comes from. */
    DataSource getDataSource();

    /** Told once per load: the data, or why there is none. */
    interface DataCallback {

        void onDataReady(Object data);

        void onLoadFailed(Exception e);
    }
}
