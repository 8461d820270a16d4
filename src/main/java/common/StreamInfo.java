package common;

/**
 * A stream that is added to or removed from a target; the dispatch tasks carry it through as given.
 */
public final class StreamInfo {
}
