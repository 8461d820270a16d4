// Stand-in for the HTML parser's TextNode: a run of text.
package T5;

import java.io.IOException;

public class v_2 extends p_2 {
    public final String text;

    public v_2(String text) {
        this.text = text;
    }

    /** The text as written, whitespace and all. */
    public String O() {
        return text;
    }

    /** Whether the text gathered so far ends in a space. */
    public static boolean S(StringBuilder accum) {
        return accum.length() != 0 && accum.charAt(accum.length() - 1) == ' ';
    }

    @Override
    public String C() {
        return "#text";
    }

    @Override
    public void F(Appendable out, int depth, g_2 settings) throws IOException {
        // Settings are ignored here; the library pretty-prints by them.
        out.append(text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
    }

    @Override
    public void G(Appendable out, int depth, g_2 settings) throws IOException {
    }
}
