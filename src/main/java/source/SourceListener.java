package source;

import data.GroupData;

/**
 * Told about events of the sources it listens to; index and source say which source each
 * event came from.
 */
public interface SourceListener {
    void onLoadEvent(int index, SourceId source, EventData event, GroupData group, int code);

    /**
     * Group events carry no EventData and no code.
     */
    void onGroupEvent(int index, SourceId source, GroupData group);
}
