package payload;

/**
 * A payload added to or removed from a target; the dispatch tasks carry it through as given,
 * null included.
 */
public final class Payload {
}
