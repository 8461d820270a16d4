package datasource;

/**
 * Makes the reader for data that is not on the device, such as http uris.
 */
public interface UpstreamFactory {

    /**
     * Each call gives a new reader, for uris off the device.
     */
    DataReader createDataSource();
}
