/*
 * Replays one of three tab row composables, chosen by the caller-supplied classId, with the same
 * tab list, index, selection callback, modifier and masks. invoke reads the Composer from its
 * first argument. Cases 0 and 1 set the low bit of changed and run it through updateChangedFlags
 * before the call, and they return Unit.
 */
package feature.foryou.topics;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import paywall.compose.PaywallTabRowKt;

import app.videohome.tabs.VideoHomeTabScreenKt;

public final class TabRowLambda implements Function2 {
    // Selects which tab row invoke calls.
    public final int classId;
    public final List tabs;
    /**
     * Passed unchanged as the second argument to whichever tab row runs.
     */
    public final int videoTabIndex;
    public final Function1 onTabSelected;
    public final rm.t modifier;
    public final int changed;
    public final int defaults;

    /**
     * Any classId other than 0 and 1, including a negative one, runs videoHomeTabRow.
     */
    public TabRowLambda(List tabs, int videoTabIndex, Function1 onTabSelected, rm.t modifier, int changed, int defaults, int classId) {
        this.classId = classId;
        this.tabs = tabs;
        this.videoTabIndex = videoTabIndex;
        this.onTabSelected = onTabSelected;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (classId) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ManageTopicsTabRowHost.ManageTopicsTabRow(tabs, videoTabIndex, onTabSelected, modifier, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) o;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    PaywallTabRowKt.PaywallTabRow(tabs, videoTabIndex, onTabSelected, modifier, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) o;
                    // Unlike the other two cases, changed goes through as stored, and the target's
                    // own return value is returned.
                    return VideoHomeTabScreenKt.videoHomeTabRow(tabs, videoTabIndex, onTabSelected, modifier, composer, changed, defaults);
                }
        }
    }
}
