package app.codec;

/**
 * Rates a codec for sorting: a higher score puts it first.
 */
public interface ScoreProvider {

    /**
     * Only the order of scores counts; higher sorts first.
     */
    int getScore(Object codecInfo);
}
