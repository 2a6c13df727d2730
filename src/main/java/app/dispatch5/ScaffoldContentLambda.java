/*
 * Packs the arguments of six unrelated calls into one Function2. Each constructor fixes caseIndex,
 * and invoke casts the shared fields back to that case's types. Cases 1 to 5 treat the receiver as
 * a Composer and forward to scaffoldLayout, iconButton, slider, doseSection or collectionRegular.
 * Case 0 is a measure step instead: the receiver is a TabsMeasureScope and the argument is
 * Constraints. It subcomposes the top bar, snackbar, fab, bottom bar and main content in that
 * order, and each stage feeds sizes into the next. The resulting placeables and offsets end in a
 * RowKt placement block passed to MeasureScope.layout.
 */
package app.dispatch5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.bugs2.Constraints;
import app.bugs2.ConstraintsOps;
import app.bugs2.LayoutDirection;
import app.button.ButtonContent;
import ui.compose.card.CardStyle2;
import app.collection.CollectionRegularKt;
import app.compose.IconButtonKt;
import app.compose.OutlinedButtonColors;
import app.compose.SliderComponents;
import app.compose.TrackItemV2;
import app.dose.DoseRange;
import app.helpers.ToStringAppender;
import app.interaction.MutableInteractionSource;
import app.layout.Measurable;
import app.layout.MeasureScope;
import app.layout.Placeable;
import app.layout.TabsMeasureScope;
import app.model.article.Article;
import app.model.article.ArticleActions;
import app.screens.DoseSection;
import androidx.compose.ui.Modifier;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Field names follow no single case. Each constructor stores its arguments in whichever slot
 * invoke reads back for its caseIndex, so a field's runtime type depends on the case. Changing a
 * constructor assignment without the matching cast in invoke causes a ClassCastException.
 */
public final class ScaffoldContentLambda implements Function2 {
    /**
     * Set to a fixed value by each constructor, 0 to 5. Cases 0 to 4 are listed in invoke, and any
     * other value runs the collectionRegular branch.
     */
    public final int caseIndex;
    public final Object topBarSlots;
    public final Object snackbarSlots;
    public final Object fabSlots;
    /**
     * The meaning of this int depends on the case: the fab position for 0 and 1, the layout mode
     * for 4 and 5, and the changed flags passed straight through for 2 and 3.
     */
    public final int layoutMode;
    public final Object bottomBarSlot;
    public final Object mainContentSlot;
    public final Object insetsHolder;
    public final Object contentFunction;
    /**
     * Boolean slot shared the same way: fab docking for 0 and 1, showBorder for 2,
     * isShareTrackActive for 3, and the trailing flag of doseSection or collectionRegular for 4
     * and 5.
     */
    public final boolean hasBottomBar;

    public ScaffoldContentLambda(Set query, DoseRange doseRange, String stringRes, int layoutMode, Function1 onNavigate, Function1 onToggleAdd, Function1 onToggleTaken, CardStyle2 cardStyle, boolean hasBottomBar) {
        this.caseIndex = 4;
        this.topBarSlots = query;
        this.snackbarSlots = doseRange;
        this.fabSlots = stringRes;
        this.layoutMode = layoutMode;
        this.bottomBarSlot = onNavigate;
        this.mainContentSlot = onToggleAdd;
        this.insetsHolder = onToggleTaken;
        this.contentFunction = cardStyle;
        this.hasBottomBar = hasBottomBar;
    }

    /**
     * Case 0 constructor. insets and paddingHolder are read during every measure pass, and
     * paddingHolder's paddingState is written on each one.
     */
    public ScaffoldContentLambda(Function2 topBar, Function2 snackbar, Function2 fab, int fabPosition, boolean fabDocked, androidx.compose.foundation.layout.x4_2 insets, ProgressUtil paddingHolder, Function2 bottomBar, Function3 content) {
        this.caseIndex = 0;
        this.topBarSlots = topBar;
        this.snackbarSlots = snackbar;
        this.fabSlots = fab;
        this.layoutMode = fabPosition;
        this.hasBottomBar = fabDocked;
        this.mainContentSlot = insets;
        this.insetsHolder = paddingHolder;
        this.bottomBarSlot = bottomBar;
        this.contentFunction = content;
    }

