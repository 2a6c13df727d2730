/*
 * Applies a received clip to a view, which it casts to a TextView holding Editable text. It
 * returns null once it has done so, while payloads from source 2 are returned untouched.
 */
package app.ui.widget;

import viewsupport.ContentPayload;
import viewsupport.PayloadAccessor;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

/**
 * Inserts received clip content into a TextView's editable text. The first
 * item replaces the current selection; later items are appended on new lines.
 * With flag 1 set, items are inserted as plain text.
 */
public final class ReceiveContentHelper {

    public static ContentPayload onReceive(View v, ContentPayload payload) {
        if (Log.isLoggable("ReceiveContent", 3))
            Log.d("ReceiveContent", "onReceive: " + payload);

        PayloadAccessor accessor = payload.accessor;
        if (accessor.getSource() == 2) return payload;

        ClipData clip  = accessor.getClip();
        int      flags = accessor.getFlags();
        TextView   tv   = (TextView) v;
        Editable   ed   = (Editable) tv.getText();
        Context    ctx  = tv.getContext();

        boolean handled = false;
        for (int i = 0; i < clip.getItemCount(); i++) {
            ClipData.Item item = clip.getItemAt(i);
            CharSequence cs;
            // Flag 1 asks for plain text; converting a Spanned to a String drops its styling.
            if ((flags & 1) != 0) {
                cs = item.coerceToText(ctx);
                if (cs instanceof Spanned)
                    cs = cs.toString();
            } else {
                cs = item.coerceToStyledText(ctx);
            }
            // Items that yield no text are skipped and do not take the place of the first item.
            if (cs == null) continue;

            if (!handled) {
                int start = Selection.getSelectionStart(ed);
                int end   = Selection.getSelectionEnd(ed);
                // Ordering the two ends handles a backwards selection, and taking the max with 0
                // turns a missing selection of -1 into position 0.
                int min   = Math.max(0, Math.min(start, end));
                int max   = Math.max(0, Math.max(start, end));
                Selection.setSelection(ed, max);
                ed.replace(min, max, cs);
                handled = true;
            } else {
                // Each later item is placed at the selection end, after a newline.
                ed.insert(Selection.getSelectionEnd(ed), "\n");
                ed.insert(Selection.getSelectionEnd(ed), cs);
            }
        }
        // Null is returned even when every item was skipped and the text is unchanged.
        return null;
    }
}
