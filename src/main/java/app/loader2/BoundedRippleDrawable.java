/*
 * RippleDrawable whose bounded form has an opaque ColorDrawable mask and whose unbounded form has
 * none; an unbounded one reports itself projected only while super.getDirtyBounds runs.
 */
package app.loader2;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;

import app.graphics.Color2;

public final class BoundedRippleDrawable extends RippleDrawable {
    public final boolean bounded;
    public boolean skipBounds;
    public Color2 color;

    public BoundedRippleDrawable(boolean bounded) {
        // -1 is 0xFFFFFFFF, an opaque white mask; the ripple color starts as opaque black.
        super(ColorStateList.valueOf(0xFF000000), null, (bounded ? new ColorDrawable(-1) : null));
        this.bounded = bounded;
    }

    @Override  // android.graphics.drawable.RippleDrawable
    public final Rect getDirtyBounds() {
        if(!this.bounded) {
            this.skipBounds = true;
        }
        // skipBounds is cleared right after the super call, so isProjected returns false outside
        // it.
        Rect dirtyBounds = super.getDirtyBounds();
        this.skipBounds = false;
        return dirtyBounds;
    }

    @Override  // android.graphics.drawable.RippleDrawable
    public final boolean isProjected() {
        return this.skipBounds;
    }
}
