package app.nodes;

/**
 * Plain text of a document, kept as written (whitespace included).
 */
public class TextNode extends Node {

    /**
     * Kept untrimmed, so getWholeText returns whitespace exactly as written.
     */
    private final String text;

    public TextNode(String text) {
        this.text = text;
    }

    public String getWholeText() {
        return text;
    }
}
