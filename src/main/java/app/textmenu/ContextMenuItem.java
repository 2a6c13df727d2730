/*
 * Keyed menu entry with a label, an int leading icon and a click handler.
 */
package app.textmenu;

import app.transition.HashUtils;

import kotlin.jvm.functions.Function1;

public final class ContextMenuItem extends KeyedItem {
    public final String label;
    public final int leadingIcon;
    public final Function1 onClick;

    public ContextMenuItem(Object key, String label, int leadingIcon, Function1 onClick) {
        super(key);
        this.label = label;
        this.leadingIcon = leadingIcon;
        this.onClick = onClick;
    }

    @Override
    public final String toString() {
        // The text shows the key, the quoted label and leadingIcon. onClick is never handed to the
        // builder, so it does not appear.
        StringBuilder sb = new StringBuilder("TextContextMenuItem(key=");
        sb.append(this.key);
        sb.append(", label=\"");
        sb.append(this.label);
        sb.append("\", leadingIcon=");
        return HashUtils.appendAndClose(sb, this.leadingIcon, ')');
    }
}
