/*
 * Bundles a modifier, a title, an annotated caption, a text scale and a spacing value for one of
 * two metadata composables. The variant picks the target: 0 calls ArticleMetadataRow, and any
 * other value calls InsiderArticleMetadataKt.metadataLambda.
 */
package app.ui.titles;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.text.AnnotatedString;

import scaling.TextScale;

import app.typography.ButtonSpacing;

public final class HeaderSlotFunction implements Function2 {
    public final int variant;
    public final Modifier modifier;
    public final String title;
    public final AnnotatedString captionText;
    public final TextScale style;
    public final ButtonSpacing state;

    public HeaderSlotFunction(Modifier modifier2, String str, AnnotatedString annotatedText, TextScale textScale, ButtonSpacing buttonSpacing, int i) {
        this.variant = i;
        this.modifier = modifier2;
        this.title = str;
        this.captionText = annotatedText;
        this.style = textScale;
        this.state = buttonSpacing;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        switch (variant) {
            case 0:
                // Unlike the replay classes nearby, this passes the Integer flag argument straight
                // through after unboxing, and the callee's return value becomes the result of
                // invoke.
                return ArticleMetadataKt.ArticleMetadataRow(modifier, title, captionText, style, state, (Composer) p0, ((Integer) p1).intValue());
            default:
                return InsiderArticleMetadataKt.metadataLambda(modifier, title, captionText, style, state, (Composer) p0, ((Integer) p1).intValue());
        }
    }
}
