package event;

/**
 * Extra data passed along when a stream task is built; the task does not keep it.
 */
public final class EventExtra {
}
