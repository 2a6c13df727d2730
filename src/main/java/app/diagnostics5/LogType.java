/*
 * Enumerates kinds of log payload, each with a fixed numeric code and a hyphenated name. It builds
 * byId so a code read back can be turned into its constant. Codes run 1 to 12 in declaration
 * order.
 */
package app.diagnostics5;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

public enum LogType
{
    CONTEXT( 1, "context" ),
    AUXILIARY( 2, "auxiliary" ),
    TOMBSTONE_LOGS( 3, "tombstone-logs" ),
    LIVE_LOGS( 4, "live-logs" ),
    APM( 5, "apm" ),
    MULTI_PURPOSE( 6, "multi-purpose" ),
    LIVE_SCREENSHOTS( 7, "live-screenshots" ),
    TOMBSTONE_SCREENSHOTS( 8, "tombstone-screenshots" ),
    SIGNALS( 9, "signals" ),
    CRASH( 10, "crash" ),
    STACKTRACE( 11, "stacktrace" ),
    SESSION( 12, "session" );

    public final int code;
    public final String typeName;

    /** The constants by code, as envelopes store them. */
    public static final Map<Integer, LogType> byId;

    static
    {
        // Builds a lookup by code.
        LogType[] values = values();
        // For 12 constants mapCapacity gives 12 / 0.75 + 1 = 17, which clears the floor of 16, so
        // 17 is used.
        int mapCapacity = MapsKt.mapCapacity( values.length );
        int capacity = mapCapacity < 16 ? 16 : mapCapacity;
        Map<Integer, LogType> map = new LinkedHashMap<>( capacity );
        for ( LogType type : values )
        {
            // Every code is distinct, so no entry replaces another; insertion order keeps
            // declaration order.
            map.put( type.code, type );
        }
        byId = map;
    }

    /** The code under the name that envelope callers read. */
    public int getId()
    {
        return code;
    }

    LogType( int code, String typeName )
    {
        this.code = code;
        this.typeName = typeName;
    }
}
