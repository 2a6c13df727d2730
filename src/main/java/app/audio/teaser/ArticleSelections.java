/*
 * Adapts a four-argument function call to one of two ArticleCardImageKt content functions. It
 * passes the captured contentScale plus the cast scope, state, composer and changed int.
 */
package app.audio.teaser;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function4;

/**
 * Image slot lambda; {@code kind} selects the article card image content it forwards to.
 */
public final class ArticleSelections implements Function4 {
    /**
     * A value of 0 selects invokeAspectRatioContent; any other value, negative ones included,
     * selects invokeSubcomposeContent.
     */
    public final int kind;

    public final pn.k_2 contentScale;

    public ArticleSelections(pn.k_2 contentScale, int kind) {
        this.kind = kind;
        this.contentScale = contentScale;
    }

    @Override
    public final Object invoke(Object scope, Object state, Object composerValue, Object changedValue) {
        // Unboxing throws if changedValue is null or not an Integer, before either branch runs.
        int changed = (Integer) changedValue;
        switch (kind) {
            case 0:
                return ArticleCardImageKt.invokeAspectRatioContent(
                        this.contentScale, (ox.j0_2) scope, (ox.h_2) state,
                        (Composer) composerValue, changed);
            default:
                return ArticleCardImageKt.invokeSubcomposeContent(
                        this.contentScale, (ox.j0_2) scope, (ox.h_2) state,
                        (Composer) composerValue, changed);
        }
    }
}
