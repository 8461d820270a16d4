package cache;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A SHA-256 digest kept in a pool, since making one is costly and each is used by one thread at
 * a time.
 */
public final class DigestHolder {

    public final MessageDigest digest;

    public DigestHolder() {
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is not expected; it is rethrown
            // unchecked.
            throw new RuntimeException(e);
        }
    }
}
