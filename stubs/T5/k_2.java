// Stand-in for the HTML parser's Element: a tag and its child nodes.
package T5;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class k_2 extends p_2 {
    public final Tag q;
    public final List<p_2> children = new ArrayList<>();

    public k_2(String name) {
        this.q = new Tag(name);
    }

    /** Adds the node as the last child; returns this element. */
    public k_2 appendChild(p_2 child) {
        child.i = this;
        children.add(child);
        return this;
    }

    /** Whether the tag has this name. */
    public boolean y(String name) {
        return q.name.equals(name);
    }

    /** Text keeps its whitespace under a whitespace-preserving element (pre, textarea) at any depth. */
    public static boolean Y(p_2 node) {
        // The library looks at most six levels up.
        for (p_2 n = node; n != null; n = n.i) {
            if (n instanceof k_2 && ((k_2) n).q.preservesWhitespace) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String C() {
        return q.name;
    }

    @Override
    public void F(Appendable out, int depth, g_2 settings) throws IOException {
        out.append('<').append(q.name).append('>');
    }

    @Override
    public void G(Appendable out, int depth, g_2 settings) throws IOException {
        // The library also drops end tags of img, hr and other empty tags.
        if (!y("br")) {
            out.append("</").append(q.name).append('>');
        }
    }

    /** What a tag's name says about its layout. */
    public static final class Tag {
        private static final Set<String> BLOCKS = Set.of("html", "body", "div", "p", "h1", "h2", "h3", "h4", "h5", "h6", "ul",
            "ol", "li", "pre", "textarea", "blockquote", "table", "tr", "td", "th");

        public final String name;
        /** Starts a block of text. */
        public final boolean q;
        /** Is written on lines of its own; every block tag is. */
        public final boolean r;
        public final boolean preservesWhitespace;

        public Tag(String name) {
            this.name = name;
            this.q = BLOCKS.contains(name);
            this.r = q;
            this.preservesWhitespace = name.equals("pre") || name.equals("textarea");
        }
    }
}
