package app.player;

/**
 * String joins for messages and paths.
 */
public final class StringUtils {

	/**
	 * Appends the separator and the name to the path already in the builder.
	 */
	public static String joinPath(StringBuilder path, String separator, String name) {
		// path is changed: the separator and name stay appended after the call.
		return path.append(separator).append(name).toString();
	}

	public static String concat3(String first, String second, String third) {
		return first + second + third;
	}

	/**
	 * The prefix followed by the value, as in "Unable to ... for class x.Y".
	 */
	public static String describeOrEqual(Object value, String prefix) {
		// A null value gives the text "null" after the prefix.
		return prefix + value;
	}
}
