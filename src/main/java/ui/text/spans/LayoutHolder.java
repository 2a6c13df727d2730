/*
 * Keeps a StaticLayout only through a WeakReference, so this holder does not stop the layout from
 * being garbage collected.
 */
package ui.text.spans;

import android.text.StaticLayout;

import java.lang.ref.WeakReference;

public final class LayoutHolder {
    public final WeakReference layoutRef;

    public LayoutHolder(StaticLayout staticLayout) {
        this.layoutRef = new WeakReference(staticLayout);
    }
}
