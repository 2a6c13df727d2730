/*
 * Holds every argument of one HomeCollectionContent_PU6csGM call, namely collection data, item
 * maps, click and visibility callbacks, slot lambdas, ads, scroll state and bit masks, so the call
 * can be repeated later. Calling invoke with a Composer and an Integer recomputes the three
 * changed masks through RecomposeScopeImplKt.updateChangedFlags. It then calls the composable with
 * all stored values, the Composer inserted after onScroll, and defaults passed unchanged. No field
 * changes after construction, so repeated invocations differ only in the Composer passed in.
 */
package app.feed.list;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ads.AdItem;
import app.home.collection.HomeType;
import androidx.compose.foundation.lazy.LazyListState;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

/**
 * Callers must pass a Composer as the first argument and an Integer as the second, or the casts in
 * invoke throw ClassCastException.
 */
public final class HomeCollectionContent implements Function2 {
    /**
     * Fields are declared in the same order as the target function's parameters that come before
     * the Composer, which makes a misplaced argument in invoke easy to spot.
     */
    public final int index;
    public final List items;
    public final Set keys;
    public final Map itemStates;
    public final String title;
    public final HomeType homeType;
    public final int columns;
    public final Map itemExtras;
    public final boolean isRefreshing;
    public final Function1 onItemClick;
    public final Function2 onItemVisible;
    public final Function3 itemContent;
    public final Function1 onCollectionClick;
    public final Function2 onTeaserClick;
    public final Function2 onTeaserVisible;
    public final Function2 onSeeAllClick;
    public final Function1 onFollowClick;
    public final Function1 onUnfollowClick;
    public final Function3 carouselItemContent;
    public final Function2 onCarouselScroll;
    public final Function3 videoContent;
    public final LazyListState listState;
    public final int firstVisibleIndex;
    public final AdItem adLeading;
    public final AdItem adTrailing;
    public final HomeContainerAdapter containerAdapter;
    public final Modifier modifier;
    public final Function3 headerContent;
    public final Function1 onScroll;
    /**
     * The change state is split over three int masks. Each one goes through updateChangedFlags in
     * invoke before being forwarded.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    /**
     * Forwarded as stored, without passing through updateChangedFlags.
     */
    public final int defaults;

    /**
     * Copies each argument into the field of the same name with no checks, so nulls are kept and
     * reach the composable unchanged.
     */
    public HomeCollectionContent(int index, List items, Set keys, Map itemStates, String title, HomeType homeType,
            int columns, Map itemExtras, boolean isRefreshing, Function1 onItemClick, Function2 onItemVisible,
            Function3 itemContent, Function1 onCollectionClick, Function2 onTeaserClick, Function2 onTeaserVisible,
            Function2 onSeeAllClick, Function1 onFollowClick, Function1 onUnfollowClick, Function3 carouselItemContent,
            Function2 onCarouselScroll, Function3 videoContent, LazyListState listState, int firstVisibleIndex,
            AdItem adLeading, AdItem adTrailing, HomeContainerAdapter containerAdapter, Modifier modifier,
            Function3 headerContent, Function1 onScroll, int changed, int changed1, int changed2, int defaults) {
        this.index = index;
        this.items = items;
        this.keys = keys;
        this.itemStates = itemStates;
        this.title = title;
        this.homeType = homeType;
        this.columns = columns;
        this.itemExtras = itemExtras;
        this.isRefreshing = isRefreshing;
        this.onItemClick = onItemClick;
        this.onItemVisible = onItemVisible;
        this.itemContent = itemContent;
        this.onCollectionClick = onCollectionClick;
        this.onTeaserClick = onTeaserClick;
        this.onTeaserVisible = onTeaserVisible;
        this.onSeeAllClick = onSeeAllClick;
        this.onFollowClick = onFollowClick;
        this.onUnfollowClick = onUnfollowClick;
        this.carouselItemContent = carouselItemContent;
        this.onCarouselScroll = onCarouselScroll;
        this.videoContent = videoContent;
        this.listState = listState;
        this.firstVisibleIndex = firstVisibleIndex;
        this.adLeading = adLeading;
        this.adTrailing = adTrailing;
        this.containerAdapter = containerAdapter;
        this.modifier = modifier;
        this.headerContent = headerContent;
        this.onScroll = onScroll;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first mask gets its lowest bit forced on before the update, for example changed
        // 6 becomes 7. changed1 and changed2 go in as stored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed2);
        // Several callback slots share the types Function1, Function2 and Function3. Swapping two
        // of the same type would still compile but would wire callbacks to the wrong parameters,
        // so keep this order in step with the field order.
        HomeCollectionContentKt.HomeCollectionContent_PU6csGM(this.index, this.items, this.keys, this.itemStates,
                this.title, this.homeType, this.columns, this.itemExtras, this.isRefreshing, this.onItemClick,
                this.onItemVisible, this.itemContent, this.onCollectionClick, this.onTeaserClick, this.onTeaserVisible,
                this.onSeeAllClick, this.onFollowClick, this.onUnfollowClick, this.carouselItemContent,
                this.onCarouselScroll, this.videoContent, this.listState, this.firstVisibleIndex, this.adLeading,
                this.adTrailing, this.containerAdapter, this.modifier, this.headerContent, this.onScroll, composer,
                updateChangedFlags, updateChangedFlags1, updateChangedFlags2, this.defaults);
        // Always returns Unit.INSTANCE; the composable's output is not passed back.
        return Unit.INSTANCE;
    }
}
