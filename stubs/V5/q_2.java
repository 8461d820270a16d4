// Stand-in for the HTML parser's NodeVisitor: called on entering (j) and leaving (n) each node.
package V5;

public interface q_2 {
    void j(T5.p_2 node, int depth);

    void n(T5.p_2 node, int depth);
}
