package select;

import nodes.NodeType;

/**
 * A query that tells whether a node of a tree matches. A query that keeps state between nodes
 * (e.g. a count) clears it in reset, which runs before each search.
 */
public abstract class SceneGraph {

    /**
     * Does nothing by default; a query that keeps state must override it, or the state carries
     * over between searches.
     */
    public void reset() {
    }

    /**
     * root is the node the search started from; node is the one being tested.
     */
    public abstract boolean matches(NodeType root, NodeType node);
}
