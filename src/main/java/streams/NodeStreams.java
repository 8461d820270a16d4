package streams;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import nodes.NodeType;

/**
 * Streams over trees of nodes.
 */
public final class NodeStreams {

    /**
     * The root and all nodes below it, depth first with parents before children, that are of
     * the given class.
     */
    public static <T extends NodeType> Stream<T> streamOf(NodeType root, Class<T> type) {
        // The whole tree is gathered before filtering, so the order is the visit order: the root,
        // then each child's subtree in turn.
        List<NodeType> nodes = new ArrayList<>();
        addAll(root, nodes);
        return nodes.stream().filter(type::isInstance).map(type::cast);
    }

    /**
     * Recursive, so it uses one stack frame per level of the tree.
     */
    private static void addAll(NodeType node, List<NodeType> nodes) {
        nodes.add(node);
        for (NodeType child : node.children) {
            addAll(child, nodes);
        }
    }
}
