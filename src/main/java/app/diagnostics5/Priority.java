/*
 * Three priority levels, 0 to 2, with byLevel mapping each level back to its constant in
 * declaration order.
 */
package app.diagnostics5;

import java.util.LinkedHashMap;

import kotlin.collections.MapsKt;

public enum Priority
{
    LOW( 0 ),
    NORMAL( 1 ),
    HIGH( 2 );

    public static final LinkedHashMap<Integer, Priority> byLevel;
    public final int level;

    static
    {
        Priority[] values = values();
        // mapCapacity(3) gives 3 / 0.75 + 1 = 5, so the floor raises the capacity to 16.
        int mapCapacity = MapsKt.mapCapacity( values.length );
        int capacity = mapCapacity < 16 ? 16 : mapCapacity;
        LinkedHashMap<Integer, Priority> map = new LinkedHashMap<>( capacity );
        for ( Priority priority : values )
        {
            map.put( priority.level, priority );
        }
        byLevel = map;
    }

    Priority( int id )
    {
        level = id;
    }
}
