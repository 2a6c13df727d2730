/*
 * Captures up to seven arguments, an int and a kind, and on invoke either forwards them to one of
 * five composable calls or, for kind 2, runs a scaffold measure step. For kind 2 the two invoke
 * arguments are a measure scope and a constraints object rather than a Composer and an int, and
 * the stored int is the fab position rather than changed flags. That step measures the top bar,
 * snackbar, fab and bottom bar slots and derives the fab position and bottom offsets. It then
 * publishes the content padding to the shared ContentPaddingHolder, measures the main content and
 * returns a layout built from all placeables.
 */
package androidx.compose.runtime.internal;

import androidx.compose.foundation.layout.InsetsPaddingValues;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import calendar.DayOfWeekAdjuster;

import loading.LoadingFlowState;

import weltatec.WeltatecComponentsKt;

import adslot.AdSlotDefaults;

import java.util.Map;
import java.util.Set;

import compose.ContentPaddingHolder;
import app.compose.ScaffoldComponents;
import compose.ScaffoldPlacement;
import compose.ScaffoldSlot;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.bugs2.b_2;
import app.bugs2.w;

import app.bugs2.AdSlotSize;

import navigation.BackStackDestination;

import pn.a1;
import pn.d1_2;
import pn.z1_2;

import measure.TabsMeasureScope;

import app.widget.twib.GlanceColorScheme;
import app.widget.twib.TwibWidgetKt;

import widgetstate.TwibWidgetState;

import actions.ArticleClickAction;

import app.model.article.Article;

import cards.AdArticleCardKt;
import cards.ImageArticleCardKt;

import ui.compose.card.ImageStyle;

