package app.datahub;

import java.io.IOException;

import org.json.JSONException;

/**
 * Writes byte ranges and segment records. Observers can register for partition quarantine events.
 */
public interface PartitionWriter {
    void writeBytes(int start, int count, byte[] bytes) throws IOException;

    void addObserver(PartitionQuarantined partitionQuarantined);

    void writeRecord(SegmentId segmentId, long value) throws IOException, JSONException;

    void flush() throws IOException;
}
