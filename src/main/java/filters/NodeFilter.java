package filters;

import java.util.function.Predicate;

import nodes.NodeType;
import select.SceneGraph;

/**
 * Tests nodes against a query; kind 2 keeps the nodes the query matches from the given root.
 */
public final class NodeFilter implements Predicate<NodeType> {

    public final SceneGraph query;

    public final NodeType root;

    /**
     * kind is not kept. Every node is matched from the same root, whatever kind is.
     */
    public NodeFilter(SceneGraph query, NodeType root, int kind) {
        this.query = query;
        this.root = root;
    }

    @Override
    public boolean test(NodeType node) {
        return query.matches(root, node);
    }
}
