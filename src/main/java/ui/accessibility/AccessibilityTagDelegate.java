/*
 * Base for per-view values that are applied directly on SDK levels at or above version and are
 * otherwise stored as a view tag under tagKey. Subclasses supply the getter, the setter and the
 * shouldUpdate comparison. applyDelegate writes only when shouldUpdate returns true, and on a
 * write it sets the view's accessibility delegate through l0 before storing the tag.
 */
package ui.accessibility;

import android.os.Build;
import android.view.View;

import app.content2.MultiTaskHandler;

import java.nio.ByteBuffer;
import java.util.WeakHashMap;

import xp.a_2;
import xp.b_2;
import xp.i0_2;
import xp.l0;

public abstract class AccessibilityTagDelegate {
    public int tagKey;
    public int version;
    public int length;
    public Object source;

    public AccessibilityTagDelegate() {
        // Creates the shared MultiTaskHandler on the first construction only; later instances
        // reuse it.
        if (MultiTaskHandler.instance == null) {
            MultiTaskHandler.instance = new MultiTaskHandler(29);
        }
    }

    public int readShort(int i) {
        // Offsets at or beyond length return 0 without reading; valid offsets are added to version
        // to find the position in the buffer.
        if (i < this.length) {
            return ((ByteBuffer) this.source).getShort(this.version + i);
        }
        return 0;
    }

    public abstract Object getTagValue(View view);

    public abstract void setTagValue(View view, Object value);

    public abstract boolean shouldUpdate(Object oldValue, Object newValue);

    public void applyDelegate(View view, Object value) {
        if (Build.VERSION.SDK_INT >= this.version) {
            setTagValue(view, value);
            return;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        int minSdk = this.version;
        b_2 wrapper = null;
        Object tagValue;
        if (sdkInt >= minSdk) {
            tagValue = getTagValue(view);
        } else {
            // Below the framework level the value lives in a view tag.
            tagValue = view.getTag(this.tagKey);
            // Here source is used as a Class, so a tag of the wrong type counts as no value.
            if (!((Class) this.source).isInstance(tagValue)) {
                tagValue = null;
            }
        }
        if (shouldUpdate(tagValue, value)) {
            WeakHashMap weakHashMap = l0.a;
            View.AccessibilityDelegate delegate = i0_2.a(view);
            // An existing delegate is reused: an a_2 yields its field a, and anything else is
            // wrapped in a new b_2. When the view has no delegate, a fresh b_2 is installed.
            if (delegate != null) {
                if (delegate instanceof a_2) {
                    wrapper = ((a_2) delegate).a;
                } else {
                    wrapper = new b_2(delegate);
                }
            }
            l0.l(view, wrapper == null ? new b_2() : wrapper);
            view.setTag(this.tagKey, value);
            l0.g(view, this.length);
        }
    }

    public AccessibilityTagDelegate(int i) {}
}
