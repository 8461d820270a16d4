package load;

import java.security.MessageDigest;

/**
 * Names a loaded resource. Keys that are equal feed the same bytes to the digest, so the digest
 * can name the resource's file in the disk cache.
 */
public interface ResourceKey {

    /**
     * Feed every field that tells keys apart, in a fixed order.
     */
    void updateDigest(MessageDigest digest);
}
