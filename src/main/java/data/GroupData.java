package data;

/**
 * The data a group of loads produced; the dispatch tasks hand it to visitors and source
 * listeners as given.
 */
public final class GroupData {
}
