package event;

/**
 * Detail passed along when an item task is built; the task does not keep it.
 */
public final class EventDetail {
}
