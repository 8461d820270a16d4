package app.nodes;

/**
 * One node of a parsed document; NodeVisitor walks them.
 */
public abstract class Node {
}
