/*
 * Restart lambda for the FeedScreen composable. It captures every argument of one FeedScreen call
 * along with three trailing int masks. On invoke it replays that call with the Composer it is
 * handed, and the second argument is unboxed and ignored. Because all fields are final, a replay
 * always uses the values captured when this object was built.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.foundation.lazy.LazyListState;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class FeedScreenContent implements Function2 {
    public final ForYouFeedUiState state;
    public final String title;
    public final int columns;
    public final Function0 onCreateAccount;
    public final Function0 onSignIn;
    public final Function4 itemContent;
    public final Function2 headerContent;
    public final Function3 footerContent;
    public final Modifier modifier;
    public final LazyListState listState;
    public final Function0 onRetry;
    public final Function0 onRefresh;
    public final Function0 onItemClick;
    public final Function2 bottomContent;
    public final int changed;
    public final int changed1;
    public final int defaults;
    public FeedScreenContent(ForYouFeedUiState forYouFeedUiState, String str, int i, Function0 function0, Function0 function02, Function4 function4, Function2 function2, Function3 function3, Modifier modifier2, LazyListState lazyListState, Function0 function03, Function0 function04, Function0 function05, Function2 function22, int i2, int i3, int i4) {
        this.state = forYouFeedUiState;
        this.title = str;
        this.columns = i;
        this.onCreateAccount = function0;
        this.onSignIn = function02;
        this.itemContent = function4;
        this.headerContent = function2;
        this.footerContent = function3;
        this.modifier = modifier2;
        this.listState = lazyListState;
        this.onRetry = function03;
        this.onRefresh = function04;
        this.onItemClick = function05;
        this.bottomContent = function22;
        // changed, changed1 and defaults become FeedScreen's three trailing int arguments on
        // replay.
        this.changed = i2;
        this.changed1 = i3;
        this.defaults = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast fails with ClassCastException if the first argument is not a Composer.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // changed | 1 sets the lowest bit, which in Compose change masks forces the replayed call
        // to execute rather than skip. changed1 goes through updateChangedFlags without that bit,
        // and defaults is passed unchanged.
        FeedScreenKt.FeedScreen(this.state, this.title, this.columns, this.onCreateAccount, this.onSignIn, this.itemContent, this.headerContent, this.footerContent, this.modifier, this.listState, this.onRetry, this.onRefresh, this.onItemClick, this.bottomContent, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        return Unit.INSTANCE;
    }
}
