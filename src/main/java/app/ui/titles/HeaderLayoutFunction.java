/*
 * Captures the arguments of one header-layout call and replays them as a Function2 of Composer and
 * Integer. The variant chosen at construction decides the target: 0 replays
 * HeaderLayoutExpanded_FHprtrg, and any other value replays HeaderLayout_FHprtrg. Both targets
 * receive the same stored article, style, callback, modifier, long value and content.
 */
package app.ui.titles;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.renderable.RenderableArticle;

import scaling.TextScale;

import androidx.compose.ui.Modifier;

public final class HeaderLayoutFunction implements Function2 {
    public final int variant;
    public final RenderableArticle headerState;
    public final TextScale style;
    public final Function1 onAction;
    public final Modifier modifier;
    public final long duration;
    public final Function2 content;
    public final int changedFlags;
    public final int changedFlags1;

    /**
     * The variant arrives as the last constructor argument, although it is the first field.
     */
    public HeaderLayoutFunction(RenderableArticle renderableArticle, TextScale textScale, Function1 function1, Modifier modifier2, long j, Function2 function2, int i, int i2, int i3) {
        this.variant = i3;
        this.headerState = renderableArticle;
        this.style = textScale;
        this.onAction = function1;
        this.modifier = modifier2;
        this.duration = j;
        this.content = function2;
        this.changedFlags = i;
        this.changedFlags1 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        switch (variant) {
            case 0:
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                // Bit 0 is set on the first flag word to force the replay, and updateChangedFlags
                // adjusts that word. Unlike in AudioInformationBarFunction, the second word is
                // passed on as stored.
                HeaderLayoutExpandedKt.HeaderLayoutExpanded_FHprtrg(headerState, style, onAction, modifier, duration, content, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), changedFlags1);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) p0;
                ((Integer) p1).intValue();
                HeaderLayoutKt.HeaderLayout_FHprtrg(headerState, style, onAction, modifier, duration, content, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), changedFlags1);
                return Unit.INSTANCE;
        }
    }
}
