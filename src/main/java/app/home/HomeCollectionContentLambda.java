/*
 * Captures all thirty arguments of one HomeCollectionContent_gAuMEZs call, plus its Compose
 * bookkeeping ints, and replays that call whenever invoked with a Composer. The constructor's
 * parameter order is the call order used in invoke, so the stored fields line up one for one with
 * the composable's parameters. Adding or moving a parameter means changing the constructor, the
 * fields and invoke together.
 */
package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ads.AdResponse;
import app.home.collection.HomeType;
import app.lazylist.LazyListState;
import androidx.compose.ui.Modifier;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class HomeCollectionContentLambda implements Function2 {
    /**
     * First of three changed-bit words; thirty parameters at ten per word need three. Only this
     * word gets bit 0 set in invoke.
     */
    public final int changed;
    public final int changed2;
    public final int changed3;
    public final int contentType;
    public final LazyListState listState;
    public final String subtitle;
    public final Function3 emptyState;
    public final Function1 onRefresh;
    public final int contentPadding;
    public final List items;
    public final HomeFeatureFlags featureFlags;
    public final Set selectedTags;
    public final Map images;
    public final String title;
    public final HomeType homeType;
    public final int index;
    public final Map imageUrls;
    public final boolean showHeader;
    public final AdResponse adResponse;
    public final AdResponse bottomAdResponse;
    public final Function1 onItemClick;
    public final Function2 onItemLongClick;
    public final Function3 itemContent;
    public final Function1 onClose;
    public final Function2 onNavigate;
    public final Function2 onAction;
    public final Function2 onRetry;
    public final Function1 onExpand;
    public final Function1 onSeeAll;
    public final Function3 footer;
    public final Function2 headerContent;
    public final Function3 emptyContent;
    public final Modifier modifier;
    /**
     * Default-argument mask, passed on as is.
     */
    public final int defaultFlags;

    /**
     * Several function parameters are stored out of their numeric order: function24 goes to
     * onNavigate, function25 to onAction, function22 to onRetry and function23 to headerContent. A
     * parameter's position in the list decides its slot, not the number in its name.
     */
    public HomeCollectionContentLambda(int contentType, List list, Set set, Map map, String str, HomeType homeType, int index, Map map2, boolean showHeader, Function1 function1, Function2 function2, Function3 function3, Function1 function12, Function2 function24, Function2 function25, Function2 function22, Function1 function13, Function1 function14, Function3 function32, Function2 function23, Function3 function33, LazyListState lazyListState, int i, AdResponse adResponse, AdResponse adResponse2, HomeFeatureFlags homeFeatureFlags, Modifier modifier2, String str2, Function3 function34, Function1 function15, int i2, int i3, int i4, int i5) {
        this.contentType = contentType;
        this.items = list;
        this.selectedTags = set;
        this.images = map;
        this.title = str;
        this.homeType = homeType;
        this.index = index;
        this.imageUrls = map2;
        this.showHeader = showHeader;
        this.onItemClick = function1;
        this.onItemLongClick = function2;
        this.itemContent = function3;
        this.onClose = function12;
        this.onNavigate = function24;
        this.onAction = function25;
        this.onRetry = function22;
        this.onExpand = function13;
        this.onSeeAll = function14;
        this.footer = function32;
        this.headerContent = function23;
        this.emptyContent = function33;
        this.listState = lazyListState;
        this.contentPadding = i;
        this.adResponse = adResponse;
        this.bottomAdResponse = adResponse2;
        this.featureFlags = homeFeatureFlags;
        this.modifier = modifier2;
        this.subtitle = str2;
        this.emptyState = function34;
        this.onRefresh = function15;
        this.changed = i2;
        this.changed2 = i3;
        this.changed3 = i4;
        this.defaultFlags = i5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is unboxed but otherwise unused.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // changed2 and changed3 go through updateChangedFlags without the forced bit; in Compose's
        // usual pattern only the first word carries it.
        HomeCollectionContentKt.HomeCollectionContent_gAuMEZs(this.contentType, this.items, this.selectedTags, this.images, this.title, this.homeType, this.index, this.imageUrls, this.showHeader, this.onItemClick, this.onItemLongClick, this.itemContent, this.onClose, this.onNavigate, this.onAction, this.onRetry, this.onExpand, this.onSeeAll, this.footer, this.headerContent, this.emptyContent, this.listState, this.contentPadding, this.adResponse, this.bottomAdResponse, this.featureFlags, this.modifier, this.subtitle, this.emptyState, this.onRefresh, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed2), RecomposeScopeImplKt.updateChangedFlags(this.changed3), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
