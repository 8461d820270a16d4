package model;

import com.bumptech.glide.load.data.DataFetcher;

import load.ResourceKey;

/**
 * One way to load a model's data: the key the data is cached under, and the fetcher that gets it.
 */
public final class LoadEntry {

    public final ResourceKey sourceKey;
    public final DataFetcher fetcher;

    /**
     * Both fields are stored as given; neither is checked for null.
     */
    public LoadEntry(ResourceKey sourceKey, DataFetcher fetcher) {
        this.sourceKey = sourceKey;
        this.fetcher = fetcher;
    }
}
