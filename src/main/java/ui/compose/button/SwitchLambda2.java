/*
 * Holds a label and a TextScale and routes a Compose content call to one of two content builders
 * chosen by `kind`. The Composer and changed flags pass through untouched, and the result comes
 * back from the chosen builder.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;

import app.article.bodyitem.ChapterBodyItemKt;

import kotlin.jvm.functions.Function2;

import typography.TextScale;

public final class SwitchLambda2 implements Function2 {
    public final int kind;
    public final String label;
    public final TextScale content;

    /**
     * A `kind` of 0 selects the AI narrated badge content. Every other value selects the chapter
     * timestamp content.
     */
    public SwitchLambda2(String label, TextScale token, int i) {
        this.kind = i;
        this.label = label;
        this.content = token;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        // A null or non-Integer second argument fails here, before either builder runs.
        int changed = (Integer) obj2;
        switch (kind) {
            case 0:
                return AiGeneratedButtonKt.AiNarratedBadgeContent(label, this.content, composer, changed);
            default:
                return ChapterBodyItemKt.recomposeChapterTimestampContent(label, this.content, composer, changed);
        }
    }
}
