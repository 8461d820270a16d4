package metadata;

/**
 * One event message from a media stream (an "emsg" box): the scheme and value that say what it
 * is, its duration, its id and its payload.
 */
public final class EventEntry {

    public final String schemeIdUri;
    public final String value;
    public final long durationMs;
    public final long id;
    /**
     * The payload array is stored as given, so changing that array later changes this entry.
     */
    public final byte[] messageData;

    public EventEntry(String schemeIdUri, String value, long durationMs, long id, byte[] messageData) {
        this.schemeIdUri = schemeIdUri;
        this.value = value;
        this.durationMs = durationMs;
        this.id = id;
        this.messageData = messageData;
    }
}
