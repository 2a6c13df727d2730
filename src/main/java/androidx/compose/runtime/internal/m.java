/*
 * Bundles up to four captured arguments, a changed-flags int and a case selector into one
 * Function2 that Compose can call with a Composer and an Integer. The constructor fixes all state.
 * invoke switches on the selector, casts the captured Objects to the target's parameter types, and
 * forwards them in the order c, d, e, f. Cases 2 to 6 call a composable directly and pass an
 * adjusted copy of the captured flags. Cases 0, 1 and the default hand off to a helper and return
 * whatever that helper returns.
 */
package androidx.compose.runtime.internal;

import androidx.compose.foundation.layout.k0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.collection.CollectionHeader;

import gy.j0_2;

import app.home2.HomeEventCallbacks;
import app.home2.HomeEventsKt;

import app.compose.ActionHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

import app.bookmark.compose.BookmarkScreenKt;

import feature.foryou.compose.ForYouEventCallbacks;
import feature.foryou.compose.ForYouEventsKt;

import foryou.ForYouSection;

import ou.q_2;

import androidx.compose.ui.Modifier;

import flow.SharedFlowSource;

import wu.a_2;

import snackbar.SnackbarState;

import contextmenu.compose.BasicTextContextMenuKt;

import app.signin.state.SignInError;

import signin.tokenexchange.dialog.AuthTokenExchangeErrorDialogKt;

public final class m implements Function2 {
    /**
     * Case selector, taken from the constructor's last argument; 0 to 6 each pick one target, and
     * every other value, negatives included, goes to the default branch.
     */
    public final int a;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    /**
     * Flags captured when the lambda was built and reused on every invoke; only case 0 also passes
     * the Integer given to invoke.
     */
    public final int b;

    public m(Object first, Object second, Object third, Object fourth, int changed, int caseId) {
        this.a = caseId;
        this.c = first;
        this.d = second;
        this.e = third;
        this.f = fourth;
        this.b = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        switch (a) {
            case 0:
                return ComposableLambdaImpl.m((ComposableLambdaImpl) this.c, this.d, this.e, this.f, this.b, (Composer) composer, (Integer) changed);
            case 1:
                return CollectionHeader.rerunCollectionHeaderContentCentred((k0_2) this.c, (String) this.d, (String) this.e, (Function2) this.f, (Composer) composer, this.b);
            case 2:
                ((Integer) changed).intValue();
                // OR-ing 1 sets the lowest bit of the captured flags before updateChangedFlags
                // adjusts them, so b = 4 goes in as 5.
                j0_2.WeltatecSearchField((String) this.c, (Function1<? super String, ? extends Unit>) this.d, (Function0<? extends Unit>) this.e, (Function0<? extends Unit>) this.f, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.a;
            case 3:
                ((Integer) changed).intValue();
                HomeEventsKt.HomeEvents((SharedFlowSource) this.c, (HomeEventCallbacks) this.d, (q_2) this.e, (Function1) this.f, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.a;
            case 4:
                ((Integer) changed).intValue();
                BookmarkScreenKt.BookmarkSnackbars((SnackbarState) this.c, (ActionHandler) this.d, (a_2) this.e, (Function0) this.f, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.a;
            case 5:
                ((Integer) changed).intValue();
                ForYouEventsKt.ForYouEvents((ForYouSection) this.c, (SharedFlowSource) this.d, (ForYouEventCallbacks) this.e, (ForYouSection) this.f, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.a;
            case 6:
                ((Integer) changed).intValue();
                BasicTextContextMenuKt.ProvideBasicTextContextMenu((Modifier) this.c, (ProvidableCompositionLocal) this.d, (Function5) this.e, (Function2) this.f, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.a;
            // Handles caseId 7 and any other selector not listed above, passing the captured flags
            // unchanged and returning the helper's result.
            default:
                return AuthTokenExchangeErrorDialogKt.dialogButtons((SignInError) this.c, (Function0) this.d, (Function0) this.e, (Function0) this.f, (Composer) composer, this.b);
        }
    }
}