public final class i_2 implements Function2 {
    // Selects which captured call invoke runs.
    public final int a;
    /**
     * c through i hold the captured arguments; their types depend on a, as each branch casts them.
     */
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    // Changed flags handed on to the composable call; in the scaffold layout it is the fab position.
    public final int b;
    public final Object g;
    public final Object h;
    public final Object i;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.a) {
            case 0:
                // Kind 0 reads its trailing int from p2, which must then be an Integer.
                return ComposableLambdaImpl.e((ComposableLambdaImpl) this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.b, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                WeltatecComponentsKt.WeltatecBodyContent((BackStackDestination) this.c, (Map) this.d, (Map) this.e, (Map) this.f, (LoadingFlowState) this.g, (Function1) this.h, (Function1) this.i, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 2: {
                // Measures the scaffold slots and places them around the window insets.
                WindowInsets insets = (WindowInsets) this.c;
                TabsMeasureScope scope = (TabsMeasureScope) p1;
                b_2 constraints = (b_2) p2;
                float fabSpacing = ScaffoldComponents.fabSpacing;
                int layoutWidth = b_2.i(constraints.a);
                int layoutHeight = b_2.h(constraints.a);
                long looseConstraints = b_2.b(constraints.a, 0, 0, 0, 0, 10);
                int leftInset = insets.a(scope, scope.getLayoutDirection());
                int rightInset = insets.b(scope, scope.getLayoutDirection());
                int bottomInset = insets.c(scope);
                // CollectionsKt.first throws NoSuchElementException if a slot yields no
                // measurables, so every slot lambda must emit at least one node; only the first is
                // measured.
                z1_2 topBarPlaceable = ((a1) CollectionsKt.first(scope.subcomposeSlot(ScaffoldSlot.TopBar, (Function2) this.d))).I(looseConstraints);
                a1 snackbarMeasurable = (a1) CollectionsKt.first(scope.subcomposeSlot(ScaffoldSlot.Snackbar, (Function2) this.e));
                // The fab and snackbar are measured against looseConstraints offset by the negated
                // inset sums, so left 24 and right 24 give -48 horizontally. The top and bottom
                // bars use looseConstraints unchanged.
                int horizontalOffset = -leftInset - rightInset;
                int verticalOffset = -bottomInset;
                z1_2 snackbarPlaceable = snackbarMeasurable.I(oo.c_2.offset_NN6Ew_U(looseConstraints, horizontalOffset, verticalOffset));
                z1_2 fabPlaceable = ((a1) CollectionsKt.first(scope.subcomposeSlot(ScaffoldSlot.Fab, (Function2) this.f))).I(oo.c_2.offset_NN6Ew_U(looseConstraints, horizontalOffset, verticalOffset));
                int fabWidth = fabPlaceable.a;
                DayOfWeekAdjuster fabPlacement;
                // A fab measuring 0 by 0 counts as absent, so fabPlacement stays null and the
                // later steps skip the fab.
                if (fabWidth == 0 && fabPlaceable.b == 0) {
                    fabPlacement = null;
                } else {
                    int fabHeight = fabPlaceable.b;
                    int fabLeft;
                    // Position 0 puts the fab at the start edge. In LTR, with spacing rounding to
                    // 48 px and leftInset 0, fabLeft is 48; in RTL the same distance is measured
                    // from the right edge.
                    if (this.b == 0) {
                        if (scope.getLayoutDirection() == w.Ltr) {
                            fabLeft = scope.roundToPx_0680j_4(fabSpacing) + leftInset;
                        } else {
                            fabLeft = layoutWidth - scope.roundToPx_0680j_4(fabSpacing) - fabWidth - rightInset;
                        }
                    } else if (this.b != 2 && this.b != 3) {
                        // Any position other than 0, 2 or 3 centres the fab, so layoutWidth 1080,
                        // fabWidth 168 and no insets give (1080 - 168) / 2 = 456. Unequal insets
                        // shift the centre by half their difference.
                        fabLeft = (layoutWidth - fabWidth + leftInset - rightInset) / 2;
                    } else if (scope.getLayoutDirection() != w.Ltr) {
                        fabLeft = scope.roundToPx_0680j_4(fabSpacing) + leftInset;
                    } else {
                        fabLeft = layoutWidth - scope.roundToPx_0680j_4(fabSpacing) - fabWidth - rightInset;
                    }
                    fabPlacement = new DayOfWeekAdjuster(fabLeft, fabHeight, 10);
                }
                z1_2 bottomBarPlaceable = ((a1) CollectionsKt.first(scope.subcomposeSlot(ScaffoldSlot.BottomBar, (Function2) this.g))).I(looseConstraints);
                // A bottom bar of 0 by 0 counts as empty, which changes the fab offset, the
                // snackbar offset and the bottom padding below.
                boolean bottomBarEmpty = bottomBarPlaceable.a == 0 && bottomBarPlaceable.b == 0;
                int snackbarOffset = 0;
                Integer fabOffset;
                if (fabPlacement != null) {
                    int fabPlacementHeight = fabPlacement.height;
                    // With a bottom bar and any position except 3, the fab sits above the bar: bar
                    // 168, fab 168 and spacing 48 give a fabOffset of 384. With position 3, or
                    // with no bar, the offset is measured from the bottom inset instead.
                    if (!bottomBarEmpty && this.b != 3) {
                        fabOffset = bottomBarPlaceable.b + fabPlacementHeight + scope.roundToPx_0680j_4(fabSpacing);
                    } else {
                        fabOffset = scope.roundToPx_0680j_4(fabSpacing) + fabPlacementHeight + insets.c(scope);
                    }
                } else {
                    fabOffset = null;
                }
                int snackbarHeight = snackbarPlaceable.b;
                // A zero-height snackbar leaves snackbarOffset at 0. Otherwise the snackbar stacks
                // above the fab if there is one, else above the bottom bar, else above the bottom
                // inset; fabOffset 384 plus a 144 px snackbar gives 528.
                if (snackbarHeight != 0) {
                    int bottomOffset;
                    if (fabOffset != null) {
                        bottomOffset = fabOffset;
                    } else if (!bottomBarEmpty) {
                        bottomOffset = bottomBarPlaceable.b;
                    } else {
                        bottomOffset = insets.c(scope);
                    }
                    snackbarOffset = bottomOffset + snackbarHeight;
                }
                InsetsPaddingValues insetsPadding = new InsetsPaddingValues(insets, scope);
                // Top and bottom padding come from the bar heights converted to dp, falling back
                // to the inset padding when that bar is 0 by 0. Start and end always come from the
                // insets for the current layout direction.
                float topPadding = topBarPlaceable.a == 0 && topBarPlaceable.b == 0 ? insetsPadding.d() : scope.toDp_u2uoSUM(topBarPlaceable.b);
                float bottomPadding = bottomBarEmpty ? insetsPadding.a() : scope.toDp_u2uoSUM(bottomBarPlaceable.b);
                PaddingValues contentPadding = PaddingKt.PaddingValues_a9UjIt4(PaddingKt.calculateStartPadding(insetsPadding, scope.getLayoutDirection()), topPadding, PaddingKt.calculateEndPadding(insetsPadding, scope.getLayoutDirection()), bottomPadding);
                ((ContentPaddingHolder) this.h).paddingState.setValue(contentPadding);
                // The padding is stored in the holder just above, before MainContent is
                // subcomposed here, so that slot's composition reads this pass's padding. Swapping
                // the order would hand it an older value.
                z1_2 contentPlaceable = ((a1) CollectionsKt.first(scope.subcomposeSlot(ScaffoldSlot.MainContent, (Function2) this.i))).I(looseConstraints);
                // ScaffoldPlacement receives every placeable together with snackbarOffset,
                // fabPlacement and fabOffset, the last two being null when there is no fab.
                return d1_2.J(scope, layoutWidth, layoutHeight, new ScaffoldPlacement(contentPlaceable, topBarPlaceable, snackbarPlaceable, layoutWidth, insets, scope, layoutHeight, snackbarOffset, bottomBarPlaceable, fabPlacement, fabPlaceable, fabOffset));
            }
            case 3: {
                AdSlotDefaults defaults = AdSlotDefaults.INSTANCE;
                // For the card kinds b is passed as the fourth argument, not as flags, and the
                // trailing int comes from p2.
                return AdArticleCardKt.adArticleCard((Set) this.c, (Article) this.d, (String) this.e, this.b, (Function1) this.f, (Function1) this.g, (Function1) this.h, (AdSlotSize) this.i, (Composer) p1, ((Integer) p2).intValue());
            }
            case 4:
                return ImageArticleCardKt.imageArticleCard((Set) this.c, (Article) this.d, (String) this.e, this.b, (Function1) this.f, (Function1) this.g, (Function1) this.h, (ImageStyle) this.i, (Composer) p1, ((Integer) p2).intValue());
            default:
                // The widget call receives b directly, without the updateChangedFlags step that
                // the other Unit-returning branches use.
                return TwibWidgetKt.TwibWidgetWithChangedFlags((GlanceColorScheme) this.c, (TwibWidgetState) this.d, (String) this.e, (String) this.f, (String) this.g, (ArticleClickAction) this.h, (Function1) this.i, (Composer) p1, this.b);
        }
    }

    /**
     * Kind comes last and changedFlags second to last; kinds other than 0 to 4 reach the widget
     * branch.
     */
    public i_2(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, int changedFlags, int kind) {
        this.a = kind;
        this.c = arg1;
        this.d = arg2;
        this.e = arg3;
        this.f = arg4;
        this.g = arg5;
        this.h = arg6;
        this.i = arg7;
        this.b = changedFlags;
    }

    /**
     * Fixes kind 2 and stores fabPosition in b, which the measure step compares against 0, 2 and
     * 3.
     */
    public i_2(WindowInsets insets, Function2 topBar, Function2 snackbar, Function2 fab, int fabPosition, Function2 bottomBar, ContentPaddingHolder paddingHolder, Function2 content) {
        this.a = 2;
        this.c = insets;
        this.d = topBar;
        this.e = snackbar;
        this.f = fab;
        this.b = fabPosition;
        this.g = bottomBar;
        this.h = paddingHolder;
        this.i = content;
    }

    /**
     * This constructor and the next differ only in their last parameter type, so overload
     * resolution on AdSlotSize or ImageStyle selects kind 3 or 4.
     */
    public i_2(Set set, Article article, String str, int changedFlags, Function1 firstHandler, Function1 secondHandler, Function1 thirdHandler, AdSlotSize adSlotSize) {
        this.a = 3;
        AdSlotDefaults defaults = AdSlotDefaults.INSTANCE;
        this.c = set;
        this.d = article;
        this.e = str;
        this.b = changedFlags;
        this.f = firstHandler;
        this.g = secondHandler;
        this.h = thirdHandler;
        this.i = adSlotSize;
    }

    public i_2(Set set, Article article, String str, int changedFlags, Function1 firstHandler, Function1 secondHandler, Function1 thirdHandler, ImageStyle imageStyle) {
        this.a = 4;
        this.c = set;
        this.d = article;
        this.e = str;
        this.b = changedFlags;
        this.f = firstHandler;
        this.g = secondHandler;
        this.h = thirdHandler;
        this.i = imageStyle;
    }
}
