package locale;

import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The words one language uses in relative dates such as "3 hours ago": the words for each time
 * unit, words that stand for a fixed amount of a unit, and what separates words (empty for
 * languages that write words together).
 */
public final class DateLocale {

    /**
     * Short forms such as "hrs" are words for their unit too. Only DAYS has a special case.
     */
    public static final DateLocale ENGLISH = new DateLocale(" ",
            units(new String[]{"second", "seconds", "sec", "secs"}, new String[]{"minute", "minutes", "min", "mins"},
                    new String[]{"hour", "hours", "hr", "hrs"}, new String[]{"day", "days"}, new String[]{"week", "weeks"},
                    new String[]{"month", "months"}, new String[]{"year", "years"}),
            Collections.singletonMap(ChronoUnit.DAYS, Collections.singletonMap("yesterday", 1)));

    /**
     * Weeks have two words; a unit may list any number of forms.
     */
    public static final DateLocale CHINESE = new DateLocale("",
            units(new String[]{"秒"}, new String[]{"分钟"}, new String[]{"小时"}, new String[]{"天"},
                    new String[]{"周", "星期"}, new String[]{"个月"}, new String[]{"年"}),
            Collections.singletonMap(ChronoUnit.DAYS, Collections.singletonMap("昨天", 1)));

    private final String wordSeparator;
    private final Map<ChronoUnit, Collection<String>> units;
    private final Map<ChronoUnit, Map<String, Integer>> specialCases;

    public DateLocale(String wordSeparator, Map<ChronoUnit, Collection<String>> units, Map<ChronoUnit, Map<String, Integer>> specialCases) {
        this.wordSeparator = wordSeparator;
        this.units = units;
        this.specialCases = specialCases;
    }

    /**
     * Arrays must come in the order seconds, minutes, hours, days, weeks, months, years. Fewer
     * than seven throws ArrayIndexOutOfBoundsException, and extra ones are ignored.
     */
    private static Map<ChronoUnit, Collection<String>> units(String[]... words) {
        ChronoUnit[] order = {ChronoUnit.SECONDS, ChronoUnit.MINUTES, ChronoUnit.HOURS, ChronoUnit.DAYS, ChronoUnit.WEEKS, ChronoUnit.MONTHS, ChronoUnit.YEARS};
        // LinkedHashMap keeps that order, which asMap relies on.
        Map<ChronoUnit, Collection<String>> map = new LinkedHashMap<>();
        for (int i = 0; i < order.length; i++) {
            // Arrays.asList is fixed-size, so words cannot be added or removed through it.
            map.put(order[i], Arrays.asList(words[i]));
        }
        return map;
    }

    public String wordSeparator() {
        return wordSeparator;
    }

    /** The words for each unit, from the smallest unit up. */
    public Map<ChronoUnit, Collection<String>> asMap() {
        // Returns the map itself, not a copy.
        return units;
    }

    /** Words that stand for an amount of a unit, such as "yesterday" for 1 day. */
    public Map<ChronoUnit, Map<String, Integer>> specialCases() {
        // For the built-in locales this is an immutable single-entry map.
        return specialCases;
    }
}
