/*
 * Redraws one of several error-state composables when Compose restarts its scope. The stored
 * caseIndex picks the composable, and the call reuses the error, retry callback, modifier and
 * flags captured when the object was built. invoke casts its two arguments to a Composer and an
 * Integer, then passes the stored values to the chosen function. Indexes 0 and 2 to 6 pass changed
 * unchanged and return whatever their target returns. Index 1 and the default branch set the low
 * bit of changed first and return Unit themselves.
 */
package app.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.editions3.BrowseEditionsScreenKt;
import app.home2.WatchNextScreenKt;
import app.insider2.CymeDexScreenKt;
import app.video.VerticalVideoCollectionKt;
import app.videohome.VideoHomeScreenKt;

import insider.event.EventDetailScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import modifier.t;

import ui.compose.card.FeaturedVideoCardKt;

/**
 * Holds the arguments of one call so that a later recomposition can replay exactly that call.
 * Every field is final and set once in the constructor.
 */
public final class ErrorContentLambda implements Function2 {
    public final int caseIndex;
    public final Throwable error;
    public final Function0 onRetry;
    public final t modifier;
    public final int changed;
    public final int defaultFlags;

    /**
     * The selector comes last, after the five replayed values. An index outside 0 to 6 falls
     * through to the featured-video branch.
     */
    public ErrorContentLambda(Throwable error, Function0 onRetry, t modifier, int changed, int defaultFlags, int i) {
        this.caseIndex = i;
        this.error = error;
        this.onRetry = onRetry;
        this.modifier = modifier;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // changed is passed as stored, without the low bit that index 1 and the default
                // branch add.
                return MidaVexScreenKt.callErrorState(this.error, this.onRetry, this.modifier, composer, this.changed, this.defaultFlags);
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // This sets bit 0 before changed goes through updateChangedFlags. In the
                // shouldExecute pattern of NotificationsIcon_gKt5lHk, that bit is the force flag
                // that makes the body run.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                VerticalVideoCollectionKt.CollectionVideoError(this.error, this.onRetry, this.modifier, composer2, iUpdateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                return WatchNextScreenKt.ErrorStateWithFlags(this.error, this.onRetry, this.modifier, composer3, this.changed, this.defaultFlags);
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                return VideoHomeScreenKt.updateErrorState(this.error, this.onRetry, this.modifier, composer4, this.changed, this.defaultFlags);
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                return CymeDexScreenKt.errorStateWrapper(this.error, this.onRetry, this.modifier, composer5, this.changed, this.defaultFlags);
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).getClass();
                return BrowseEditionsScreenKt.showBrowseEditionsLoadError(this.error, this.onRetry, this.modifier, composer6, this.changed, this.defaultFlags);
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).getClass();
                return EventDetailScreenKt.ErrorStateWrapper(this.error, this.onRetry, this.modifier, composer7, this.changed, this.defaultFlags);
            // Reached for index 7 and for every other value not listed above.
            default:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FeaturedVideoCardKt.FeaturedVideoError(this.error, this.onRetry, this.modifier, composer8, iUpdateChangedFlags2, this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
