/*
 * Captures every argument of FeaturedInsiderEventContainer_McQ4_50 so that composable can be run
 * again later from its restart scope. Compose calls invoke with a Composer and an int, and the
 * stored arguments are replayed unchanged. The two changed-flag words are refreshed before the
 * call, and the result is always Unit.
 */
package app.video;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.event.Event2;
import app.event.EventCardState;
import app.screens.ContentSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FeaturedInsiderEventContainerLambda implements Function2 {

    public final float padding;
    public final Event2 model;
    public final boolean visible;
    public final int index;
    public final ContentSource item;
    public final Function0 onRetry;
    public final Function1 onSwipe;
    public final Function2 actions;
    public final Function1 onPlay;
    public final rm.t layoutModifier;
    public final float width;
    public final float height;
    public final boolean expanded;
    public final EventCardState textStyle;
    /**
     * Flag words saved from the original call; invoke rebuilds them before replaying instead of
     * passing them as stored.
     */
    public final int changed;
    public final int changedOther;
    public final int extraFlags;

    public FeaturedInsiderEventContainerLambda(float padding, Event2 model, boolean visible, int index, ContentSource item, Function0 onRetry, Function1 onSwipe, Function2 actions, Function1 onPlay, rm.t layoutModifier, float width, float height, boolean expanded, EventCardState textStyle, int changed, int changedOther, int extraFlags) {
        this.padding = padding;
        this.model = model;
        this.visible = visible;
        this.index = index;
        this.item = item;
        this.onRetry = onRetry;
        this.onSwipe = onSwipe;
        this.actions = actions;
        this.onPlay = onPlay;
        this.layoutModifier = layoutModifier;
        this.width = width;
        this.height = height;
        this.expanded = expanded;
        this.textStyle = textStyle;
        this.changed = changed;
        this.changedOther = changedOther;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        // Bit 0 is ORed in before updateChangedFlags. The shouldExecute checks in this package
        // read that bit as i & 1, so the replayed body runs rather than skips; for example,
        // changed = 6 becomes 7 before conversion.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The second word gets no forced bit, only the same conversion.
        int updatedChangedOther = RecomposeScopeImplKt.updateChangedFlags(this.changedOther);
        FeaturedInsiderEventContainerKt.FeaturedInsiderEventContainer_McQ4_50(
                this.padding,
                this.model,
                this.visible,
                this.index,
                this.item,
                this.onRetry,
                this.onSwipe,
                this.actions,
                this.onPlay,
                this.layoutModifier,
                this.width,
                this.height,
                this.expanded,
                this.textStyle,
                composer,
                updatedChanged,
                updatedChangedOther,
                this.extraFlags
        );
        return Unit.INSTANCE;
    }
}
