/*
 * Replays one of seven top-bar or message composables, each taking a back callback, an action
 * callback and a modifier. kind, set by either constructor, picks the target: 0 to 5 select a
 * case, and any other value reaches the paywall top bar. The two constructors differ only in where
 * the modifier sits in the parameter list, so callers can pass arguments in the order their target
 * uses. Cases 3 and 4 forward changed raw and return their callee's result. The others set bit 0,
 * run it through updateChangedFlags and return Unit.
 */
package app.explore.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.consent.compose.NotificationConsentScreenKt;
import app.feed.FeedScreenKt;
import auth.debug.AuthDebugScreenKt;
import bookmark.compose.BookmarkContentWithPullRefresh;
import androidx.compose.ui.Modifier;
import paywall.compose.PaywallTopBarKt;
import solvetia.SolvetiaTopBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TopBarAdapter implements Function2 {
    /**
     * Chooses the callee in invoke.
     */
    public final int kind;
    public final Function0 onBack;
    public final Modifier modifier;
    /**
     * Bit 0 is set on it before updateChangedFlags in every case except 3 and 4.
     */
    public final int changed;
    public final Function0 onAction;
    /**
     * Forwarded unchanged as the last argument in every case.
     */
    public final int changed1;

    /**
     * Matches callees that take both callbacks before the modifier, as in cases 0, 1, 3, 4 and 5.
     */
    public TopBarAdapter(Function0 onBack, Function0 onAction, Modifier modifier, int changed, int changed1, int kind) {
        this.kind = kind;
        this.onBack = onBack;
        this.onAction = onAction;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // A stored changed of 2 becomes 3 before updateChangedFlags recomputes it.
                ExploreScreenKt.MainMenuTopBar(this.onBack, this.onAction, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed1);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                BookmarkContentWithPullRefresh.BookmarkCreateAccountMessage(this.onBack, this.onAction, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed1);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // SolvetiaTopBar and PaywallTopBar take the modifier before onAction. Calling them
                // with the fields swapped would not compile.
                SolvetiaTopBarKt.SolvetiaTopBar(this.onBack, this.modifier, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed1);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Passes changed unmodified and returns the callee's result, unlike the
                // Unit-returning cases.
                return NotificationConsentScreenKt.callNotificationConsentScreenDoubleColumn(this.onBack, this.onAction, this.modifier, composer, this.changed, this.changed1);
            }
            case 4: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Same raw pass-through of changed as case 3.
                return FeedScreenKt.createAccountMessage(this.onBack, this.onAction, this.modifier, composer, this.changed, this.changed1);
            }
            case 5: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                AuthDebugScreenKt.AuthDebugScreen(this.onBack, this.onAction, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed1);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Any kind outside 0 to 5 lands here, with the modifier placed before onAction as
                // in case 2.
                PaywallTopBarKt.PaywallTopBar(this.onBack, this.modifier, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed1);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Order used where the modifier comes between the two callbacks, as in the solvetia and paywall
     * bars.
     */
    public TopBarAdapter(Function0 onBack, Modifier modifier, Function0 onAction, int changed, int changed1, int kind) {
        this.kind = kind;
        this.onBack = onBack;
        this.modifier = modifier;
        this.onAction = onAction;
        this.changed = changed;
        this.changed1 = changed1;
    }
}
