/*
 * Captures text, ratio, painter, description and contentScale. On invoke it passes them, with the
 * cast scope, the composer and the changed int, to TeaserImageKt.invokeTeaserLandscapeImageBox.
 */
package app.audio.teaser;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

/**
 * Composable lambda that forwards its captured values to the landscape teaser image box.
 */
public final class TeaserLambda implements Function3 {
    public final String text;

    public final float ratio;

    public final cn.c_2 painter;

    public final String description;

    public final pn.k_2 contentScale;

    public TeaserLambda(String text, float ratio, cn.c_2 painter, String description,
                        pn.k_2 contentScale) {
        this.text = text;
        this.ratio = ratio;
        this.painter = painter;
        this.description = description;
        this.contentScale = contentScale;
    }

    @Override
    public final Object invoke(Object scope, Object composerValue, Object changedValue) {
        // Unboxing throws an exception when changedValue is null or not an Integer. The scope must
        // be of the layout scope type it is cast to below.
        int changed = (Integer) changedValue;
        return TeaserImageKt.invokeTeaserLandscapeImageBox(this.text, this.ratio, this.painter,
                this.description, this.contentScale,
                (androidx.compose.foundation.layout.p0) scope, (Composer) composerValue, changed);
    }
}
