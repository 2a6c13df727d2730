/*
 * Exposes an ImageViewerState's scale through a no-argument callback, either as a zoomed-in flag
 * or as the raw value.
 */
package app.layout;

import kotlin.jvm.functions.Function0;

import zoom.ImageViewerState;

public final class ScaleLambda implements Function0 {
    public final int kind;
    public final ImageViewerState scaleState;

    public ScaleLambda(ImageViewerState imageViewerState, int i) {
        this.kind = i;
        this.scaleState = imageViewerState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Scales up to 1.05 still count as not zoomed: 1.04 gives false and 1.2 gives
                // true. Any kind other than 0 returns the scale itself.
                return Boolean.valueOf(this.scaleState.getScale() > 1.05f);
            default:
                return Float.valueOf(this.scaleState.getScale());
        }
    }
}
