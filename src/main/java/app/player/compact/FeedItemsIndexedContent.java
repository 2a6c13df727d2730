/*
 * Draws one entry of a lazily built feed list: it takes the entry at the given index, checks its
 * concrete ContentItem type and calls the matching component composable with the callbacks and
 * settings stored here. The four-argument invoke unboxes its arguments and forwards them to the
 * typed invoke. The typed invoke first works out which inputs changed, so that an unchanged entry
 * can be skipped. Each type branch has its own replace group with a distinct key inside one outer
 * group, which keeps the slots of one type apart from those of another. For carousels and quick
 * links, click handlers are remembered and rebuilt only when their inputs change.
 */
package app.player.compact;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.collections2.CollectionActions;
import app.compose.ComposerErrors;
import app.feed.FeedActionHandler;
import app.podcasts.components.PodcastCarouselKt;
import app.podcasts.components.PodcastsFeedContinueListeningKt;
import app.podcasts.components.PodcastsFeedFeaturedPodcastKt;
import app.podcasts.components.PodcastsFeedQuickLinksKt;
import app.podcasts.components.PodcastsFeedShowListKt;
import app.podcasts.components.PodcastsFeedTwibPodcastKt;
import app.podcasts.feed.ContentItem;
import app.podcasts.feed.ContinueListening;
import app.podcasts.feed.FeaturedEpisode;
import app.podcasts.feed.FeaturedPodcast;
import app.podcasts.feed.FeaturedSeries;
import app.podcasts.feed.MixedEpisodeCarousel;
import app.podcasts.feed.PodcastCarousel;
import app.podcasts.feed.QuickLinks;
import app.podcasts.feed.ShowList;
import app.podcasts.feed.TwibPodcast;
import app.shared.util.AppUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class FeedItemsIndexedContent implements Function4 {
    /**
     * The feed entries; each must be a ContentItem, and the index given to invoke must be within
     * range.
     */
    public final List items;
    /**
     * load and value are not read here; they are passed along to most of the components.
     */
    public final String load;
    public final int value;
    public final Function0 onLinkOpen;
    public final Function0 onOpenDetail;
    public final Function0 onPlayAll;
    public final CollectionActions headerContent;
    /**
     * Given directly to the featured episode and featured series components. For carousels and
     * quick links it is wrapped in a FeedActionHandler together with the entry and its index.
     */
    public final Function1 onItemSelected;
    public final int visibleCount;
    public final Function3 txtSearch;
    public final Function1 onFollow;
    public final Function1 onShare;
    public final Function1 onShowMore;
    public final Function1 onRetry;
    public final Function2 showMore;
    public final boolean randomKey;
    public final Function1 onSectionClick;
    /**
     * Used by the show list and, through StringClickAction, as the call-to-action handler of any
     * carousel that has a show slug.
     */
    public final Function1 onMoreClick;

    public FeedItemsIndexedContent(List items, String load, int value, Function0 onLinkOpen, Function0 onOpenDetail, Function0 onPlayAll, CollectionActions headerContent, Function1 onItemSelected, int visibleCount,
            Function3 txtSearch, Function1 onFollow, Function1 onShare, Function1 onShowMore, Function1 onRetry, Function2 showMore, boolean randomKey, Function1 onSectionClick,
            Function1 onMoreClick) {
        this.items = items;
        this.load = load;
        this.value = value;
        this.onLinkOpen = onLinkOpen;
        this.onOpenDetail = onOpenDetail;
        this.onPlayAll = onPlayAll;
        this.headerContent = headerContent;
        this.onItemSelected = onItemSelected;
        this.visibleCount = visibleCount;
        this.txtSearch = txtSearch;
        this.onFollow = onFollow;
        this.onShare = onShare;
        this.onShowMore = onShowMore;
        this.onRetry = onRetry;
        this.showMore = showMore;
        this.randomKey = randomKey;
        this.onSectionClick = onSectionClick;
        this.onMoreClick = onMoreClick;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        // Always returns Unit; an index or changed value that is not a Number fails on the cast.
        invoke((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    // Renders the feed entry at the given index according to its type.
    @Composable
    @FunctionKeyMeta(key = 2039820996, startOffset = 10658, endOffset = 10700)
    public final void invoke(LazyItemScope lazyItemScope, int i, Composer composer, int changed) {
        int dirty;
        int scopeChanged;

        // When the caller left the bits under mask 6 clear, composer.changed on the scope sets
        // them: 4 if it reports a change, 2 if not. For example, changed 0 with an unchanged scope
        // gives dirty 2.
        if ((changed & 6) == 0) {
            if (composer.changed(lazyItemScope)) {
                scopeChanged = 4;
            } else {
                scopeChanged = 2;
            }
            dirty = changed | scopeChanged;
        } else {
            dirty = changed;
        }
        // The same step for the index under mask 48 sets 32 if it changed and 16 if not. Changed 0
        // with an unchanged scope and index therefore ends with dirty 18.
        if ((changed & 48) == 0) {
            dirty |= composer.changed(i) ? 32 : 16;
        }

        // The first argument is false only when the bits under mask 147 equal 146. In that case
        // the composer may skip the body and take the skipToGroupEnd path. With dirty 18 the
        // masked value is 18, so the body runs.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // This start is paired with the traceEventEnd below, and both run only while a
                // trace is in progress.
                ComposerKt.traceEventStart(2039820996, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }

            Object entry = this.items.get(i);
            // Keeps the scope and index bits. The ContinueListening call shifts them left by 9 and
            // masks the result with 57344. An index bit of 32 becomes 16384 and survives, while
            // the scope bits 2 or 4 become 1024 or 2048 and are dropped.
            int itemDirty = dirty & 126;
            ContentItem contentItem = (ContentItem) entry;
            composer.startReplaceGroup(-798633390);

            if (contentItem instanceof TwibPodcast) {
                composer.startReplaceGroup(528424485);
                PodcastsFeedTwibPodcastKt.PodcastsFeedTwibPodcast((TwibPodcast) contentItem, this.load, this.value, this.onLinkOpen, null, composer, 0, 16);
                composer.endReplaceGroup();
            } else if (contentItem instanceof FeaturedPodcast) {
                composer.startReplaceGroup(528434647);
                FeaturedPodcast featuredPodcast = (FeaturedPodcast) contentItem;
                Function0 onImageClick;
                // The image click handler is passed only when the featured item has an image URL;
                // otherwise null is passed.
                if (AppUtils.getImageUrl(featuredPodcast.item) != null) {
                    onImageClick = this.onPlayAll;
                } else {
                    onImageClick = null;
                }
                PodcastsFeedFeaturedPodcastKt.PodcastsFeedFeaturedPodcast(featuredPodcast, this.load, this.value, this.onOpenDetail, onImageClick, null, composer, 0, 32);
                composer.endReplaceGroup();
            } else if (contentItem instanceof FeaturedEpisode) {
                composer.startReplaceGroup(528448345);
                // The second argument is true for every entry except the one at index 0.
                UnifiedPodcastsScreenKt.PodcastsFeedFeaturedEpisodeItemAt((FeaturedEpisode) contentItem, i > 0, this.load, this.value, this.headerContent, this.onItemSelected, composer);
                composer.endReplaceGroup();
            } else if (contentItem instanceof ContinueListening) {
                composer.startReplaceGroup(528462390);
                PodcastsFeedContinueListeningKt.PodcastsFeedContinueListening_oPXEpRo((ContinueListening) contentItem, this.visibleCount, this.load, this.value, i, this.txtSearch, this.onFollow, this.onShare, this.onShowMore, null, composer, (itemDirty << 9) & 57344, 512);
                composer.endReplaceGroup();
            } else if (contentItem instanceof MixedEpisodeCarousel) {
                composer.startReplaceGroup(-796870142);
                MixedEpisodeCarousel mixedEpisodeCarousel = (MixedEpisodeCarousel) contentItem;
                String showSlug = mixedEpisodeCarousel.ctaShowSlug;
                Function0 onCtaClick = null;
                // The null-slug and non-null-slug paths open groups with different keys, so
                // switching between them never reuses the other path's remembered slot. With no
                // slug, onCtaClick stays null.
                if (showSlug == null) {
                    composer.startReplaceGroup(-795919342);
                } else {
                    composer.startReplaceGroup(-795919341);
                    // The non-short-circuit | makes both changed checks run every time, so each
                    // one reads its own slot in the same order.
                    boolean slugChanged = composer.changed(this.onMoreClick) | composer.changed(showSlug);
                    Object rememberedValue = composer.rememberedValue();
                    // The StringClickAction is rebuilt only on first composition, when the
                    // remembered slot is empty, or when onMoreClick or the slug has changed.
                    if (slugChanged || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new StringClickAction(this.onMoreClick, showSlug, 0);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    onCtaClick = (Function0) rememberedValue;
                }
                composer.endReplaceGroup();

                boolean handlerChanged = composer.changed(this.onItemSelected);
                // The handler is rebuilt if the entry, onItemSelected or the index changed. For
                // the index: if dirty & 112 is 32, the last clause is true at once. If it is 16,
                // then 16 ^ 48 is 32, which is not above 32, so the index counts as unchanged. If
                // it is 0, then 48 is above 32 and composer.changed(i) is asked.
                boolean invalid = composer.changed(contentItem) | handlerChanged | ((((dirty & 112) ^ 48) > 32 && composer.changed(i)) || (dirty & 48) == 32);
                Object it = composer.rememberedValue();
                if (invalid || it == Composer.Companion.getEmpty()) {
                    // The last argument is 1 here, 2 for podcast carousels and 3 for quick links,
                    // and it is stored in the handler with the callback, the entry and the index.
                    it = new FeedActionHandler(this.onItemSelected, mixedEpisodeCarousel, i, 1);
                    composer.updateRememberedValue(it);
                }
                // onCtaClick is null when the carousel has no show slug.
                PodcastCarouselKt.PodcastsFeedMixedEpisodeCarousel_ydan7bI(mixedEpisodeCarousel, this.visibleCount, this.load, this.value, this.headerContent, this.onRetry, (Function1) it, this.showMore, onCtaClick, null, this.randomKey, composer, 0, 0, 512);
                composer.endReplaceGroup();
            } else if (contentItem instanceof PodcastCarousel) {
                composer.startReplaceGroup(-795770169);
                PodcastCarousel podcastCarousel = (PodcastCarousel) contentItem;
                String showSlug = podcastCarousel.ctaShowSlug;
                Function0 onCtaClick = null;
                if (showSlug == null) {
                    composer.startReplaceGroup(-794824174);
                } else {
                    composer.startReplaceGroup(-794824173);
                    boolean slugChanged = composer.changed(this.onMoreClick) | composer.changed(showSlug);
                    Object rememberedValue = composer.rememberedValue();
                    if (slugChanged || rememberedValue == Composer.Companion.getEmpty()) {
                        // This passes kind 1 where the mixed carousel passes 0, but
                        // StringClickAction does the same thing for every kind.
                        rememberedValue = new StringClickAction(this.onMoreClick, showSlug, 1);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    onCtaClick = (Function0) rememberedValue;
                }
                composer.endReplaceGroup();

                boolean handlerChanged = composer.changed(this.onItemSelected);
                boolean invalid = composer.changed(contentItem) | handlerChanged | ((((dirty & 112) ^ 48) > 32 && composer.changed(i)) || (dirty & 48) == 32);
                Object it = composer.rememberedValue();
                if (invalid || it == Composer.Companion.getEmpty()) {
                    it = new FeedActionHandler(this.onItemSelected, podcastCarousel, i, 2);
                    composer.updateRememberedValue(it);
                }
                PodcastCarouselKt.PodcastsFeedPodcastCarousel_ydan7bI(podcastCarousel, this.visibleCount, this.load, this.value, this.headerContent, this.onRetry, (Function1) it, this.showMore, onCtaClick, null, this.randomKey, composer, 0, 0, 512);
                composer.endReplaceGroup();
            } else if (contentItem instanceof QuickLinks) {
                composer.startReplaceGroup(528553708);
                QuickLinks quickLinks = (QuickLinks) contentItem;
                boolean handlerChanged = composer.changed(this.onItemSelected);
                boolean invalid = composer.changed(contentItem) | handlerChanged | ((((dirty & 112) ^ 48) > 32 && composer.changed(i)) || (dirty & 48) == 32);
                Object it = composer.rememberedValue();
                if (invalid || it == Composer.Companion.getEmpty()) {
                    it = new FeedActionHandler(this.onItemSelected, quickLinks, i, 3);
                    composer.updateRememberedValue(it);
                }
                PodcastsFeedQuickLinksKt.PodcastsFeedQuickLinks(quickLinks, (Function1) it, null, composer, 0, 4);
                composer.endReplaceGroup();
            } else if (contentItem instanceof ShowList) {
                composer.startReplaceGroup(528563735);
                PodcastsFeedShowListKt.PodcastsFeedShowList_72A7T2Y((ShowList) contentItem, this.visibleCount, this.onSectionClick, this.onMoreClick, null, composer, 0, 16);
                composer.endReplaceGroup();
            } else if (contentItem instanceof FeaturedSeries) {
                composer.startReplaceGroup(528573825);
                // Only the bits of dirty under mask 112 are passed on as flags; those bits hold
                // the index state set above.
                UnifiedPodcastsScreenKt.PodcastsFeedFeaturedSeriesItemAt((FeaturedSeries) contentItem, i, this.load, this.value, this.headerContent, this.onItemSelected, composer, dirty & 112);
                composer.endReplaceGroup();
            } else {
                // Any ContentItem subtype not listed above throws here.
                throw ComposerErrors.noBranchMatched(composer, 528426961);
            }
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On the skip path, the composer keeps what this entry emitted last time.
            composer.skipToGroupEnd();
        }
    }
}
