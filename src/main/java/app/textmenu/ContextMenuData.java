/*
 * Immutable wrapper around a list of context menu components, with a shared EMPTY instance that
 * holds an empty list.
 */
package app.textmenu;

import java.util.List;

import app.crash4.CrashStringUtils;
import app.util.collections.CollectionUtils;

import kotlin.collections.CollectionsKt;

public final class ContextMenuData {

    public static final ContextMenuData EMPTY;

    static {
        EMPTY = new ContextMenuData(CollectionsKt.emptyList());
    }

    public final List components;

    public ContextMenuData(List components) {
        this.components = components;
    }

    @Override
    public final String toString() {
        // The components are joined with a newline and a tab between them, so each one appears on
        // its own indented line after the prefix.
        return CrashStringUtils.joinWithChar(')', "TextContextMenuData(components=",
                CollectionUtils.joinToString(components, "\n\t", null, 56));
    }
}
