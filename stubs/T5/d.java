// Stand-in for the HTML parser's CDataNode: text written out unescaped inside a CDATA section.
package T5;

import java.io.IOException;

public class d extends v_2 {

    public d(String text) {
        super(text);
    }

    @Override
    public String C() {
        return "#cdata";
    }

    @Override
    public void F(Appendable out, int depth, g_2 settings) throws IOException {
        out.append("<![CDATA[").append(text);
    }

    @Override
    public void G(Appendable out, int depth, g_2 settings) throws IOException {
        out.append("]]>");
    }
}
