// Stand-in for the HTML parser's Node: a name and the markup it writes before and after its children.
package T5;

import java.io.IOException;

public abstract class p_2 {

    /** The parent element; null for a root. */
    public k_2 i;

    /** The next sibling, or null for a last child or a root. */
    public p_2 B() {
        if (i == null) {
            return null;
        }
        int index = i.children.indexOf(this) + 1;
        return index < i.children.size() ? i.children.get(index) : null;
    }

    /** The node's name, "#text" for text nodes. */
    public abstract String C();

    /** Writes the opening output (tag, attributes or text). */
    public abstract void F(Appendable out, int depth, g_2 settings) throws IOException;

    /** Writes the closing output. */
    public abstract void G(Appendable out, int depth, g_2 settings) throws IOException;
}
