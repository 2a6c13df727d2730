/*
 * Captures the arguments of PdfDownloadingCoverOverlay and draws that overlay when called with a
 * Composer and an Integer. The captured values are label text, size, progress, padding, enabled
 * state and modifier.
 */
package app.layout;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final String text;
    public final float width;
    public final float height;
    public final boolean showProgress;
    /**
     * Forwarded together with showProgress. This class does not check the range of progress.
     */
    public final float progress;
    public final rm.t modifier;
    public final boolean enabled;
    public final float horizontalPadding;
    public final float verticalPadding;
    /**
     * changed and defaults are passed unchanged as the two trailing masks of the overlay call.
     */
    public final int changed;
    public final int defaults;

    public ScreenContentLambda(String text, float width, float height, boolean showProgress, float progress, rm.t modifier, boolean enabled, float horizontalPadding, float verticalPadding, int changed, int defaults) {
        this.text = text;
        this.width = width;
        this.height = height;
        this.showProgress = showProgress;
        this.progress = progress;
        this.modifier = modifier;
        this.enabled = enabled;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A null or non-Integer second argument throws on the next line before the overlay is
        // drawn. The Integer's value is otherwise dropped.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        return PdfViewerComposeKt.PdfDownloadingCoverOverlay(this.text, this.width, this.height, this.showProgress, this.progress, this.modifier, this.enabled, this.horizontalPadding, this.verticalPadding, composer, this.changed, this.defaults);
    }
}
