/*
 * Pairs an id, timestamp and record type with a payload that may be null.
 */
package app.exit

import app.payload.RecordPayload

public class TypedRecord(
    public val id: String,
    public val timestamp: Long,
    public val type: RecordType,
    public val data: RecordPayload?
)
