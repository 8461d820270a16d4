package common;

/**
 * Describes one side of a change reported to a Visitor; the dispatch tasks carry it through
 * as given.
 */
public final class Descriptor {
}
