/*
 * Wraps one of four composable calls as a Function2 of (Composer, Integer) so the call can be
 * stored and invoked later. Each constructor fixes $r8$classId and puts its arguments into eight
 * shared Object fields and two ints. invoke switches on the id, casts the fields back and calls
 * the large player screen route, the nav host, the article card fly title or the podcast detail
 * isolatedActions. Nothing changes after construction, so every invoke replays the same arguments.
 */
package app.player.state;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.model.article.ArticleCardType;
import color.ColorValue;
import flytitle.ArticleCardFlyTitleKt;
import loading.LoadingState;
import navhost.NavHostScreens;
import navigation.BackStackDestination;
import navigation.NavigationGraph;
import paged.PagedItems;
import app.navigation4.PodcastDetailUIState;
import app.navigation4.PodcastShowViewModel;
import app.podcasts.ui.PodcastDetailScreenKt;
import titleposition.FlyTitlePosition;
import json.ContentAlignment;
import androidx.compose.ui.Modifier;

public final class ComposableInvoker implements Function2 {
    /**
     * Selects the branch in invoke: 0 is the player route, 1 the nav host, 2 the fly title and any
     * other value the podcast detail call. The constructors set it only to 0 through 3.
     */
    public final int $r8$classId;
    /**
     * Only the fly-title constructor uses these eight slots as their names suggest; the others
     * store functions, view models and navigation values here. A slot's type therefore depends on
     * $r8$classId, and each invoke branch must cast exactly what its constructor wrote.
     */
    public final Object titleText;
    public final Object bannerText;
    public final Object titleActions;
    public final Object isFixedWidth;
    public final Object flyTitlePosition;
    public final Object selectedAction;
    public final Object imageUrl;
    public final Object loadingState;
    /**
     * In variants 0 to 2 these two ints are the caller's changed and default flags; in variant 3
     * they are plain ints that isolatedActions receives as its second and fourth arguments.
     */
    public final int $$changed;
    public final int $$default;

    /**
     * Variant 2 stores the text, card type, modifier, position, two colours and loading state, and
     * case 2 reads them back in this order.
     */
    public ComposableInvoker(String str, String str2, ArticleCardType articleCardType, Modifier modifier2, FlyTitlePosition flyTitlePosition, ColorValue colorValue, ColorValue colorValue2, LoadingState loadingState, int i, int i2) {
        this.$r8$classId = 2;
        this.titleText = str;
        this.bannerText = str2;
        this.titleActions = articleCardType;
        this.isFixedWidth = modifier2;
        this.flyTitlePosition = flyTitlePosition;
        this.selectedAction = colorValue;
        this.imageUrl = colorValue2;
        this.loadingState = loadingState;
        this.$$changed = i;
        this.$$default = i2;
    }

    /**
     * Variant 0 puts the modifier in isFixedWidth, the Function1 callbacks in titleText and
     * bannerText, the Function0 callbacks in titleActions, flyTitlePosition, selectedAction and
     * imageUrl, and the view model in loadingState.
     */
    public ComposableInvoker(Modifier modifier2, Function1 function1, Function0 function0, Function0 function02, Function1 function12, Function0 function03, Function0 function04, LargePlayerViewModel largePlayerViewModel, int i, int i2) {
        this.$r8$classId = 0;
        this.isFixedWidth = modifier2;
        this.titleText = function1;
        this.titleActions = function0;
        this.flyTitlePosition = function02;
        this.bannerText = function12;
        this.selectedAction = function03;
        this.imageUrl = function04;
        this.loadingState = largePlayerViewModel;
        this.$$changed = i;
        this.$$default = i2;
    }

    /**
     * Variant 1 puts its four Function1 arguments into titleText, bannerText, imageUrl and
     * loadingState, in that order.
     */
    public ComposableInvoker(BackStackDestination backStackDestination, NavigationGraph navigationGraph, Modifier modifier2, ContentAlignment contentAlignment, Function1 function1, Function1 function12, Function1 function13, Function1 function14, int i, int i2) {
        this.$r8$classId = 1;
        this.titleActions = backStackDestination;
        this.flyTitlePosition = navigationGraph;
        this.isFixedWidth = modifier2;
        this.selectedAction = contentAlignment;
        this.titleText = function1;
        this.bannerText = function12;
        this.imageUrl = function13;
        this.loadingState = function14;
        this.$$changed = i;
        this.$$default = i2;
    }

