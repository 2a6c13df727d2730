/*
 * Captures all arguments of a featured insider event container so it can be called again with a
 * new composer through the Function2 shape. invoke refreshes the changed flags and forwards every
 * stored value to FeaturedVideoComponents.FeaturedInsiderEventContainer_McQ4_50. It returns Unit.a
 * whatever that call does.
 */
package app.video.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.broadcast.InsiderEvent;
import app.broadcast.VideoLayoutOptions;
import app.feed.ForYouFeedType2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FeaturedInsiderEventContainerLambda implements Function2 {
    public final Function2 content;
    public final InsiderEvent event;
    public final boolean enabled;
    public final int position;
    public final ForYouFeedType2 feedType;
    public final Function0 onClick;
    public final Function1 onChange;
    public final Function1 onSelect;
    public final rm.t modifier;
    public final float weight;
    public final float scale;
    public final float spacing;
    public final boolean showBadge;
    public final VideoLayoutOptions layout;
    public final int changedFlags;
    public final int changedFlags2;
    public final int staticChangedFlags;

    /**
     * Arguments arrive in the target's own order, scale first, so the constructor and the call in
     * invoke can be checked side by side.
     */
    public FeaturedInsiderEventContainerLambda(float scale, InsiderEvent event, boolean enabled, int position, ForYouFeedType2 feedType, Function0 onClick, Function1 onChange, Function2 content, Function1 onSelect, rm.t modifier, float weight, float spacing, boolean showBadge, VideoLayoutOptions layout, int changedFlags, int changedFlags2, int staticChangedFlags) {
        this.scale = scale;
        this.event = event;
        this.enabled = enabled;
        this.position = position;
        this.feedType = feedType;
        this.onClick = onClick;
        this.onChange = onChange;
        this.content = content;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.weight = weight;
        this.spacing = spacing;
        this.showBadge = showBadge;
        this.layout = layout;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.staticChangedFlags = staticChangedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // OR-ing 1 sets bit 0, which the composer reads as a forced run, so the container is
        // redrawn even when no argument changed.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The second flag word is updated without the forced bit; staticChangedFlags is passed
        // untouched.
        int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        FeaturedVideoComponents.FeaturedInsiderEventContainer_McQ4_50(this.scale, this.event, this.enabled, this.position, this.feedType, this.onClick, this.onChange, this.content, this.onSelect, this.modifier, this.weight, this.spacing, this.showBadge, this.layout, (Composer) obj, iUpdateChangedFlags, iUpdateChangedFlags2, this.staticChangedFlags);
        // The second invoke argument is never read.
        return Unit.a;
    }
}
