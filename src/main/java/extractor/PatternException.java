package extractor;

/**
 * A pattern that found nothing in the text it was given.
 */
public class PatternException extends Exception {

    /**
     * Only a message; there is no cause, since only the match failed.
     */
    public PatternException(String message) {
        super(message);
    }
}
