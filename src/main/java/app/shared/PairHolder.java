package app.shared;

/**
 * Two values kept together, where one role needs both.
 */
public final class PairHolder {

    /**
     * Either value may be null; the constructor stores both as given.
     */
    public final Object first;
    public final Object second;

    public PairHolder(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
