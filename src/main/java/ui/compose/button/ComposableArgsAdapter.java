/*
 * Keeps the arguments of one composable call so the call can be replayed later, and picks the
 * target by kind when invoked.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.article.header.BylineKt;
import app.article.qna.ChapterBodyItemKt;
import androidx.compose.ui.Modifier;
import app.ui.textscale.TextScale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that recomposes one of three composables, chosen by kind.
 */
public final class ComposableArgsAdapter implements Function2 {

    public final int kind;
    public final String text;
    public final TextScale style;
    public final Modifier modifier;
    public final int arg4;
    public final int arg5;

    public ComposableArgsAdapter(String text, TextScale style, Modifier modifier, int arg4, int arg5, int flag) {
        // The last constructor argument picks the target; the five-argument constructor below
        // fixes it at 2.
        this.kind = flag;
        this.text = text;
        this.style = style;
        this.modifier = modifier;
        this.arg4 = arg4;
        this.arg5 = arg5;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    // OR-ing 1 into arg4 sets the force bit before updateChangedFlags, so the
                    // replayed call does not skip; arg5 passes through as the default mask. The
                    // unboxed second argument is not used.
                    FeaturedPodcast.AiNarratedBadge(text, style, modifier,
                            composer, RecomposeScopeImplKt.updateChangedFlags(arg4 | 1), arg5);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    // Here arg4 is passed without adjustment, and the callee's result is returned
                    // directly.
                    return ChapterBodyItemKt.recompose(text, style, modifier, composer, arg4, arg5);
                }
            default:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    // Byline takes modifier before style, unlike the other two targets.
                    BylineKt.Byline(text, modifier, style,
                            composer, RecomposeScopeImplKt.updateChangedFlags(arg4 | 1), arg5);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Fixes kind at 2, so invoke always reaches the Byline branch. This signature also takes
     * modifier before style.
     */
    public ComposableArgsAdapter(String text, Modifier modifier, TextScale style, int arg4, int arg5) {
        this.kind = 2;
        this.text = text;
        this.modifier = modifier;
        this.style = style;
        this.arg4 = arg4;
        this.arg5 = arg5;
    }
}
