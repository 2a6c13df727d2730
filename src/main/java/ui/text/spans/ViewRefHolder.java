/*
 * Keeps a TextView only through a WeakReference, so this holder does not keep the view alive.
 */
package ui.text.spans;

import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class ViewRefHolder {
    public final WeakReference viewRef;

    public ViewRefHolder(TextView textView) {
        this.viewRef = new WeakReference(textView);
    }
}
