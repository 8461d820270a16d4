package app.tv.dispatch;

/**
 * The subject a Visitor callback is about; each task keeps the one it was built with and
 * passes it on.
 */
public final class Target {
}
