// Stand-in for the HTML parser's StringUtil: appends text with each run of whitespace made one space.
package S5;

public final class g_2 {

    /** With stripLeading, whitespace before the first other character is dropped too. */
    public static void a(StringBuilder accum, String text, boolean stripLeading) {
        boolean lastWasWhite = false;
        boolean reachedText = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Unlike the library, no-break spaces are not collapsed.
            if (c == ' ' || c == '\t' || c == '\n' || c == '\f' || c == '\r') {
                if ((stripLeading && !reachedText) || lastWasWhite) {
                    continue;
                }
                accum.append(' ');
                lastWasWhite = true;
            } else {
                accum.append(c);
                lastWasWhite = false;
                reachedText = true;
            }
        }
    }
}
