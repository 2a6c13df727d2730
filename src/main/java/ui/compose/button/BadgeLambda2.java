/*
 * Re-runs one of three composables with arguments captured at construction, as a Compose restart
 * callback taking a Composer and an int. The `kind` field picks the target: 0 is AiNarratedBadge,
 * 1 is recomposeChapterTimestamp, and any other value is Byline.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.article.bodyitem.ChapterBodyItemKt;

import app.ui.titles.BylineKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import typography.TextScale;

public final class BadgeLambda2 implements Function2 {
    public final int changed;
    public final int flags;
    public final int kind;
    public final String label;
    public final TextScale content;
    public final Modifier modifier;

    /**
     * The caller picks `kind`. Any value other than 0 or 1 falls to the Byline branch.
     */
    public BadgeLambda2(String label, TextScale textStyle, Modifier modifier, int changed, int flags, int i) {
        this.kind = i;
        this.label = label;
        this.content = textStyle;
        this.modifier = modifier;
        this.changed = changed;
        this.flags = flags;
    }

    /**
     * Fixes `kind` at 2, so invoke always reaches the default Byline branch. The parameter order
     * follows Byline's label, modifier, style order.
     */
    public BadgeLambda2(String str, Modifier modifier2, TextScale textStyle, int changed, int flags) {
        this.kind = 2;
        this.label = str;
        this.modifier = modifier2;
        this.content = textStyle;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                // Sets bit 0 before conversion, so a stored 6 becomes 7 ahead of
                // updateChangedFlags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AiGeneratedButtonKt.AiNarratedBadge(this.label, this.content, this.modifier, composer, updateChangedFlags, this.flags);
                return Unit.INSTANCE;
            case 1:
                // The kind 1 branch passes `changed` unmodified and returns that call's result
                // rather than Unit.
                return ChapterBodyItemKt.recomposeChapterTimestamp(this.label, this.content, this.modifier, composer, this.changed, this.flags);
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BylineKt.Byline(this.label, this.modifier, this.content, composer, updateChangedFlags2, this.flags);
                return Unit.INSTANCE;
        }
    }
}
