package dates;

/**
 * A date text that could not be parsed; the cause holds the parser's own error.
 */
public class DateParseException extends Exception {

    /**
     * Keeps cause, so the parser's own error stays in the stack trace.
     */
    public DateParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
