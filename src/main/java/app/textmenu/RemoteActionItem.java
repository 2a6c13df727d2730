/*
 * Keyed menu entry that holds a TextClassification and an int index.
 */
package app.textmenu;

import android.view.textclassifier.TextClassification;

import app.transition.HashUtils;

public final class RemoteActionItem extends KeyedItem {
    public final TextClassification textClassification;
    public final int index;

    public RemoteActionItem(Object key, TextClassification textClassification, int index) {
        super(key);
        this.textClassification = textClassification;
        this.index = index;
    }

    @Override
    public final String toString() {
        // The text lists the key, the TextClassification's own string form and the index, in that
        // order, ending with a closing parenthesis.
        StringBuilder sb = new StringBuilder("TextContextMenuRemoteActionItem(key=");
        sb.append(this.key);
        sb.append(", textClassification=");
        sb.append(this.textClassification);
        sb.append(", index=");
        return HashUtils.appendAndClose(sb, this.index, ')');
    }
}
