/*
 * Reads, writes and compares one property kept on a view, with the accessors chosen by kind. Kinds
 * 0 and 1 handle text through two different helpers, and any other kind handles a Boolean flag.
 * The constructor fills in the inherited tag key, value type, minimum SDK and change type after
 * the super call.
 */
package xp;

import android.text.TextUtils;
import android.view.View;

public final class ViewTagProperty extends nq.TagProperty {

    public final int kind;

    public ViewTagProperty(int tagKey, Class valueType, int minSdk, int changeType, int kind) {
        super(0);
        this.kind = kind;
        this.tagKey = tagKey;
        this.valueType = valueType;
        this.minSdk = minSdk;
        this.changeType = changeType;
    }

    @Override
    public final Object readValue(View view) {
        // The kind is fixed at construction, so readValue, writeValue and hasChanged always agree
        // on which helper and value type apply.
        switch (kind) {
            case 0:
                return LayoutNode.readText(view);
            case 1:
                return CollectionState.readText(view);
            default:
                return LayoutNode.readFlag(view);
        }
    }

    @Override
    public final void writeValue(View view, Object obj) {
        switch(kind) {
            case 0:
                LayoutNode.writeText(view, (CharSequence) obj);
                return;
            case 1:
                CollectionState.writeText(view, (CharSequence) obj);
                return;
            default:
                // For the flag kinds the object must be a Boolean or null, or the cast throws
                // ClassCastException.
                LayoutNode.writeFlag(view, (Boolean) obj);
                return;
        }
    }

    @Override
    public final boolean hasChanged(Object obj, Object obj1) {
        boolean flag;
        switch(kind) {
            case 0:
                flag = TextUtils.equals((CharSequence) obj, (CharSequence) obj1);
                break;
            case 1:
                flag = TextUtils.equals((CharSequence) obj, (CharSequence) obj1);
                break;
            default: {
                // A null flag counts as false
                Boolean first = (Boolean) obj;
                Boolean second = (Boolean) obj1;
                boolean firstValue = first != null && first.booleanValue();
                boolean secondValue = second != null && second.booleanValue();
                return firstValue != secondValue;
            }
        }
        return !flag;
    }
}
