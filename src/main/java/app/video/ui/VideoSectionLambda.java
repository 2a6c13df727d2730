/*
 * One Function2 class for six small composables, each taking a spacing value, a modifier, a
 * composer and two flag words. The index, fixed at construction, selects collection loading,
 * playback info loading, one of three audio progress indicators, or a spaced tab divider. Every
 * branch forces a run through bit 0, passes staticChangedFlags untouched and returns Unit.a.
 */
package app.video.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.audio.AudioProgressIndicators;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.tabs.HeaderSectionKt;

public final class VideoSectionLambda implements Function2 {
    public final rm.t modifier;
    public final float spacing;
    public final int index;
    public final int changedFlags;
    public final int staticChangedFlags;

    /**
     * Takes the index directly; values 0 to 4 select the matching branches, and any other value, 5
     * included, reaches the divider.
     */
    public VideoSectionLambda(float spacing, rm.t modifier, int changedFlags, int staticChangedFlags, int index) {
        this.index = index;
        this.spacing = spacing;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.staticChangedFlags = staticChangedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                VerticalVideoCollectionKt.CollectionVideoLoading__orJrPs(this.spacing, this.modifier, composer, iUpdateChangedFlags, this.staticChangedFlags);
                return Unit.a;
            case 1:
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                VerticalVideoPlaybackInfoKt.VideoPlaybackInfoLoading__orJrPs(this.spacing, this.modifier, composer, iUpdateChangedFlags2, this.staticChangedFlags);
                return Unit.a;
            case 2:
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AudioProgressIndicators.AudioProgressIndicatorInverse(this.spacing, this.modifier, composer, iUpdateChangedFlags3, this.staticChangedFlags);
                return Unit.a;
            case 3:
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AudioProgressIndicators.AudioProgressIndicatorPrimary(this.spacing, this.modifier, composer, iUpdateChangedFlags4, this.staticChangedFlags);
                return Unit.a;
            case 4:
                int iUpdateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AudioProgressIndicators.AudioProgressIndicator(this.spacing, this.modifier, composer, iUpdateChangedFlags5, this.staticChangedFlags);
                return Unit.a;
            default:
                int iUpdateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The divider takes modifier before spacing, the reverse of the other five
                // targets.
                HeaderSectionKt.SpacedTabDivider_rAjV9yQ(this.modifier, this.spacing, composer, iUpdateChangedFlags6, this.staticChangedFlags);
                return Unit.a;
        }
    }

    /**
     * Fixed to index 5, the divider; putting modifier first mirrors SpacedTabDivider_rAjV9yQ and
     * distinguishes this overload from the other constructor.
     */
    public VideoSectionLambda(rm.t modifier, float spacing, int changedFlags, int staticChangedFlags) {
        this.index = 5;
        this.modifier = modifier;
        this.spacing = spacing;
        this.changedFlags = changedFlags;
        this.staticChangedFlags = staticChangedFlags;
    }
}
