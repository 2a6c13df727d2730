/*
 * Chooses the shared char buffer pool once, when the class is initialised, using a JVM system
 * property.
 */
package app.pool;

import objectpool.CharBufferPool;

import objectpool.FixedCharPool;

public abstract class BufferPools {
    public static final CharBufferPool charBufferPool;

    static {
        String property = System.getProperty("ktor.internal.cio.disable.chararray.pooling");
        // Only a property value that parses as true (case-insensitive) selects
        // NoPoolCharBufferPool. A missing value, or any other text, selects FixedCharPool.
        charBufferPool = (property != null ? Boolean.parseBoolean(property) : false) ? new NoPoolCharBufferPool() : new FixedCharPool(4096, 3);
    }
}
