/*
 * Builds the search screen's lazy list or places the children of an app bar layout, depending on
 * which constructor made the object, and both paths run through the single invoke. Each
 * constructor packs its arguments into the same fourteen fields and sets mode, so the field names
 * only fit the mode 0 meaning, and invoke casts each field back to the type its mode stored. In
 * mode 0 the scope is a LazyScope: a header item is always added, then either the menu groups item
 * or items chosen by the current search state. In mode 1 the scope is a PlacementScope, and
 * measured Placeables are positioned from the stored height, width and a blend fraction.
 */
package app.explore.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.y1
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.bugs2.Density
import app.bugs2.LayoutDirection
import app.debug.iaps.ListReducerLambda
import app.compose.LazyItemScope
import app.compose.LazyScope
import app.compose.ui.BiasHorizontalAlignment
import androidx.compose.ui.Modifier
import app.explore.handler.SearchStateHandler
import app.explore.header.HeaderLambda
import app.explore.navigation.ChipComposables
import app.explore.navigation.ClearIconHidden
import app.explore.navigation.ClearIconState
import app.explore.navigation.DefaultSearchState
import app.explore.navigation.MenuGroupsState
import app.explore.search.NoResultsItem
import app.explore.search.SearchStatesComposablesKt
import app.explore.search.SearchStatusItem
import app.explore.search.searchLoadMoreContent
import app.results.SearchResultItemContent
import app.ui.align.AlignmentMath
import app.ui.appbar.AlignedTitlePosition
import app.ui.appbar.AppBarMeasurePolicy
import app.ui.bar.titleAlignment
import app.util.interpolation.Interpolation
import app.util.math.Rounding
import fenralia.MeasureScope
import fenralia.Placeable
import fenralia.PlacementScope
import kotlin.jvm.internal.Ref

/**
 * Mode 0 fills the search screen's lazy list; mode 1 places the children of the app bar layout.
 */
class SearchScreenContent : Function1<Any?, Any?> {
    /**
     * Selects the invoke branch: only the first constructor sets 0 and only the second sets 1, and
     * any value other than 0 takes the placement branch.
     */
    val mode: Int
    /**
     * Typed Any? because the constructors store different types here, a SearchStateHandler in mode
     * 0 and an AppBarMeasurePolicy in mode 1; the other Any? fields reuse their slots the same
     * way.
     */
    val searchStateHandler: Any?
    val savedArticleIds: Any?
    val activeAudioTrackId: Any?
    val topInset: Int
    val onPlayClicked: Any?
    val onTeaserClicked: Any?
    val onToggleBookmark: Any?
    val statusBarBackground: Int
    /**
     * Holds bottomInset in mode 0 and, in mode 1, the fraction that blends the title's position.
     */
    val bottomInset: Float
    val onHeaderAction: Any?
    val onEvent: Any?
    val onBackPressUsed: Any?
    val onUserInteraction: Any?
    val onSnackbarShown: Any?

    constructor(
        searchStateHandler: SearchStateHandler,
        savedArticleIds: Set<*>,
        activeAudioTrackId: String,
        topInset: Int,
        onPlayClicked: Function1<*, *>,
        onTeaserClicked: Function1<*, *>,
        onToggleBookmark: Function1<*, *>,
        statusBarBackground: Int,
        bottomInset: Float,
        onHeaderAction: Function1<*, *>,
        onEvent: Density,
        onBackPressUsed: MenuGroupsState,
        onUserInteraction: Function0<*>,
        onSnackbarShown: Function1<*, *>
    ) {
        // The mode 0 branch of invoke casts every slot back to the exact type stored here, for
        // example onEvent holds a Density and onBackPressUsed holds a MenuGroupsState.
        mode = 0
        this.searchStateHandler = searchStateHandler
        this.savedArticleIds = savedArticleIds
        this.activeAudioTrackId = activeAudioTrackId
        this.topInset = topInset
        this.onPlayClicked = onPlayClicked
        this.onTeaserClicked = onTeaserClicked
        this.onToggleBookmark = onToggleBookmark
        this.statusBarBackground = statusBarBackground
        this.bottomInset = bottomInset
        this.onHeaderAction = onHeaderAction
        this.onEvent = onEvent
        this.onBackPressUsed = onBackPressUsed
        this.onUserInteraction = onUserInteraction
        this.onSnackbarShown = onSnackbarShown
    }

