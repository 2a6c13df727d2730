/*
 * Restart wrapper shared by two composables. Kind 0 calls HomeRoute with navigation, view model,
 * topic events, tab, player and list-state arguments, and kind 1 calls FooterTOCCard. The
 * constructor used fixes kind. The Object fields are reused by both kinds, so each field holds a
 * different type depending on kind. invoke takes the Composer, reads and drops the int, sets bit 1
 * of changed before updateChangedFlags, and passes defaults through unchanged.
 */
package app.home3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.article.footer.FooterTocCardKt;
import androidx.compose.foundation.lazy.LazyListState;
import app.home.tabs.HomeTabViewModel;
import app.navigation.NavController;
import app.player.ui.PlayerViewModel;
import app.topics.ArticleTopicEvents;
import androidx.compose.ui.Modifier;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HomeComposableLambda implements Function2 {
    public final int kind;
    /**
     * For kind 0 these slots hold NavController, HomeViewModel, ArticleTopicEvents, Function2,
     * HomeTabViewModel, PlayerViewModel and LazyListState. For kind 1 they hold Modifier, the
     * title String, List, Set, the text String and two Function1 values.
     */
    public final Object firstArg;
    public final Object secondArg;
    /**
     * Used by both kinds: it is HomeRoute's third argument and FooterTOCCard's seventh.
     */
    public final Function1 callback;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;
    public final Object sixthArg;
    public final Object seventhArg;
    /**
     * Passed through as the int argument of the target composable.
     */
    public final int index;
    public final int changed;
    /**
     * Default-argument mask, forwarded without change.
     */
    public final int defaults;

    public HomeComposableLambda(NavController navController, HomeViewModel homeViewModel, Function1 callback, ArticleTopicEvents articleTopicEvents, Function2 handler, HomeTabViewModel homeTabViewModel, PlayerViewModel playerViewModel, LazyListState lazyListState, int index, int changed, int defaults) {
        this.kind = 0;
        this.firstArg = navController;
        this.secondArg = homeViewModel;
        this.callback = callback;
        this.thirdArg = articleTopicEvents;
        this.fourthArg = handler;
        this.fifthArg = homeTabViewModel;
        this.sixthArg = playerViewModel;
        this.seventhArg = lazyListState;
        this.index = index;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Casts each slot back to the type the kind-0 constructor stored. A value of the
                // wrong type throws ClassCastException here, not at construction.
                HomeRouteKt.HomeRoute((NavController) this.firstArg, (HomeViewModel) this.secondArg, this.callback, (ArticleTopicEvents) this.thirdArg, (Function2) this.fourthArg, (HomeTabViewModel) this.fifthArg, (PlayerViewModel) this.sixthArg, (LazyListState) this.seventhArg, this.index, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) p1;
                ((Number) p2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Follows the kind-1 constructor's order, with index before callback, so the slots
                // are read out of field order.
                FooterTocCardKt.FooterTOCCard((Modifier) this.firstArg, (String) this.secondArg, (List) this.thirdArg, (Set) this.fourthArg, (String) this.fifthArg, this.index, this.callback, (Function1) this.sixthArg, (Function1) this.seventhArg, composer2, updateChangedFlags2, this.defaults);
                return Unit.INSTANCE;
        }
    }

    /**
     * Stores the two extra Function1 values in sixthArg and seventhArg, and callback in the shared
     * callback field.
     */
    public HomeComposableLambda(Modifier modifier, String title, List list, Set set, String text, int index, Function1 callback, Function1 function1, Function1 function12, int changed, int defaults) {
        this.kind = 1;
        this.firstArg = modifier;
        this.secondArg = title;
        this.thirdArg = list;
        this.fourthArg = set;
        this.fifthArg = text;
        this.index = index;
        this.callback = callback;
        this.sixthArg = function1;
        this.seventhArg = function12;
        this.changed = changed;
        this.defaults = defaults;
    }
}
