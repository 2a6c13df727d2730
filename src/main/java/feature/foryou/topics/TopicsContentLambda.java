/*
 * Packages the arguments of one topics composable call into a two-argument function, so that the
 * call can be made again later with a Composer. The constructor stores the state, the handler, the
 * modifier and the changed and defaults masks. invoke then picks the target by classId: 0 draws
 * AllTopicsContent, and any other value draws FollowingTopicsContentRoute, both with the same
 * stored arguments.
 */
package feature.foryou.topics;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.collections.AllTopicsHandler;
import app.collections.AllTopicsState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TopicsContentLambda implements Function2 {
    // Selects which composable invoke calls.
    public final int classId;
    public final AllTopicsState topicsState;
    public final AllTopicsHandler topicsActions;
    public final rm.t modifier;
    public final int changed;
    public final int defaults;

    public TopicsContentLambda(AllTopicsState topicsState, AllTopicsHandler topicsActions, rm.t modifier, int changed, int defaults, int classId) {
        this.classId = classId;
        this.topicsState = topicsState;
        this.topicsActions = topicsActions;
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
                    // The low bit is set on the stored changed mask before updateChangedFlags
                    // adjusts it, and the second invoke argument is never read.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    AllTopicsComposables.AllTopicsContent(topicsState, topicsActions, modifier, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            // Every classId other than 0 lands here, so a new target needs its own case above this
            // one.
            default:
                {
                    Composer composer = (Composer) o;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    FollowingTopicsComposables.FollowingTopicsContentRoute(topicsState, topicsActions, modifier, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
