package source;

/**
 * Names the source an event came from; listeners tell sources apart by this object.
 */
public final class SourceId {
}
