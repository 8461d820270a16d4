package track;

/**
 * The settings that tracks are chosen by; every TrackEntry built under them keeps them.
 */
public final class TrackConfig {
}
