package common;

/**
 * The one shared defaults object; item tasks look it up, so it is made once and reused.
 */
public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();

    /**
     * Private, so INSTANCE stays the only Defaults.
     */
    private Defaults() {
    }
}
