/*
 * Immutable holder for a drawable, its visibility flag, a bounds value of type
 * AuthDebugIapsViewModel and a string tag; every field is set once by the constructor.
 */
package app.render.layer;

import android.graphics.drawable.Drawable;

import app.cache4.AuthDebugIapsViewModel;

public final class LayerContent {
    public final boolean visible;
    public final Drawable drawable;
    public final AuthDebugIapsViewModel bounds;
    public final String tag;

    public LayerContent(Drawable drawable, boolean visible, AuthDebugIapsViewModel bounds, String tag) {
        this.drawable = drawable;
        this.visible = visible;
        this.bounds = bounds;
        this.tag = tag;
    }
}
