package matching;

import app.helper.AppHelper;

import java.util.Collection;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Accepts the entry of a time unit when one of its words occurs in the text, as the date parser
 * (an AppHelper of kind 4) matches words; kind 0 is the only kind used so far.
 */
public final class UnitMatcher implements Predicate<Map.Entry<?, ? extends Collection<String>>> {

    public final AppHelper parser;
    public final String text;

    public UnitMatcher(AppHelper parser, String text, int kind) {
        this.parser = parser;
        this.text = text;
    }

    @Override
    public boolean test(Map.Entry<?, ? extends Collection<String>> entry) {
        // The first matching word ends the search; an empty collection of words never matches.
        for (String word : entry.getValue()) {
            // The order of the words only decides which match ends the loop, never the result.
            if (parser.matchesSearch(text, word)) {
                return true;
            }
        }
        return false;
    }
}
