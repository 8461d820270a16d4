package select;

import java.util.ArrayList;

import nodes.NodeType;

/**
 * The nodes a query matched, in tree order.
 */
public class NodeList extends ArrayList<NodeType> {
}
