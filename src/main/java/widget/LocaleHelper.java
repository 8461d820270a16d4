package widget;

import android.icu.text.DecimalFormatSymbols;

import java.util.Locale;

/**
 * Locale data for text direction.
 */
public final class LocaleHelper {

    /**
     * The number symbols of the locale, among them its digits.
     */
    public static DecimalFormatSymbols toLanguages(Locale locale) {
        // Needs API 24, where android.icu first appears.
        return DecimalFormatSymbols.getInstance(locale);
    }
}
