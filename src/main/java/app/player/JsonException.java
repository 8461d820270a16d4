package app.player;

/**
 * A JSON document that cannot be written or built as asked.
 */
public class JsonException extends RuntimeException {

	/**
	 * Unchecked, so code building JSON need not declare or catch it.
	 */
	public JsonException(String message) {
		super(message);
	}
}
