/*
 * Renders a top app bar for either TopicScreenKt or VideoHomeScreenKt from the same five captured
 * values, chosen by kind. The two constructors differ only in the order of the Integer and ik_2
 * parameters, and that order alone sets kind to 0 or 1. invoke then passes the values in the same
 * order to both targets, with the caller's Composer and unboxed change flags.
 */
package feature.topic.compose;

import androidx.compose.runtime.Composer;

import app.compose.ik_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import videohome.VideoHomeScreenKt;

public final class ActionSheetLambda implements Function2 {
    public final boolean showNavigation;
    /**
     * Held as an Integer rather than an int, so it can carry null through to the bar composable
     * unchanged.
     */
    public final Integer titleRes;
    public final ik_2 scrollBehavior;
    public final boolean enabled;
    public final Function0 onBackClick;
    public final int kind;

    public ActionSheetLambda(boolean showNavigation, Integer titleRes, ik_2 scrollBehavior, boolean enabled, Function0 onBackClick) {
        this.kind = 0;
        this.showNavigation = showNavigation;
        this.titleRes = titleRes;
        this.scrollBehavior = scrollBehavior;
        this.enabled = enabled;
        this.onBackClick = onBackClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Function0 function0;
        switch (this.kind) {
            case 0:
                boolean showNavigation = this.showNavigation;
                Integer titleRes = this.titleRes;
                ik_2 scrollBehavior = this.scrollBehavior;
                boolean enabled = this.enabled;
                function0 = this.onBackClick;
                Composer composer = (Composer) composerArg;
                int currentTracker = ((Integer) changedArg).intValue();
                return TopicScreenKt.invokeTopAppBar(showNavigation, titleRes, scrollBehavior, enabled, function0, composer, currentTracker);
            default:
                boolean showNavigation2 = this.showNavigation;
                ik_2 scrollBehavior2 = this.scrollBehavior;
                Integer titleRes2 = this.titleRes;
                boolean enabled2 = this.enabled;
                function0 = this.onBackClick;
                Composer composer2 = (Composer) composerArg;
                int currentTracker2 = ((Integer) changedArg).intValue();
                return VideoHomeScreenKt.topAppBarContent(showNavigation2, titleRes2, scrollBehavior2, enabled2, function0, composer2, currentTracker2);
        }
    }

    /**
     * Putting scrollBehavior before titleRes, the reverse of the first constructor, is what
     * selects kind 1 and so the video home bar; callers pick the target by argument order.
     */
    public ActionSheetLambda(boolean showNavigation, ik_2 scrollBehavior, Integer titleRes, boolean enabled, Function0 onBackClick) {
        this.kind = 1;
        this.showNavigation = showNavigation;
        this.scrollBehavior = scrollBehavior;
        this.titleRes = titleRes;
        this.enabled = enabled;
        this.onBackClick = onBackClick;
    }
}
