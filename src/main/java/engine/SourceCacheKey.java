package engine;

import load.ResourceKey;

import java.security.MessageDigest;

/**
 * The disk-cache key for source data: the source's key together with the signature that marks
 * its version.
 */
public final class SourceCacheKey implements ResourceKey {

    public final ResourceKey sourceKey;
    public final ResourceKey signature;

    public SourceCacheKey(ResourceKey sourceKey, ResourceKey signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public void updateDigest(MessageDigest digest) {
        // The source key goes in before the signature. Swapping them changes the digest, and with
        // it every cache file name.
        sourceKey.updateDigest(digest);
        signature.updateDigest(digest);
    }
}