    public ScaffoldContentLambda(Function0 onClick, Modifier modifier, boolean showBorder, ButtonContent contentPadding, OutlinedButtonColors containerColor, androidx.compose.foundation.a0_2 indicationColor, MutableInteractionSource interactionSource, Function2 content, int changed) {
        this.caseIndex = 2;
        this.snackbarSlots = onClick;
        this.fabSlots = modifier;
        this.hasBottomBar = showBorder;
        this.bottomBarSlot = contentPadding;
        this.mainContentSlot = containerColor;
        this.insetsHolder = indicationColor;
        this.contentFunction = interactionSource;
        this.topBarSlots = content;
        this.layoutMode = changed;
    }

    public ScaffoldContentLambda(Article doseRange, String stringRes, int layoutMode, boolean hasBottomBar, Set query, Function3 rowContent, ArticleActions onNavigate, Function1 onToggleAdd, Function2 slotContent) {
        this.caseIndex = 5;
        this.snackbarSlots = doseRange;
        this.fabSlots = stringRes;
        this.layoutMode = layoutMode;
        this.hasBottomBar = hasBottomBar;
        this.bottomBarSlot = query;
        this.contentFunction = rowContent;
        this.mainContentSlot = onNavigate;
        this.insetsHolder = onToggleAdd;
        this.topBarSlots = slotContent;
    }

    public ScaffoldContentLambda(boolean fabDocked, int fabPosition, Function2 composerFn, Function3 textStyle, Function2 snackbar, ScaffoldInsets scaffoldInsets, Function2 fab, Function3 bottomContent, ScaffoldParams params) {
        this.caseIndex = 1;
        this.hasBottomBar = fabDocked;
        this.layoutMode = fabPosition;
        this.topBarSlots = composerFn;
        this.contentFunction = textStyle;
        this.snackbarSlots = snackbar;
        this.bottomBarSlot = scaffoldInsets;
        this.fabSlots = fab;
        this.mainContentSlot = bottomContent;
        this.insetsHolder = params;
    }

