package app.nodes;

/**
 * The contents of a script or style element, which are data rather than text.
 */
public class DataNode extends Node {

    /**
     * Returned whole by getWholeData, with no trimming or escaping applied.
     */
    private final String data;

    public DataNode(String data) {
        this.data = data;
    }

    public String getWholeData() {
        return data;
    }
}
