/*
 * Creates one shared TaggedHolder at class load; its value is the holder's ready state when the
 * platform is available, otherwise null.
 */
package app.ui.text;

import compat.Platform;

import app.holder.TaggedHolder;

public final class DefaultSettings {

    public static final TaggedHolder defaultSettings;

    static {
        TaggedHolder taggedHolder = new TaggedHolder(17);
        taggedHolder.value = Platform.isAvailable() ? taggedHolder.getReadyState() : null;
        defaultSettings = taggedHolder;
    }
}