    /**
     * Packs the placement inputs into the mode 0 slots: height goes to topInset, width to
     * statusBarBackground, fraction to bottomInset and the Placeables to the Any? fields, and
     * invoke's else branch reads them back in this same mapping.
     */
    constructor(
        policy: AppBarMeasurePolicy,
        height: Int,
        width: Int,
        navigationIcon: Placeable?,
        actions: Placeable?,
        leadingContent: Placeable?,
        trailingContent: Placeable?,
        content: Placeable,
        titleRef: Ref.ObjectRef<*>,
        secondaryContent: Placeable?,
        background: Placeable,
        bottomBar: Placeable?,
        measureScope: MeasureScope,
        fraction: Float
    ) {
        mode = 1
        this.searchStateHandler = policy
        this.topInset = height
        this.statusBarBackground = width
        this.savedArticleIds = navigationIcon
        this.activeAudioTrackId = actions
        this.onPlayClicked = leadingContent
        this.onTeaserClicked = trailingContent
        this.onToggleBookmark = content
        // The ref itself is kept rather than its element, so invoke reads the title Placeable only
        // when placement runs.
        this.onHeaderAction = titleRef
        this.onSnackbarShown = secondaryContent
        this.onEvent = background
        this.onBackPressUsed = bottomBar
        this.onUserInteraction = measureScope
        this.bottomInset = fraction
    }