    /**
     * Variant 3 takes its two ints second and fourth and stores them in $$changed and $$default;
     * the trailing Function2 goes into loadingState.
     */
    public ComposableInvoker(PodcastDetailUIState podcastDetailUIState, int i, String str, int i2, Function1 function1, Function1 function12, Function0 function0, PagedItems pagedItems, PodcastShowViewModel podcastShowViewModel, Function2 function2) {
        this.$r8$classId = 3;
        this.isFixedWidth = podcastDetailUIState;
        this.$$changed = i;
        this.flyTitlePosition = str;
        this.$$default = i2;
        this.titleText = function1;
        this.bannerText = function12;
        this.titleActions = function0;
        this.selectedAction = pagedItems;
        this.imageUrl = podcastShowViewModel;
        this.loadingState = function2;
    }

    /**
     * The second argument is cast to Integer before any call. Anything else fails the cast, and
     * null fails the unboxing.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                {
                    Modifier modifier2 = (Modifier) this.isFixedWidth;
                    Function1 function1 = (Function1) this.titleText;
                    Function0 function0 = (Function0) this.titleActions;
                    Function0 function02 = (Function0) this.flyTitlePosition;
                    Function1 function12 = (Function1) this.bannerText;
                    Function0 function03 = (Function0) this.selectedAction;
                    Function0 function04 = (Function0) this.imageUrl;
                    LargePlayerViewModel largePlayerViewModel = (LargePlayerViewModel) this.loadingState;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // The lowest bit of the stored flags is set before updateChangedFlags: a
                    // $$changed of 4 becomes 5, and 5 stays 5. $$default is passed on unchanged,
                    // and the caller's Integer is read but not used.
                    PlayerScreens.LargePlayerScreenRoute(modifier2, function1, function0, function02, function12, function03, function04, largePlayerViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    BackStackDestination backStackDestination = (BackStackDestination) this.titleActions;
                    NavigationGraph navigationGraph = (NavigationGraph) this.flyTitlePosition;
                    Modifier modifier2 = (Modifier) this.isFixedWidth;
                    ContentAlignment contentAlignment = (ContentAlignment) this.selectedAction;
                    Function1 function1 = (Function1) this.titleText;
                    Function1 function12 = (Function1) this.bannerText;
                    Function1 function13 = (Function1) this.imageUrl;
                    Function1 function14 = (Function1) this.loadingState;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // Applies the same flag handling as variant 0 and restores the nav host
                    // arguments in parameter order, not field order.
                    NavHostScreens.NavHost(backStackDestination, navigationGraph, modifier2, contentAlignment, function1, function12, function13, function14, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    String str = (String) this.titleText;
                    String str2 = (String) this.bannerText;
                    ArticleCardType articleCardType = (ArticleCardType) this.titleActions;
                    Modifier modifier2 = (Modifier) this.isFixedWidth;
                    FlyTitlePosition flyTitlePosition = (FlyTitlePosition) this.flyTitlePosition;
                    ColorValue colorValue = (ColorValue) this.selectedAction;
                    ColorValue colorValue2 = (ColorValue) this.imageUrl;
                    LoadingState loadingState = (LoadingState) this.loadingState;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    ArticleCardFlyTitleKt.ArticleCardFlyTitle_fPLIuvA(str, str2, articleCardType, modifier2, flyTitlePosition, colorValue, colorValue2, loadingState, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                    return Unit.INSTANCE;
                }
            default:
                {
                    PodcastDetailUIState podcastDetailUIState = (PodcastDetailUIState) this.isFixedWidth;
                    String str = (String) this.flyTitlePosition;
                    Function1 function1 = (Function1) this.titleText;
                    Function1 function12 = (Function1) this.bannerText;
                    Function0 function0 = (Function0) this.titleActions;
                    PagedItems pagedItems = (PagedItems) this.selectedAction;
                    PodcastShowViewModel podcastShowViewModel = (PodcastShowViewModel) this.imageUrl;
                    Function2 function2 = (Function2) this.loadingState;
                    Composer composer = (Composer) obj;
                    // Unlike the other branches, this one passes the caller's int on as the last
                    // argument and leaves $$changed unadjusted.
                    int intValue = (Integer) obj2;
                    // Returns whatever isolatedActions returns rather than Unit.INSTANCE.
                    return PodcastDetailScreenKt.isolatedActions(podcastDetailUIState, this.$$changed, str, this.$$default, function1, function12, function0, pagedItems, podcastShowViewModel, function2, composer, intValue);
                }
        }
    }
}
