package app.selection;

/**
 * The rules a track selector chooses tracks by.
 */
public final class SelectorParameters {
}
