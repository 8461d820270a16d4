package text;

import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;

/**
 * The settings that text is measured and laid out with: paint, direction, line breaking and
 * hyphenation. From API 28 the platform's own params are kept too.
 */
public final class TextLayoutCompat {

    public final TextPaint paint;

    public final TextDirectionHeuristic textDirection;

    public final int breakStrategy;

    public final int hyphenationFrequency;

    /**
     * Null when built from separate values; only the constructor taking the platform's params sets
     * it.
     */
    public final PrecomputedText.Params params;

    /**
     * Copies each setting out of the platform params, so both constructors leave the same fields
     * readable.
     */
    public TextLayoutCompat(PrecomputedText.Params params) {
        this.paint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
        this.params = params;
    }

    public TextLayoutCompat(TextPaint paint, TextDirectionHeuristic textDirection, int breakStrategy, int hyphenationFrequency) {
        this.paint = paint;
        this.textDirection = textDirection;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
        this.params = null;
    }
}
