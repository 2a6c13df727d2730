/*
 * Holds the arguments for one of five calls and runs the chosen call when invoked with two
 * arguments. Kind 0 is a subcompose measure policy. It composes and measures, in this order, the
 * top bar, snackbar, FAB, bottom bar and main content, and derives their sizes and offsets. It
 * then writes the content padding into the shared BooleanFilterState and returns a layout that
 * ScaffoldPlacementBlock places. Kinds 1 to 4 forward the stored slots, the Composer and an int to
 * the scaffold, icon button, SizeTokens and section layout helpers. The Object fields change type
 * with kind.
 */
package app.compose.ui;

import androidx.compose.foundation.b0_2;
import androidx.compose.foundation.layout.m3_2;
import androidx.compose.foundation.layout.o2;
import androidx.compose.foundation.layout.o3_2;
import androidx.compose.foundation.layout.x4_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.SwitchLambda;
import app.content.feed.ArticleTeaser;
import app.density.Constraints;
import app.density.Insets2;
import androidx.compose.ui.unit.LayoutDirection;
import app.lambdas2.ControlColors;
import app.lambdas2.IconButtonHost;
import app.lambdas2.IconButtonStyle;
import app.lambdas2.SizeTokens;
import graphics.ComposeShape;
import interaction.InteractionSource2;
import layout.MeasureResults;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.layout.SubcomposeMeasureScope;
import androidx.compose.ui.Modifier;
import ui.compose.card.CarouselVariant;
import util.AppendUtil;
import weekly.section_layouts.WeeklySectionHighProminenceKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScaffoldLayoutLambda implements Function2 {
    /**
     * Set by whichever constructor is used, to a value from 0 to 4. invoke treats every value
     * outside 0 to 3 like 4.
     */
    public final int kind;
    /**
     * In kind 0 it decides how far the FAB sits above a bottom bar; the other kinds pass it
     * straight through as an argument.
     */
    public final boolean enabled;
    /**
     * For kind 0 it picks the FAB's horizontal position. Kinds 2 and 3 pass it as the final int
     * argument, and kinds 1 and 4 pass it as an ordinary argument.
     */
    public final int fabPlacement;
    public final Object topBar;
    public final Object mainContent;
    public final Object snackbar;
    public final Object fab;
    public final Object content;
    public final Object insets;
    /**
     * In kind 0 this BooleanFilterState receives the computed content padding before the main
     * content is composed.
     */
    public final Object stateHolder;

    /**
     * Builds the kind 0 form. The content field carries the bottom bar slot, and mainContent
     * carries the Function3 that receives the padding holder.
     */
    public ScaffoldLayoutLambda(Function2 topBar, Function2 snackbar, Function2 fab, int fabPlacement, boolean enabled, x4_2 insets, BooleanFilterState stateHolder, Function2 content, Function3 mainContent) {
        this.kind = 0;
        this.topBar = topBar;
        this.snackbar = snackbar;
        this.fab = fab;
        this.fabPlacement = fabPlacement;
        this.enabled = enabled;
        this.insets = insets;
        this.stateHolder = stateHolder;
        this.content = content;
        this.mainContent = mainContent;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        boolean z = this.enabled;
        switch (kind) {
            case 0: {
                Function2 topBarSlot = (Function2) this.topBar;
                Function2 snackbarSlot = (Function2) this.snackbar;
                Function2 fabSlot = (Function2) this.fab;
                x4_2 windowInsets = (x4_2) this.insets;
                BooleanFilterState paddingHolder = (BooleanFilterState) this.stateHolder;
                Function2 bottomBarSlot = (Function2) this.content;
                Function3 contentSlot = (Function3) this.mainContent;
                SubcomposeMeasureScope scope = (SubcomposeMeasureScope) first;
                Constraints constraints = (Constraints) second;
                // A spacing in dp. It is rounded to pixels each time it feeds an FAB offset.
                float spacing = PlayerFlowCollector.fabSpacing;
                int layoutWidth = Constraints.maxWidth(constraints.value);
                int layoutHeight = Constraints.maxHeight(constraints.value);
                // Every slot is measured against this value or a copy derived from it, never
                // against the raw incoming constraints.
                long looseConstraints = Constraints.copy(constraints.value, 0, 0, 0, 0, 10);

                // Top bar: measure every placeable and keep the tallest one.
                List topBarMeasurables = scope.subcompose(IconSourceInfo.TopBar, topBarSlot);
                ArrayList topBarPlaceables = new ArrayList<>(topBarMeasurables.size());
                int topBarCount = topBarMeasurables.size();
                // The index advances only through the value measureInto returns, given the
                // measurable, the constraints, the target list and the current index.
                for (int index = 0; index < topBarCount; index = AppendUtil.measureInto((Measurable) topBarMeasurables.get(index), looseConstraints, topBarPlaceables, index, 1)) {}
                int topBarIndex = 1;
                Object tallestTopBar;
                // Only a strictly taller placeable replaces the pick, so ties keep the earliest:
                // heights 40, 56, 56 pick the one at index 1. An empty list gives null, which
                // gives a height of 0.
                if (topBarPlaceables.isEmpty()) {
                    tallestTopBar = null;
                } else {
                    tallestTopBar = topBarPlaceables.get(0);
                    int tallestHeight = ((Placeable) tallestTopBar).height;
                    int lastIndex = CollectionsKt.getLastIndex(topBarPlaceables);
                    // With a single placeable, lastIndex is 0, the loop is skipped and the first
                    // placeable stands.
                    if (1 <= lastIndex) {
                        while (true) {
                            Object candidate = topBarPlaceables.get(topBarIndex);
                            int candidateHeight = ((Placeable) candidate).height;
                            if (tallestHeight < candidateHeight) {
                                tallestHeight = candidateHeight;
                                tallestTopBar = candidate;
                            }
                            if (topBarIndex == lastIndex) {
                                break;
                            }
                            topBarIndex++;
                        }
                    }
                }
                Placeable topBarPlaceable = (Placeable) tallestTopBar;
                int topBarHeight = topBarPlaceable != null ? topBarPlaceable.height : 0;

                // Snackbar: measured inside the horizontal and bottom insets.
                List snackbarMeasurables = scope.subcompose(IconSourceInfo.Snackbar, snackbarSlot);
                ArrayList snackbarPlaceables = new ArrayList<>(snackbarMeasurables.size());
                int snackbarCount = snackbarMeasurables.size();
                // Each snackbar is measured against looseConstraints offset by the negated sum of
                // windowInsets.a and windowInsets.b, and by the negated windowInsets.c, all read
                // in the scope's layout direction.
                for (int index = 0; index < snackbarCount; index = AppendUtil.measureInto((Measurable) snackbarMeasurables.get(index),
                        Insets2.offset_NN6Ew_U(looseConstraints,
                        -windowInsets.a(scope, scope.getLayoutDirection()) - windowInsets.b(scope, scope.getLayoutDirection()), -windowInsets.c(scope)),
                        snackbarPlaceables, index, 1)) {}
                int snackbarIndex = 1;
                Object tallestSnackbar;
                if (snackbarPlaceables.isEmpty()) {
                    tallestSnackbar = null;
                } else {
                    tallestSnackbar = snackbarPlaceables.get(0);
                    int tallestHeight = ((Placeable) tallestSnackbar).height;
                    int lastIndex = CollectionsKt.getLastIndex(snackbarPlaceables);
                    if (1 <= lastIndex) {
                        while (true) {
                            Object candidate = snackbarPlaceables.get(snackbarIndex);
                            int candidateHeight = ((Placeable) candidate).height;
                            if (tallestHeight < candidateHeight) {
                                tallestHeight = candidateHeight;
                                tallestSnackbar = candidate;
                            }
                            if (snackbarIndex == lastIndex) {
                                break;
                            }
                            snackbarIndex++;
                        }
                    }
                }
                Placeable snackbarPlaceable = (Placeable) tallestSnackbar;
                int snackbarHeight;
                // Zero when there is no snackbar. That zero later also makes the snackbar offset
                // 0.
                if (snackbarPlaceable != null) {
                    snackbarHeight = snackbarPlaceable.height;
                } else {
                    snackbarHeight = 0;
                }

                // Floating action button: widest and tallest placeables decide its position.
                List fabMeasurables = scope.subcompose(IconSourceInfo.Fab, fabSlot);
                ArrayList fabPlaceables = new ArrayList<>(fabMeasurables.size());
                int fabCount = fabMeasurables.size();
                // Measured under the same offset constraints as the snackbar.
                for (int index = 0; index < fabCount; index = AppendUtil.measureInto((Measurable) fabMeasurables.get(index),
                        Insets2.offset_NN6Ew_U(looseConstraints,
                        -windowInsets.a(scope, scope.getLayoutDirection()) - windowInsets.b(scope, scope.getLayoutDirection()), -windowInsets.c(scope)),
                        fabPlaceables, index, 1)) {}
                int fabIndex = 1;
                CalendarMonthPreviewContent fabPosition;
                // An empty FAB list leaves fabPosition null. A null position makes the FAB offset
                // null, so the snackbar offset falls back to the bottom bar height or
                // windowInsets.c.
                if (!fabPlaceables.isEmpty()) {
                    Object widestFab;
                    if (fabPlaceables.isEmpty()) {
                        widestFab = null;
                    } else {
                        widestFab = fabPlaceables.get(0);
                        // Width and height are picked in separate scans, so they can come from
                        // different placeables: widths 40 and 56 with heights 60 and 48 give a 56
                        // by 60 FAB.
                        int widestWidth = ((Placeable) widestFab).width;
                        int lastIndex = CollectionsKt.getLastIndex(fabPlaceables);
                        if (1 <= lastIndex) {
                            while (true) {
                                Object candidate = fabPlaceables.get(fabIndex);
                                int candidateWidth = ((Placeable) candidate).width;
                                if (widestWidth < candidateWidth) {
                                    widestWidth = candidateWidth;
                                    widestFab = candidate;
                                }
                                if (fabIndex == lastIndex) {
                                    break;
                                }
                                fabIndex++;
                            }
                        }
                    }
                    Placeable widestPlaceable = (Placeable) widestFab;
                    int fabWidth;
                    if (widestPlaceable != null) {
                        fabWidth = widestPlaceable.width;
                    } else {
                        fabWidth = 0;
                    }
                    Object tallestFab;
                    if (fabPlaceables.isEmpty()) {
                        tallestFab = null;
                    } else {
                        tallestFab = fabPlaceables.get(0);
                        int tallestHeight = ((Placeable) tallestFab).height;
                        int lastIndex = CollectionsKt.getLastIndex(fabPlaceables);
                        if (1 <= lastIndex) {
                            // A separate index is needed because fabIndex was left at lastIndex by
                            // the width scan.
                            int tallestIndex = 1;
                            while (true) {
                                Object candidate = fabPlaceables.get(tallestIndex);
                                int candidateHeight = ((Placeable) candidate).height;
                                if (tallestHeight < candidateHeight) {
                                    tallestHeight = candidateHeight;
                                    tallestFab = candidate;
                                }
                                if (tallestIndex == lastIndex) {
                                    break;
                                }
                                tallestIndex++;
                            }
                        }
                    }
                    Placeable tallestPlaceable = (Placeable) tallestFab;
                    int fabHeight;
                    if (tallestPlaceable != null) {
                        fabHeight = tallestPlaceable.height;
                    } else {
                        fabHeight = 0;
                    }
                    // An FAB with zero width or zero height gets no position and is treated like
                    // having no FAB.
                    if (fabWidth != 0 && fabHeight != 0) {
                        int placement = this.fabPlacement;
                        int fabLeft;
                        int spacingPx;
                        // Placement 0 puts the FAB one spacing from the start edge, placement 2
                        // puts it one spacing from the end edge, and any other value centres it.
                        // Start and end swap with layout direction. Example with width 400, FAB
                        // width 56 and spacing 16 px: placement 0 in Rtl gives 400 - 16 - 56 =
                        // 328, and centred gives (400 - 56) / 2 = 172.
                        if (placement == 0) {
                            if (scope.getLayoutDirection() == LayoutDirection.Ltr) {
                                fabLeft = scope.roundToPx_0680j_4(spacing);
                            } else {
                                spacingPx = scope.roundToPx_0680j_4(spacing);
                                fabLeft = layoutWidth - spacingPx - fabWidth;
                            }
                        } else if (placement != 2) {
                            fabLeft = (layoutWidth - fabWidth) / 2;
                        } else if (scope.getLayoutDirection() != LayoutDirection.Ltr) {
                            fabLeft = scope.roundToPx_0680j_4(spacing);
                        } else {
                            spacingPx = scope.roundToPx_0680j_4(spacing);
                            fabLeft = layoutWidth - spacingPx - fabWidth;
                        }
                        // Stores the left x and the FAB height. This object is handed to the
                        // bottom bar lambda and to ScaffoldPlacementBlock.
                        fabPosition = new CalendarMonthPreviewContent(fabLeft, fabHeight);
                    } else {
                        fabPosition = null;
                    }
                } else {
                    fabPosition = null;
                }

                // Bottom bar: composed with the FAB position available to it.
                List bottomBarMeasurables = scope.subcompose(IconSourceInfo.BottomBar,
                        ComposableLambdaKt.composableLambdaInstance(-502652347, true, new SwitchLambda(14, fabPosition, bottomBarSlot)));
                // The bottom bar is composed only after fabPosition exists, because SwitchLambda
                // 14 carries that position into the slot. It is measured with the unshifted
                // looseConstraints, unlike the snackbar and the FAB.
                ArrayList bottomBarPlaceables = new ArrayList<>(bottomBarMeasurables.size());
                int bottomBarCount = bottomBarMeasurables.size();
                for (int index = 0; index < bottomBarCount; index = AppendUtil.measureInto((Measurable) bottomBarMeasurables.get(index), looseConstraints, bottomBarPlaceables, index, 1)) {}
                Object tallestBottomBar;
                if (bottomBarPlaceables.isEmpty()) {
                    tallestBottomBar = null;
                } else {
                    tallestBottomBar = bottomBarPlaceables.get(0);
                    int tallestHeight = ((Placeable) tallestBottomBar).height;
                    int lastIndex = CollectionsKt.getLastIndex(bottomBarPlaceables);
                    if (1 <= lastIndex) {
                        int bottomBarIndex = 1;
                        while (true) {
                            Object candidate = bottomBarPlaceables.get(bottomBarIndex);
                            int candidateHeight = ((Placeable) candidate).height;
                            if (tallestHeight < candidateHeight) {
                                tallestHeight = candidateHeight;
                                tallestBottomBar = candidate;
                            }
                            if (bottomBarIndex == lastIndex) {
                                break;
                            }
                            bottomBarIndex++;
                        }
                    }
                }
                Placeable bottomBarPlaceable = (Placeable) tallestBottomBar;
                // Boxed so that null can mean there is no bottom bar. That null selects different
                // branches for the FAB offset, the snackbar offset and the bottom padding.
                Integer bottomBarHeight;
                if (bottomBarPlaceable != null) {
                    bottomBarHeight = bottomBarPlaceable.height;
                } else {
                    bottomBarHeight = null;
                }

                // Distance of the FAB from the bottom edge.
                Integer fabOffsetFromBottom;
                // Without a bottom bar, the offset is spacing plus FAB height plus windowInsets.c.
                // With a bottom bar, it is bar height plus half the FAB height when enabled, and
                // bar height plus FAB height plus spacing otherwise. Example with bar 80, FAB 56
                // and spacing 16 px: 80 + 28 = 108 when enabled, and 80 + 56 + 16 = 152 otherwise.
                if (fabPosition != null) {
                    int fabHeight = fabPosition.height;
                    int base;
                    int extra;
                    if (bottomBarHeight == null) {
                        base = scope.roundToPx_0680j_4(spacing) + fabHeight;
                        extra = windowInsets.c(scope);
                    } else if (this.enabled) {
                        base = bottomBarHeight;
                        extra = fabHeight / 2;
                    } else {
                        base = bottomBarHeight.intValue() + fabHeight;
                        extra = scope.roundToPx_0680j_4(spacing);
                    }
                    fabOffsetFromBottom = extra + base;
                } else {
                    fabOffsetFromBottom = null;
                }
                // A present snackbar's offset is its height plus the first available of the FAB
                // offset, the bottom bar height or windowInsets.c. For example, a snackbar of 48
                // over an FAB offset of 152 gives 200. No snackbar gives 0.
                int snackbarOffsetFromBottom = snackbarHeight != 0
                        ? snackbarHeight
                        + (fabOffsetFromBottom != null ? fabOffsetFromBottom.intValue() : bottomBarHeight != null ? bottomBarHeight.intValue() : windowInsets.c(scope))
                        : 0;

                // Padding handed to the main content.
                o2 insetsPadding = new o2(windowInsets, scope);
                // Top padding comes from insetsPadding.d only when there is no top bar. With a top
                // bar it is 0, because bodyHeight already subtracts the top bar's height.
                float topPadding;
                int mainIndex;
                if (topBarPlaceables.isEmpty()) {
                    topPadding = insetsPadding.d();
                    mainIndex = 0;
                } else {
                    mainIndex = 0;
                    topPadding = 0;
                }
                // Bottom padding is the bottom bar height converted to dp when a bar exists, and
                // insetsPadding.a otherwise. Start and end padding come from insetsPadding in the
                // current direction.
                float bottomPadding = !bottomBarPlaceables.isEmpty() && bottomBarHeight != null ? scope.toDp_u2uoSUM(bottomBarHeight.intValue()) : insetsPadding.a();
                o3_2 padding = m3_2.PaddingValues_a9UjIt4(m3_2.calculateStartPadding(insetsPadding,
                        scope.getLayoutDirection()), topPadding,
                        m3_2.calculateEndPadding(insetsPadding, scope.getLayoutDirection()),
                        bottomPadding);
                // Written before the main content is subcomposed, so that SwitchLambda 15, which
                // receives paddingHolder, composes with this pass's padding.
                paddingHolder.contentPadding.setValue(padding);
                // The height left for the main content, for example 800 - 64 = 736. It goes into
                // the Constraints.copy used for each main content measurable.
                int bodyHeight = layoutHeight - topBarHeight;
                List mainMeasurables = scope.subcompose(IconSourceInfo.MainContent,
                        ComposableLambdaKt.composableLambdaInstance(-574531306, true, new SwitchLambda(15, contentSlot, paddingHolder)));
                ArrayList mainPlaceables = new ArrayList<>(mainMeasurables.size());
                int mainCount = mainMeasurables.size();
                for (; mainIndex < mainCount; mainIndex = AppendUtil.measureInto((Measurable) mainMeasurables.get(mainIndex), Constraints.copy(looseConstraints, 0, 0, 0, bodyHeight, 7), mainPlaceables, mainIndex, 1)) {}
                // The layout takes the full maxWidth and maxHeight of the incoming constraints.
                // The placement block gets every measured list plus the derived heights and
                // offsets.
                return MeasureResults.layout(scope, layoutWidth, layoutHeight,
                        new ScaffoldPlacementBlock(mainPlaceables, topBarPlaceables, snackbarPlaceables, bottomBarPlaceables, fabPlaceables, topBarHeight, layoutHeight, snackbarOffsetFromBottom, bottomBarHeight, fabPosition, fabOffsetFromBottom));
            }
            case 1:
                // Forwards the stored arguments, the Composer and the incoming int to
                // PlayerFlowCollector.scaffold; z is the enabled field.
                return PlayerFlowCollector.scaffold(z, this.fabPlacement, (Function2) this.topBar, (Function3) this.mainContent, (Function2) this.snackbar, (Format) this.content, (Function2) this.fab, (Function3) this.insets, (PauseIconPreviewLambda) this.stateHolder, (Composer) first, ((Integer) second).intValue());
            case 2:
                Function0 onClick = (Function0) this.snackbar;
                Modifier buttonModifier = (Modifier) this.fab;
                ComposeShape composeShape = (ComposeShape) this.content;
                IconButtonStyle buttonStyle = (IconButtonStyle) this.insets;
                b0_2 border = (b0_2) this.stateHolder;
                InteractionSource2 interactionSource = (InteractionSource2) this.mainContent;
                Function2 iconContent = (Function2) this.topBar;
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                // The incoming int is unboxed and then dropped; fabPlacement takes its place as
                // the last argument, and kind 3 below does the same.
                return IconButtonHost.iconButton(onClick, buttonModifier, this.enabled, composeShape, buttonStyle, border, interactionSource, iconContent, composer, this.fabPlacement);
            case 3:
                Modifier layoutModifier = (Modifier) this.topBar;
                ControlColors colors = (ControlColors) this.snackbar;
                InteractionSource2 interactionSource2 = (InteractionSource2) this.fab;
                InteractionSource2 interactionSource3 = (InteractionSource2) this.content;
                Function3 firstSlot = (Function3) this.mainContent;
                Function3 secondSlot = (Function3) this.insets;
                Function3 thirdSlot = (Function3) this.stateHolder;
                Composer composer2 = (Composer) first;
                ((Integer) second).intValue();
                return SizeTokens.render(layoutModifier, colors, this.enabled, interactionSource2, interactionSource3, firstSlot, secondSlot, thirdSlot, composer2, this.fabPlacement);
            default:
                // Any kind outside 0 to 3 lands here. It casts the slots for sectionLayout and
                // passes the incoming int through.
                return WeeklySectionHighProminenceKt.sectionLayout((Set) this.topBar, (ArticleTeaser) this.snackbar, (String) this.fab, this.fabPlacement, (Function1) this.content, (Function1) this.insets, (Function1) this.stateHolder, (CarouselVariant) this.mainContent, this.enabled, (Composer) first, ((Integer) second).intValue());
        }
    }

    /**
     * Builds kind 4. topBar holds a Set, snackbar holds an ArticleTeaser and fab holds a String.
     */
    public ScaffoldLayoutLambda(Set topBar, ArticleTeaser snackbar, String fab, int fabPlacement, Function1 content, Function1 insets, Function1 stateHolder, CarouselVariant mainContent, boolean enabled) {
        this.kind = 4;
        this.topBar = topBar;
        this.snackbar = snackbar;
        this.fab = fab;
        this.fabPlacement = fabPlacement;
        this.content = content;
        this.insets = insets;
        this.stateHolder = stateHolder;
        this.mainContent = mainContent;
        this.enabled = enabled;
    }

    /**
     * Builds kind 1, keeping the arguments in the order scaffold takes them.
     */
    public ScaffoldLayoutLambda(boolean enabled, int fabPlacement, Function2 topBar, Function3 mainContent, Function2 snackbar, Format content, Function2 fab, Function3 insets, PauseIconPreviewLambda stateHolder) {
        this.kind = 1;
        this.enabled = enabled;
        this.fabPlacement = fabPlacement;
        this.topBar = topBar;
        this.mainContent = mainContent;
        this.snackbar = snackbar;
        this.content = content;
        this.fab = fab;
        this.insets = insets;
        this.stateHolder = stateHolder;
    }

    /**
     * Builds kind 3. The three Function3 slots go to SizeTokens.render in the order mainContent,
     * insets, stateHolder.
     */
    public ScaffoldLayoutLambda(Modifier topBar, ControlColors snackbar, boolean enabled, InteractionSource2 fab, InteractionSource2 content, Function3 mainContent, Function3 insets, Function3 stateHolder, int fabPlacement) {
        this.kind = 3;
        this.topBar = topBar;
        this.snackbar = snackbar;
        this.enabled = enabled;
        this.fab = fab;
        this.content = content;
        this.mainContent = mainContent;
        this.insets = insets;
        this.stateHolder = stateHolder;
        this.fabPlacement = fabPlacement;
    }

    /**
     * Builds kind 2. snackbar holds the click action, and topBar holds the icon content.
     */
    public ScaffoldLayoutLambda(Function0 snackbar, Modifier fab, boolean enabled, ComposeShape content, IconButtonStyle insets, b0_2 stateHolder, InteractionSource2 mainContent, Function2 topBar, int fabPlacement) {
        this.kind = 2;
        this.snackbar = snackbar;
        this.fab = fab;
        this.enabled = enabled;
        this.content = content;
        this.insets = insets;
        this.stateHolder = stateHolder;
        this.mainContent = mainContent;
        this.topBar = topBar;
        this.fabPlacement = fabPlacement;
    }
}
