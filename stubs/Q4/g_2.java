// Stand-in for Kotlin's regex match result: gives the text a group matched, by the group's index.
package Q4;

import java.util.regex.MatchResult;

public class g_2 {

    public final MatchResult match;

    public g_2(MatchResult match) {
        this.match = match;
    }

    /** The text of the group at this index, or null when it took part in no match. */
    public Object a(int index) {
        return this.match.group(index);
    }
}