    public ScaffoldContentLambda(Modifier modifier, TrackItemV2 trackItem, boolean isShareTrackActive, MutableInteractionSource sizeAnim, MutableInteractionSource accentColorAnim, Function3 backgroundContent, Function3 buttonsContent, Function3 shareContent, int changed) {
        this.caseIndex = 3;
        this.topBarSlots = modifier;
        this.snackbarSlots = trackItem;
        this.hasBottomBar = isShareTrackActive;
        this.fabSlots = sizeAnim;
        this.bottomBarSlot = accentColorAnim;
        this.contentFunction = backgroundContent;
        this.mainContentSlot = buttonsContent;
        this.insetsHolder = shareContent;
        this.layoutMode = changed;
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        // Only case 0 leaves the switch, through its empty label, and runs the measurement code
        // below. Every other case returns from inside its own block.
        switch (this.caseIndex) {
            default: {
                // Reached for caseIndex 5, the one constructor value not listed. The fields are
                // cast back in the slots the fifth constructor filled.
                Function2 slotContent = (Function2) this.topBarSlots;
                Article doseRange = (Article) this.snackbarSlots;
                String stringRes = (String) this.fabSlots;
                Set query = (Set) this.bottomBarSlot;
                Function3 rowContent = (Function3) this.contentFunction;
                ArticleActions onNavigate = (ArticleActions) this.mainContentSlot;
                Function1 onToggleAdd = (Function1) this.insetsHolder;
                return CollectionRegularKt.collectionRegular(doseRange, stringRes, this.layoutMode, this.hasBottomBar, query, rowContent, onNavigate, onToggleAdd, slotContent, (Composer) receiver, (int) (Integer) argument);
            }
            // The receiver is the Composer, and argument is unboxed as the changed int, so a
            // non-Integer argument throws here.
            case 4: {
                Set query = (Set) this.topBarSlots;
                DoseRange doseRange = (DoseRange) this.snackbarSlots;
                String stringRes = (String) this.fabSlots;
                Function1 onNavigate = (Function1) this.bottomBarSlot;
                Function1 onToggleAdd = (Function1) this.mainContentSlot;
                Function1 onToggleTaken = (Function1) this.insetsHolder;
                CardStyle2 cardStyle = (CardStyle2) this.contentFunction;
                return DoseSection.doseSection(query, doseRange, stringRes, this.layoutMode, onNavigate, onToggleAdd, onToggleTaken, cardStyle, this.hasBottomBar, (Composer) receiver, (int) (Integer) argument);
            }
            case 3: {
                boolean isShareTrackActive = this.hasBottomBar;
                MutableInteractionSource sizeAnim = (MutableInteractionSource) this.fabSlots;
                MutableInteractionSource accentColorAnim = (MutableInteractionSource) this.bottomBarSlot;
                Function3 backgroundContent = (Function3) this.contentFunction;
                Function3 buttonsContent = (Function3) this.mainContentSlot;
                Function3 shareContent = (Function3) this.insetsHolder;
                // Unlike cases 1, 4 and 5, this ignores argument and passes the stored layoutMode
                // as the changed value.
                return SliderComponents.slider((Modifier) this.topBarSlots, (TrackItemV2) this.snackbarSlots, isShareTrackActive, sizeAnim, accentColorAnim, backgroundContent, buttonsContent, shareContent, (Composer) receiver, this.layoutMode);
            }
            case 2: {
                Function0 onClick = (Function0) this.snackbarSlots;
                Modifier modifier = (Modifier) this.fabSlots;
                boolean showBorder = this.hasBottomBar;
                ButtonContent contentPadding = (ButtonContent) this.bottomBarSlot;
                OutlinedButtonColors containerColor = (OutlinedButtonColors) this.mainContentSlot;
                androidx.compose.foundation.a0_2 indicationColor = (androidx.compose.foundation.a0_2) this.insetsHolder;
                MutableInteractionSource interactionSource = (MutableInteractionSource) this.contentFunction;
                Function2 content = (Function2) this.topBarSlots;
                // This also passes the stored int rather than the incoming argument as the changed
                // value.
                return IconButtonKt.iconButton(onClick, modifier, showBorder, contentPadding, containerColor, indicationColor, interactionSource, content, (Composer) receiver, this.layoutMode);
            }
            case 1: {
                boolean fabDocked = this.hasBottomBar;
                Function2 composerFn = (Function2) this.topBarSlots;
                Function3 textStyle = (Function3) this.contentFunction;
                Function2 snackbar = (Function2) this.snackbarSlots;
                ScaffoldInsets scaffoldInsets = (ScaffoldInsets) this.bottomBarSlot;
                Function2 fab = (Function2) this.fabSlots;
                Function3 bottomContent = (Function3) this.mainContentSlot;
                ScaffoldParams params = (ScaffoldParams) this.insetsHolder;
                return ScaffoldLayouts.scaffoldLayout(fabDocked, this.layoutMode, composerFn, textStyle, snackbar, scaffoldInsets, fab, bottomContent, params, (Composer) receiver, (int) (Integer) argument);
            }
            case 0: 
        }
        Function2 topBar = (Function2) this.topBarSlots;
        Function2 snackbar = (Function2) this.snackbarSlots;
        Function2 fab = (Function2) this.fabSlots;
        int fabPosition = this.layoutMode;
        boolean fabDocked = this.hasBottomBar;
        androidx.compose.foundation.layout.x4_2 insets = (androidx.compose.foundation.layout.x4_2) this.mainContentSlot;
        ProgressUtil paddingHolder = (ProgressUtil) this.insetsHolder;
        Function2 bottomBar = (Function2) this.bottomBarSlot;
        Function3 content = (Function3) this.contentFunction;
        // fabSpacing is a dp value, converted with roundToPx each time it enters the pixel
        // arithmetic below.
        float fabSpacing = ScaffoldLayouts.FabSpacing;
        TabsMeasureScope tabPadding = (TabsMeasureScope) receiver;
        // Width and height limits come from the packed Constraints value, and the layout reported
        // at the end takes exactly these sizes.
        int maxWidth = Constraints.maxWidth(((Constraints) argument).value);
        long constraintsValue = ((Constraints) argument).value;
        int maxHeight = Constraints.maxHeight(constraintsValue);
        // Same constraints with the minimum width and height reset to 0
        long looseConstraints = Constraints.copy(constraintsValue, 0, 0, 0, 0, 10);
        // Each slot is composed and measured before the next so that its size can shape the
        // constraints, offsets or content of later slots.
        List<Measurable> topBarMeasurableList = tabPadding.subcompose(ScaffoldSlot.TopBar, topBar);
        ArrayList<Placeable> topBarPlaceables = new ArrayList<Placeable>(topBarMeasurableList.size());
        int topBarCount = topBarMeasurableList.size();
        // The loop body is empty. measureAndAdd measures the item and appends the result, and its
        // return value becomes the next index, so it must return a larger index or the loop never
        // ends.
        for (int index = 0; index < topBarCount; index = ToStringAppender.measureAndAdd(topBarMeasurableList.get(index), looseConstraints, topBarPlaceables, index, 1)) {
        }
        Placeable placeable = null;
        int topBarActualH = 0;
        // Keeps the tallest top bar placeable. The comparison is strict, so the first one wins on
        // equal heights: heights 56, 64, 64 pick index 1. With no top bar the height stays 0.
        if (!topBarPlaceables.isEmpty()) {
            placeable = topBarPlaceables.get(0);
            int maxTopBarHeight = placeable.height;
            int lastIndex = CollectionsKt.getLastIndex(topBarPlaceables);
            if (1 <= lastIndex) {
                for (int i = 1; i <= lastIndex; ++i) {
                    Placeable candidate = topBarPlaceables.get(i);
                    int candidateHeight = candidate.height;
                    if (maxTopBarHeight >= candidateHeight) continue;
                    placeable = candidate;
                    maxTopBarHeight = candidateHeight;
                }
            }
        }
        Placeable topBarPlaceable = placeable;
        if (topBarPlaceable != null) {
            topBarActualH = topBarPlaceable.height;
        }
        List<Measurable> snackbarMeasurableList = tabPadding.subcompose(ScaffoldSlot.Snackbar, snackbar);
        ArrayList<Placeable> snackbarPlaceables = new ArrayList<Placeable>(snackbarMeasurableList.size());
        int snackbarCount = snackbarMeasurableList.size();
        // Snackbar items are measured with the loose constraints offset by minus (insets.a +
        // insets.b) horizontally and minus insets.c vertically, all read with the scope's current
        // layout direction.
        for (int index = 0; index < snackbarCount; index = ToStringAppender.measureAndAdd(snackbarMeasurableList.get(index), ConstraintsOps.offset_NN6Ew_U(looseConstraints, -insets.a(tabPadding, tabPadding.getLayoutDirection()) - insets.b(tabPadding, tabPadding.getLayoutDirection()), -insets.c(tabPadding)), snackbarPlaceables, index, 1)) {
        }
        Placeable snackbarPlaceable = null;
        int maxSnackbarHeight = 0;
        if (!snackbarPlaceables.isEmpty()) {
            snackbarPlaceable = snackbarPlaceables.get(0);
            maxSnackbarHeight = snackbarPlaceable.height;
            int lastIndex = CollectionsKt.getLastIndex(snackbarPlaceables);
            if (1 <= lastIndex) {
                for (int i = 1; i <= lastIndex; ++i) {
                    Placeable candidate = snackbarPlaceables.get(i);
                    int candidateHeight = candidate.height;
                    if (maxSnackbarHeight >= candidateHeight) continue;
                    snackbarPlaceable = candidate;
                    maxSnackbarHeight = candidateHeight;
                }
            }
        }
        Placeable tallestSnackbar = snackbarPlaceable;
        int snackbarActualH = tallestSnackbar != null ? tallestSnackbar.height : 0;
        List<Measurable> fabMeasurableList = tabPadding.subcompose(ScaffoldSlot.Fab, fab);
        ArrayList<Placeable> fabPlaceables = new ArrayList<Placeable>(fabMeasurableList.size());
        int fabCount = fabMeasurableList.size();
        // Fab items are measured with the same reduced constraints as the snackbar.
        for (int index = 0; index < fabCount; index = ToStringAppender.measureAndAdd(fabMeasurableList.get(index), ConstraintsOps.offset_NN6Ew_U(looseConstraints, -insets.a(tabPadding, tabPadding.getLayoutDirection()) - insets.b(tabPadding, tabPadding.getLayoutDirection()), -insets.c(tabPadding)), fabPlaceables, index, 1)) {
        }
        PlayerViewModel2 fabPlacement = null;
        Placeable widestFab = null;
        int maxFabWidth = 0;
        // The widest and tallest fab are found separately, so they can come from different
        // placeables. fabActualW and fabActualH may therefore describe no single item.
        if (fabPlaceables.isEmpty()) {
            maxFabWidth = 0;
        } else {
            widestFab = fabPlaceables.get(0);
            maxFabWidth = widestFab.width;
            int lastIndex = CollectionsKt.getLastIndex(fabPlaceables);
            if (1 <= lastIndex) {
                for (int i = 1; i <= lastIndex; ++i) {
                    Placeable candidate = fabPlaceables.get(i);
                    int candidateWidth = candidate.width;
                    if (maxFabWidth >= candidateWidth) continue;
                    widestFab = candidate;
                    maxFabWidth = candidateWidth;
                }
            }
        }
        Placeable fabPlaceable = widestFab;
        int fabActualW = fabPlaceable != null ? fabPlaceable.width : 0;
        Placeable tallestFab = null;
        int maxFabHeight = 0;
        if (fabPlaceables.isEmpty()) {
            maxFabHeight = 0;
        } else {
            tallestFab = fabPlaceables.get(0);
            maxFabHeight = tallestFab.height;
            int lastIndex = CollectionsKt.getLastIndex(fabPlaceables);
            if (1 <= lastIndex) {
                for (int i = 1; i <= lastIndex; ++i) {
                    Placeable candidate = fabPlaceables.get(i);
                    int candidateHeight = candidate.height;
                    if (maxFabHeight >= candidateHeight) continue;
                    tallestFab = candidate;
                    maxFabHeight = candidateHeight;
                }
            }
        }
        Placeable tallestFabPlaceable = tallestFab;
        int fabActualH = tallestFabPlaceable != null ? tallestFabPlaceable.height : 0;
        // A fab with zero width or zero height counts as absent. fabPlacement stays null, no fab
        // offset is computed, and the bottom bar receives null.
        if (!(fabActualW == 0 || fabActualH == 0)) {
            // fabPosition 0 puts the fab at the start edge, 2 at the end edge, and any other value
            // centers it. The edges swap under right-to-left. Example: with maxWidth 1080,
            // fabActualW 168 and spacing rounding to 48 px, 0 in Ltr gives 48, 2 in Ltr gives
            // 1080-48-168 = 864, and centered gives (1080-168)/2 = 456.
            int fabX = fabPosition == 0 ? (tabPadding.getLayoutDirection() == LayoutDirection.Ltr ? tabPadding.roundToPx_0680j_4(fabSpacing) : maxWidth - tabPadding.roundToPx_0680j_4(fabSpacing) - fabActualW) : (fabPosition == 2 ? (tabPadding.getLayoutDirection() == LayoutDirection.Ltr ? maxWidth - tabPadding.roundToPx_0680j_4(fabSpacing) - fabActualW : tabPadding.roundToPx_0680j_4(fabSpacing)) : (maxWidth - fabActualW) / 2);
            fabPlacement = new PlayerViewModel2(fabX, fabActualH);
        }
        PlayerViewModel2 placedFab = fabPlacement;
        // The bottom bar is composed after the fab so that its content lambda can capture
        // fabPlacement, which may be null.
        List<Measurable> bottomBarMeasurableList = tabPadding.subcompose(ScaffoldSlot.BottomBar, ComposableLambdaKt.composableLambdaInstance(-502652347, true, new androidx.compose.foundation.layout.n0_2(15, fabPlacement, bottomBar)));
        ArrayList<Placeable> bottomBarPlaceables = new ArrayList<Placeable>(bottomBarMeasurableList.size());
        int bottomBarCount = bottomBarMeasurableList.size();
        int maxBottomBarHeight = 0;
        for (int index = 0; index < bottomBarCount; index = ToStringAppender.measureAndAdd(bottomBarMeasurableList.get(index), looseConstraints, bottomBarPlaceables, index, 1)) {
        }
        Placeable bottomBarPlaceable = null;
        if (!bottomBarPlaceables.isEmpty()) {
            bottomBarPlaceable = bottomBarPlaceables.get(0);
            maxBottomBarHeight = bottomBarPlaceable.height;
            int lastIndex = CollectionsKt.getLastIndex(bottomBarPlaceables);
            if (1 <= lastIndex) {
                for (int i = 1; i <= lastIndex; ++i) {
                    Placeable candidate = bottomBarPlaceables.get(i);
                    int candidateHeight = candidate.height;
                    if (maxBottomBarHeight >= candidateHeight) continue;
                    bottomBarPlaceable = candidate;
                    maxBottomBarHeight = candidateHeight;
                }
            }
        }
        Placeable tallestBottomBar = bottomBarPlaceable;
        // Kept as a nullable Integer so that having no bottom bar (null) stays distinct from a
        // zero-height bar in the offset and padding choices below.
        Integer bottomBarPlaceableHeight = tallestBottomBar != null ? tallestBottomBar.height : null;
        // Distance of the fab from the bottom edge
        Integer fabOffsetFromBottom = null;
        // Three cases. Without a bottom bar, the fab sits spacing plus insets.c above the bottom
        // edge. When docked, it overlaps the bar by half its height. Otherwise it sits spacing
        // above the bar. Example with fab 168, bar 160 and spacing 48: no bar with insets.c 0
        // gives 216, docked gives 160+84 = 244, and undocked gives 376.
        if (placedFab != null) {
            int fabHeight = placedFab.height;
            fabOffsetFromBottom = bottomBarPlaceableHeight == null ? tabPadding.roundToPx_0680j_4(fabSpacing) + fabHeight + insets.c(tabPadding) : (fabDocked ? bottomBarPlaceableHeight + fabHeight / 2 : bottomBarPlaceableHeight + fabHeight + tabPadding.roundToPx_0680j_4(fabSpacing));
        }
        // Distance of the snackbar from the bottom edge
        int paddingBottom = snackbarActualH != 0 ? snackbarActualH + (fabOffsetFromBottom != null ? fabOffsetFromBottom : bottomBarPlaceableHeight != null ? bottomBarPlaceableHeight : insets.c(tabPadding)) : 0;
        androidx.compose.foundation.layout.o2 insetsPadding = new androidx.compose.foundation.layout.o2(insets, tabPadding);
        float contentTopInset = 0.0f;
        // The content's top padding takes insetsPadding.d() only when there is no top bar. With a
        // top bar it is 0, since the content's maximum height already excludes the top bar.
        if (topBarPlaceables.isEmpty()) {
            contentTopInset = insetsPadding.d();
        }
        // Bottom padding is the bottom bar height converted to dp when a bar exists, otherwise
        // insetsPadding.a().
        float contentBottomInset = bottomBarPlaceables.isEmpty() || bottomBarPlaceableHeight == null ? insetsPadding.a() : tabPadding.toDp_u2uoSUM(bottomBarPlaceableHeight);
        // Start and end padding come from insetsPadding resolved for the current layout direction,
        // so they flip under right-to-left.
        androidx.compose.foundation.layout.o3_2 updatedInsets = androidx.compose.foundation.layout.m3_2.PaddingValues_a9UjIt4(androidx.compose.foundation.layout.m3_2.calculateStartPadding(insetsPadding, tabPadding.getLayoutDirection()), contentTopInset, androidx.compose.foundation.layout.m3_2.calculateEndPadding(insetsPadding, tabPadding.getLayoutDirection()), contentBottomInset);
        // Written before MainContent is subcomposed, so the content lambda, which is handed
        // paddingHolder, reads this pass's padding rather than the previous pass's.
        paddingHolder.paddingState.setValue(updatedInsets);
        // Example: maxHeight 2000 with a 160 px top bar leaves 1840 for the content. With no top
        // bar the content gets the full 2000.
        int contentHeight = maxHeight - topBarActualH;
        int contentEmbeddedHeight = contentHeight;
        List<Measurable> contentMeasurableList = tabPadding.subcompose(ScaffoldSlot.MainContent, ComposableLambdaKt.composableLambdaInstance(-574531306, true, new androidx.compose.foundation.layout.n0_2(16, paddingHolder, content)));
        ArrayList<Placeable> contentPlaceables = new ArrayList<Placeable>(contentMeasurableList.size());
        int contentCount = contentMeasurableList.size();
        // Loose constraints with the maximum height reduced by the top bar
        for (int index = 0; index < contentCount; index = ToStringAppender.measureAndAdd(contentMeasurableList.get(index), Constraints.copy(looseConstraints, 0, 0, 0, contentEmbeddedHeight, 7), contentPlaceables, index, 1)) {
        }
        // Reports a layout of the full maxWidth by maxHeight. The RowKt block receives every
        // placeable list plus the top bar height, maxHeight, paddingBottom, the bottom bar height,
        // the fab placement and the fab offset. paddingBottom is 0 without a snackbar; otherwise
        // it is the snackbar height plus the first available of the fab offset, bottom bar height
        // or insets.c. For example, a 150 snackbar over a fab offset of 376 gives 526.
        return MeasureScope.layout(tabPadding, maxWidth, maxHeight, new RowKt(contentPlaceables, topBarPlaceables, snackbarPlaceables, bottomBarPlaceables, fabPlaceables, topBarActualH, maxHeight, paddingBottom, bottomBarPlaceableHeight, placedFab, fabOffsetFromBottom));
    }
}
