/*
 * Holds a name, a timestamp and a Platform. FILE_NAME_PATTERN matches names made of 24 lowercase
 * hex digits, a dot, a lowercase tag and ".txt", and captures both parts.
 */
package app.telmetia;

import kotlin.text.Regex;

public final class CacheEntry {

    public static final Regex FILE_NAME_PATTERN = new Regex("^([0-9a-f]{24})\\.([a-z0-9_]+)\\.txt$");
    public final String name;
    public final Platform platform;
    public final long timestamp;

    public CacheEntry(String id, String name, long timestamp, Platform platform) {
        this.name = name;
        this.timestamp = timestamp;
        this.platform = platform;
    }
}
