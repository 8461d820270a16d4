package app.nodes;

/**
 * A CDATA section; getText is its content without the markers.
 */
public class CDataNode extends Node {

    private final String text;

    /**
     * The text is stored as given, with no markers added or removed.
     */
    public CDataNode(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
