package nodes;

import java.util.ArrayList;
import java.util.List;

/**
 * A named node of a tree, with its children in order.
 */
public class NodeType {

    public final String name;

    /**
     * The list itself is final but open; children are added to it directly, in order.
     */
    public final List<NodeType> children = new ArrayList<>();

    public NodeType(String name) {
        this.name = name;
    }
}
