/*
 * Function3 that replays one of three composable item calls with arguments captured at
 * construction: a collection header, a podcast episode carousel or a PDF pager page. Each
 * constructor sets variant and packs its arguments into shared fields whose types differ by
 * variant. invoke casts the fields back and appends the three values it receives.
 */
package app.home;

import androidx.compose.foundation.layout.q0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import app.calendar2.PageContentState;
import app.home.collection.HomeType;
import app.lazylist.LazyItemScope;
import androidx.compose.ui.Modifier;
import app.pager.PagerState;
import app.pdfviewer.PagePriority;
import app.pdfviewer.compose.PdfViewerScreenKt;

import app.collection.teaser.CollectionTeaser;
import app.collection.teaser.PodcastCarouselCollectionTeaser;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class HomeSectionLambda implements Function3 {
    // 0 collection header, 1 podcast episode carousel, 2 PDF pager page
    public final int variant;
    public final int columns;
    public final float height;
    public final Map images;
    public final Function1 onItemClick;
    public final int position;
    /**
     * Types by variant 0, 1 and 2: source is CollectionTeaser, PodcastCarouselCollectionTeaser or
     * PagerState; payload is HomeType, List or the first PageContentState; label is String, String
     * or the second PageContentState. extra is PositionedClickAdapter, Modifier or State, and
     * config is HomeFeatureFlags, HomeFeatureFlags or PagePriority.
     */
    public final Object source, payload, label, extra, config;

    /**
     * Fixes variant 0; the int after the teaser goes to position and the trailing int to columns.
     */
    public HomeSectionLambda(CollectionTeaser collectionTeaser, int i, HomeFeatureFlags homeFeatureFlags, HomeType homeType, float f, Map map, String str, Function1 function1, PositionedClickAdapter positionedClickAdapter, int i2) {
        this.variant = 0;
        this.source = collectionTeaser;
        this.position = i;
        this.config = homeFeatureFlags;
        this.payload = homeType;
        this.height = f;
        this.images = map;
        this.label = str;
        this.onItemClick = function1;
        this.extra = positionedClickAdapter;
        this.columns = i2;
    }

    /**
     * Fixes variant 1; the List goes to payload, the Modifier to extra and the trailing int to
     * columns.
     */
    public HomeSectionLambda(Map map, Function1 function1, PodcastCarouselCollectionTeaser podcastCarouselCollectionTeaser, List list, float f, String str, int i, Modifier modifier2, HomeFeatureFlags homeFeatureFlags, int i2) {
        this.variant = 1;
        this.source = podcastCarouselCollectionTeaser;
        this.images = map;
        this.onItemClick = function1;
        this.payload = list;
        this.height = f;
        this.label = str;
        this.position = i;
        this.extra = modifier2;
        this.config = homeFeatureFlags;
        this.columns = i2;
    }

    /**
     * Fixes variant 2; firstPageState and secondPageState are kept in payload and label and handed
     * back in that order.
     */
    public HomeSectionLambda(PagerState pagerState, int i, Map map, PagePriority pagePriority, float f, PageContentState firstPageState, PageContentState secondPageState, int i2, State state, Function1 function1) {
        this.variant = 2;
        this.source = pagerState;
        this.position = i;
        this.images = map;
        this.config = pagePriority;
        this.height = f;
        this.payload = firstPageState;
        this.label = secondPageState;
        this.columns = i2;
        this.extra = state;
        this.onItemClick = function1;
    }

    /**
     * The casts rely on the variant set by the constructor, so each field must hold the type that
     * its variant's branch expects.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                return HomeCollectionContentKt.collectionHeaderItem((CollectionTeaser) this.source, this.position, (HomeFeatureFlags) this.config, (HomeType) this.payload, this.height, this.images, (String) this.label, this.onItemClick, (PositionedClickAdapter) this.extra, this.columns, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return HomeCollectionContentKt.podcastEpisodeCarouselItem(this.images, this.onItemClick, (PodcastCarouselCollectionTeaser) this.source, (List) this.payload, this.height, (String) this.label, this.position, (Modifier) this.extra, (HomeFeatureFlags) this.config, this.columns, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            // Any variant other than 0 or 1 lands here, and its first argument is cast to q0_2
            // rather than LazyItemScope.
            default:
                return PdfViewerScreenKt.PdfPagerContentPage((PagerState) this.source, this.position, this.images, (PagePriority) this.config, this.height, (PageContentState) this.payload, (PageContentState) this.label, this.columns, (State) this.extra, this.onItemClick, (q0_2) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
