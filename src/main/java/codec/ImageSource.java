package codec;

/**
 * The options an encode runs with; writing a stream to a file needs none of them, so it holds no
 * values yet.
 */
public final class ImageSource {
}
