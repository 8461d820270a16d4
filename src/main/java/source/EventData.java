package source;

/**
 * What one load event reports; the dispatch tasks hand it to a SourceListener as given.
 */
public final class EventData {
}
