package datasource;

/**
 * Makes a new reader for each piece of media a player opens.
 */
public interface SourceFactory {

    /**
     * Each call should give a new reader for one piece of media.
     */
    DataReader createDataSource();
}
