/*
 * Holds a single public static TaggedHolder, created with 17, reachable from anywhere.
 */
package app.shared;

import app.frequency.TaggedHolder;

public abstract class SharedConstants {
    public static final TaggedHolder defaultValue = new TaggedHolder(17);
}