    /**
     * The scope must be a LazyScope in mode 0 and a PlacementScope otherwise, or the cast throws
     * ClassCastException; both branches return Unit.
     */
    override fun invoke(scope: Any?): Any? {
        when (mode) {
            0 -> {
                val searchStateHandler = searchStateHandler as SearchStateHandler
                val savedArticleIds = savedArticleIds as Set<*>
                val activeAudioTrackId = activeAudioTrackId as String
                val onPlayClicked = onPlayClicked as Function1<*, *>
                val onTeaserClicked = onTeaserClicked as Function1<*, *>
                val onToggleBookmark = onToggleBookmark as Function1<*, *>
                val onHeaderAction = onHeaderAction as Function1<*, *>
                val density = onEvent as Density
                val menuGroupsState = onBackPressUsed as MenuGroupsState
                val onUserInteraction = onUserInteraction as Function0<*>
                val onSnackbarShown = onSnackbarShown as Function1<*, *>
                val lazyScope = scope as LazyScope
                // Added before any state check, so the header is always the first item of the
                // list.
                lazyScope.item(
                    content = composableLambdaInstance(
                        2003339884, true,
                        HeaderLambda(9, onHeaderAction, density, searchStateHandler)
                    )
                )
                // Equality with DefaultSearchState, not a type check, picks the menu groups view;
                // every other state goes to the results branches.
                if (searchStateHandler.searchState == DefaultSearchState) {
                    lazyScope.item(
                        content = composableLambdaInstance(
                            -1166256783, true,
                            MenuGroupsItem(
                                menuGroupsState,
                                onUserInteraction,
                                onSnackbarShown,
                                statusBarBackground,
                                bottomInset
                            )
                        )
                    )
                } else {
                    val modifier = Modifier
                    val searchState = searchStateHandler.searchState
                    // Only a ChipComposables state carries results, so for any other state items
                    // is empty, isFetchingMore is false and hasMoreResults is true.
                    val resultsState = searchState as? ChipComposables
                    val items = resultsState?.items ?: emptyList()
                    val isFetchingMore = resultsState?.isFetchingMore ?: false
                    val hasMoreResults = resultsState?.hasMoreResults ?: true
                    // Order matters: an empty ChipComposables result shows NoResultsItem before
                    // the ClearIconHidden and ClearIconState checks, while a non-empty
                    // ChipComposables, or a state matching none of these, reaches the list branch.
                    if (searchState is ChipComposables && items.isEmpty()) {
                        lazyScope.item(
                            content = composableLambdaInstance(-646561065, true, NoResultsItem(searchStateHandler, 0))
                        )
                    } else if (searchState is ClearIconHidden) {
                        lazyScope.item(
                            content = composableLambdaInstance(
                                1415472600, true,
                                SearchStatusItem(searchStateHandler, modifier, bottomInset, 0)
                            )
                        )
                    } else if (searchState is ClearIconState) {
                        // Both status states use SearchStatusItem with the same handler, modifier
                        // and bottomInset and differ only in the final argument.
                        lazyScope.item(
                            content = composableLambdaInstance(
                                -750855167, true,
                                SearchStatusItem(searchStateHandler, modifier, bottomInset, 1)
                            )
                        )
                    } else {
                        // Adds one item per result with keys from ListReducerLambda over items;
                        // each row also gets statusBarBackground and topInset.
                        lazyScope.items(
                            count = items.size,
                            key = ListReducerLambda(items, 7),
                            itemContent = composableLambdaInstance(
                                1037120362, true,
                                SearchResultItemContent(
                                    items,
                                    statusBarBackground,
                                    searchStateHandler,
                                    savedArticleIds,
                                    activeAudioTrackId,
                                    onPlayClicked,
                                    onTeaserClicked,
                                    onToggleBookmark,
                                    topInset
                                )
                            )
                        )
                        // For a state that is not ChipComposables, items is empty, so this row is
                        // skipped even though hasMoreResults defaults to true.
                        if (hasMoreResults && items.isNotEmpty()) {
                            lazyScope.item(
                                content = composableLambdaInstance(-350821508, true) { itemScope: LazyItemScope, composer: Composer, changed: Int ->
                                    searchLoadMoreContent(
                                        statusBarBackground,
                                        searchStateHandler,
                                        isFetchingMore,
                                        itemScope,
                                        composer,
                                        changed
                                    )
                                }
                            )
                        }
                        // The feedback item takes the fixed string "search_feedback" as its first
                        // argument, and like the footer it is added even when items is empty.
                        lazyScope.item(
                            "search_feedback",
                            content = composableLambdaInstance(1878554529, true, y1(13, searchState, searchStateHandler))
                        )
                        // The shared footer content always ends the results branch.
                        lazyScope.item(content = SearchStatesComposablesKt.footerContent)
                    }
                }
                return Unit
            }
            else -> {
                // These casts mirror the second constructor's packing; a null title element skips
                // all title placement below.
                val policy = searchStateHandler as AppBarMeasurePolicy
                val navigationIcon = savedArticleIds as Placeable?
                val actions = activeAudioTrackId as Placeable?
                val leadingContent = onPlayClicked as Placeable?
                val trailingContent = onTeaserClicked as Placeable?
                val content = onToggleBookmark as Placeable
                val titleRef = onHeaderAction as Ref.ObjectRef<*>
                val secondaryContent = onSnackbarShown as Placeable?
                val background = onEvent as Placeable
                val bottomBar = onBackPressUsed as Placeable?
                val measureScope = onUserInteraction as MeasureScope
                val placementScope = scope as PlacementScope
                val title = titleRef.element as Placeable?
                val density = measureScope.density
                val layoutDirection = measureScope.layoutDirection
                val iconSpacingPx = measureScope.toPx(policy.iconSpacing)
                val titlePosition = policy.titlePosition
                val contentPadding: PaddingValues = policy.contentPadding
                // The background goes first at the origin, through place rather than
                // placeRelative.
                placementScope.place(background, 0, 0)
                val bottomBarHeight = bottomBar?.height ?: 0
                // barHeight is the band above the bottom bar; for example, a height of 200 with a
                // 56 px bottom bar gives 144, and the icons are centred in that band.
                val barHeight = topInset - bottomBarHeight
                // Rounds the value of contentPadding.d() times density to whole pixels.
                val topPadding = Rounding.roundToInt(contentPadding.d().value * density)
                // The navigation icon sits at x 0, and its y goes through
                // AlignmentMath.alignOffset with half the spare height; barHeight 144 and a 48 px
                // icon give 48.0.
                if (navigationIcon != null) {
                    placementScope.placeRelative(
                        navigationIcon,
                        0,
                        AlignmentMath.alignOffset(1, 0.0f, (barHeight - navigationIcon.height) / 2.0f)
                    )
                }
                // The whole layout width, read from the statusBarBackground slot.
                val width = statusBarBackground
                if (title != null) {
                    // A centred title gets the same vertical centring as the icons; otherwise it
                    // starts at topPadding.
                    val titleY = if (policy.isTitleCentered) {
                        AlignmentMath.alignOffset(1, 0.0f, (barHeight - title.height) / 2.0f)
                    } else {
                        topPadding
                    }
                    // Integer division, so a 31 px title gives -15; lerpInt then takes titleY and
                    // this offset, with fraction as its weight.
                    val halfTitleHeightOffset = -(title.height / 2)
                    val fraction = bottomInset
                    val y = Interpolation.lerpInt(titleY, fraction, halfTitleHeightOffset)
                    val startPaddingPx = contentPadding.calculateStartPadding(layoutDirection).value * density
                    val endPaddingPx = contentPadding.calculateEndPadding(layoutDirection).value * density
                    // Without a navigation icon the space before the title is the start padding
                    // alone. With one, it is the icon width plus any start padding beyond
                    // iconSpacing, never negative: padding 16, spacing 24 and a 48 px icon give
                    // 48, and padding 32 gives 56.
                    val startInset = if (navigationIcon == null) {
                        startPaddingPx
                    } else {
                        val startGap = startPaddingPx - iconSpacingPx
                        navigationIcon.width + (if (startGap < 0.0f) 0.0f else startGap)
                    }
                    // Same rule on the end side, with actions in place of the navigation icon.
                    val endInset = if (actions == null) {
                        endPaddingPx
                    } else {
                        val endGap = endPaddingPx - iconSpacingPx
                        actions.width + (if (endGap < 0.0f) 0.0f else endGap)
                    }
                    val ltr = LayoutDirection.Ltr
                    // Start and end values are mapped to the physical left, because the x computed
                    // below is passed to placeAt as an absolute offset.
                    val leftPaddingPx = if (layoutDirection == ltr) startPaddingPx else endPaddingPx
                    val leftInset = if (layoutDirection == ltr) startInset else endInset
                    // Only an AlignedTitlePosition is accepted, and any other value throws
                    // IllegalArgumentException, but only when a title is present.
                    if (titlePosition !is AlignedTitlePosition) {
                        throw IllegalArgumentException("Unknown position: $titlePosition")
                    }
                    // Aligns the title within the width left after both insets, then shifts it by
                    // the left inset; with a centring alignment, width 360, insets of 48 each and
                    // a 100 px title give (264 - 100) / 2 + 48 = 130.
                    val alignedX = titlePosition.alignment.align(
                        title.width,
                        width - Rounding.roundToInt(startInset + endInset),
                        layoutDirection
                    ) + leftInset
                    val alignment = titleAlignment(titlePosition)
                    val titleWidth = title.width
                    // This width excludes only the paddings, not the icons; the final x blends
                    // alignedX and this padded position by fraction and rounds the result, and the
                    // cast to BiasHorizontalAlignment throws if titleAlignment returns another
                    // type.
                    val availableWidth = width - Rounding.roundToInt(startPaddingPx + endPaddingPx)
                    placementScope.placeAt(
                        title,
                        Rounding.roundToInt(
                            Interpolation.lerp(
                                alignedX,
                                (alignment as BiasHorizontalAlignment).align(titleWidth, availableWidth, layoutDirection) + leftPaddingPx,
                                fraction
                            )
                        ),
                        y,
                        0.0f
                    )
                }
                // Leading content starts just after the navigation icon, or at 0 without one; its
                // y, like that of the content, comes from AppBarMeasurePolicy.verticalPosition
                // with barHeight, topPadding and the title.
                if (leadingContent != null) {
                    placementScope.placeRelative(
                        leadingContent,
                        navigationIcon?.width ?: 0,
                        AppBarMeasurePolicy.verticalPosition(0, policy, barHeight, topPadding, title, leadingContent)
                    )
                }
                // The content follows the navigation icon and the leading content, so widths of 48
                // and 40 give x 88, and secondaryContent shares this x.
                val contentX = (navigationIcon?.width ?: 0) + (leadingContent?.width ?: 0)
                placementScope.placeRelative(
                    content,
                    contentX,
                    AppBarMeasurePolicy.verticalPosition(0, policy, barHeight, topPadding, title, content)
                )
                if (secondaryContent != null) {
                    placementScope.placeRelative(
                        secondaryContent,
                        contentX,
                        AppBarMeasurePolicy.verticalPosition(0, policy, barHeight, topPadding, title, secondaryContent)
                    )
                }
                // Ends where the actions begin: x = width - actions width - its own width, for
                // example 360 - 96 - 40 = 224.
                if (trailingContent != null) {
                    placementScope.placeRelative(
                        trailingContent,
                        width - (actions?.width ?: 0) - trailingContent.width,
                        AppBarMeasurePolicy.verticalPosition(0, policy, barHeight, topPadding, title, trailingContent)
                    )
                }
                // Actions touch the right edge and are centred vertically the same way as the
                // navigation icon.
                if (actions != null) {
                    placementScope.placeRelative(
                        actions,
                        width - actions.width,
                        AlignmentMath.alignOffset(1, 0.0f, (barHeight - actions.height) / 2.0f)
                    )
                }
                // Placed directly under the bar band, so the bottom bar fills the last
                // bottomBarHeight pixels of the layout height.
                if (bottomBar != null) {
                    placementScope.placeRelative(bottomBar, 0, barHeight)
                }
                return Unit
            }
        }
    }
}
