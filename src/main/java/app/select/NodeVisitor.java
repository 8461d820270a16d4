package app.select;

import app.nodes.Node;

/**
 * Told of each node of a tree walk: head on entering it, tail on leaving it after its children.
 * depth is 0 for the node the walk starts at.
 */
public interface NodeVisitor {

    void head(Node node, int depth);

    /**
     * Called only after every child of node has had both head and tail.
     */
    void tail(Node node, int depth);
}
