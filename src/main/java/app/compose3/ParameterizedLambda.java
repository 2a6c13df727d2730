/*
 * Carries a Modifier, a float, an untyped payload and Compose's changed and default flags in a
 * Function2 called with a Composer and an Integer. The kind decides both the target and the
 * payload cast: VersionUpdateModel for 0, DividerStyle for 1, Function2 for 2, and Function3 for
 * any other value. A payload of the wrong type makes invoke throw ClassCastException. Cases 1 and
 * 2 set the low flag bit and call updateChangedFlags, while case 0 and the default pass raw flags
 * to a helper and return its result.
 */
package app.compose3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.article.bodyitem.DividerBodyItemKt;

import app.podcasts.components.PodcastsFeedSkeletonKt;

import divider.DividerStyle;

import insider.event.EventDetailPositionKt;

import androidx.compose.ui.Modifier;

import version.VersionUpdateModel;

public final class ParameterizedLambda implements Function2 {
    public final int kind;
    public final Object payload;
    /**
     * Float passed to every target. In case 0 it follows the model; in the other branches it
     * follows the Modifier.
     */
    public final float value;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * Always builds kind 0, so the payload's static type here matches the cast in the first
     * branch.
     */
    public ParameterizedLambda(VersionUpdateModel versionUpdateModel, float value, Modifier modifier2, int changed, int defaults) {
        this.kind = 0;
        this.payload = versionUpdateModel;
        this.value = value;
        this.modifier = modifier2;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ParameterizedLambda(Modifier modifier2, float value, Object payload, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier2;
        this.value = value;
        this.payload = payload;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        Modifier modifier2 = this.modifier;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                return VersionUpdateBodyKt.versionUpdateContentWithFlags((VersionUpdateModel) payload, this.value, modifier2, composer, this.changed, this.defaults);
            case 1:
                DividerStyle dividerStyle = (DividerStyle) payload;
                Modifier modifier22 = this.modifier;
                float f = this.value;
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DividerBodyItemKt.DividerBodyItem_uFdPcIQ(modifier22, f, dividerStyle, composer, iUpdateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            case 2:
                Function2 function2 = (Function2) payload;
                Modifier modifier23 = this.modifier;
                float f2 = this.value;
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EventDetailPositionKt.EventDetailPositionTwo_uFdPcIQ(modifier23, f2, function2, composer, iUpdateChangedFlags2, this.defaults);
                return Unit.INSTANCE;
            default:
                // Covers kind 3 and every other value, casting the payload to Function3.
                return PodcastsFeedSkeletonKt.updateSkeletonRail(this.modifier, this.value, (Function3) payload, composer, this.changed, this.defaults);
        }
    }
}
