package callback;

/**
 * Told when a pushed item is to be played; isCurrent says whether it replaces what plays now.
 */
public interface ResultCallback {
    void openPushAgent(boolean isCurrent);
}
