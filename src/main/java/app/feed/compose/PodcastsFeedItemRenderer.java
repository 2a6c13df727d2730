/*
 * Renders one row of a lazy podcasts feed list. For a row index it takes the matching
 * AudioClickHandler from items and picks a composable by the item's concrete type, such as a TWIB
 * podcast, featured podcast or episode, continue-listening row, carousel, quick links, show list
 * or featured series. All fields are set once at construction and only read in invoke. invoke
 * forwards them as arguments and wraps onItemSelect and onLinkClick into remembered handler
 * objects. The generic four-argument invoke unboxes its arguments and calls the typed invoke. The
 * typed invoke opens and closes replace groups and reads remembered slots in a fixed order, so it
 * must run inside an active composition.
 */
package app.feed.compose;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.continuelistening.AudioClickHandler;
import app.continuelistening.ContinueListening;
import app.continuelistening.FeaturedEpisode;
import app.continuelistening.FeaturedPodcast;
import app.continuelistening.FeaturedSeries;
import app.continuelistening.MixedEpisodeCarousel;
import app.continuelistening.PodcastCarousel;
import app.continuelistening.QuickLinks;
import app.continuelistening.ShowList;
import app.continuelistening.TwibPodcast;

import app.di4.ComposeErrorFactory;

import app.feed.model.EpisodeInfo;

import app.podcasts.feed.ContinueListeningHost;
import app.podcasts.feed.PodcastCarousels;
import app.podcasts.feed.PodcastsFeedFeaturedPodcastKt;
import app.podcasts.feed.PodcastsFeedQuickLinksKt;
import app.podcasts.feed.PodcastsFeedShowListKt;
import app.podcasts.feed.PodcastsFeedTwibPodcastKt;

import app.sponsorship.MixedEpisodeRailSponsorship;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * Implements Function4 so it can be called with scope, index, composer and changed flags, the
 * order the bridge method unpacks.
 */
public final class PodcastsFeedItemRenderer implements Function4 {
    /**
     * Rows are looked up by position, so every index passed to invoke must lie between 0 and
     * items.size() - 1, or List.get throws.
     */
    public final List<AudioClickHandler> items;
    /**
     * sectionId and gridSpan go unchanged to every branch except quick links and the show list.
     */
    public final String sectionId;
    public final int gridSpan;
    public final Function0 onTwibClick;
    public final Function0 onFeaturedClick;
    /**
     * Passed as the long-click handler only for featured podcasts whose slug makes
     * com.uber.rxdogtag.p.H return non-null; other featured podcasts get null.
     */
    public final Function0 onFeaturedLongClick;
    /**
     * Shared by the featured episode, featured series and both carousel kinds.
     */
    public final EpisodeInfo uiState;
    /**
     * Featured episode and series get this reference directly. Carousels and quick links get it
     * wrapped in remembered ItemClickHandler, NamedSourceMapper and NamedSourceFactory objects,
     * which are rebuilt when this reference changes between compositions.
     */
    public final Function1 onItemSelect;
    /**
     * Forwarded to the continue-listening row, both carousel kinds and the show list.
     */
    public final int selectedIndex;
    public final Function3 onContinueClick;
    /**
     * onPlayClick, onSaveClick and onShareClick reach only the continue-listening row, while
     * onMoreClick goes only to the two carousel kinds.
     */
    public final Function1 onPlayClick;
    public final Function1 onSaveClick;
    public final Function1 onShareClick;
    public final Function1 onMoreClick;
    /**
     * onCarouselScroll and isCompact go to both carousel kinds; carouselTitle reaches only the
     * mixed-episode carousel.
     */
    public final Function2 onCarouselScroll;
    public final boolean isCompact;
    public final String carouselTitle;
    public final Function1 onShowListClick;
    /**
     * Used two ways: passed as-is to the show list, and combined with a carousel's ctaLink into a
     * remembered call-to-action callback.
     */
    public final Function1 onLinkClick;
    /**
     * Gates sponsorship: a mixed-episode carousel's sponsorship reaches the carousel only when
     * this is true, otherwise null is passed.
     */
    public final boolean showDivider;

    /**
     * Stores every argument by reference as given, with no copying or null checks of its own.
     */
    public PodcastsFeedItemRenderer(
            List<AudioClickHandler> items,
            String sectionId,
            int gridSpan,
            Function0 onTwibClick,
            Function0 onFeaturedClick,
            Function0 onFeaturedLongClick,
            EpisodeInfo uiState,
            Function1 onItemSelect,
            int selectedIndex,
            Function3 onContinueClick,
            Function1 onPlayClick,
            Function1 onSaveClick,
            Function1 onShareClick,
            Function1 onMoreClick,
            Function2 onCarouselScroll,
            boolean isCompact,
            String carouselTitle,
            Function1 onShowListClick,
            Function1 onLinkClick,
            boolean showDivider
    ) {
        this.items = items;
        this.sectionId = sectionId;
        this.gridSpan = gridSpan;
        this.onTwibClick = onTwibClick;
        this.onFeaturedClick = onFeaturedClick;
        this.onFeaturedLongClick = onFeaturedLongClick;
        this.uiState = uiState;
        this.onItemSelect = onItemSelect;
        this.selectedIndex = selectedIndex;
        this.onContinueClick = onContinueClick;
        this.onPlayClick = onPlayClick;
        this.onSaveClick = onSaveClick;
        this.onShareClick = onShareClick;
        this.onMoreClick = onMoreClick;
        this.onCarouselScroll = onCarouselScroll;
        this.isCompact = isCompact;
        this.carouselTitle = carouselTitle;
        this.onShowListClick = onShowListClick;
        this.onLinkClick = onLinkClick;
        this.showDivider = showDivider;
    }

    /**
     * Unboxes index and changedFlags through Number.intValue and delegates to the typed overload,
     * then returns Unit. A first argument that is not hl.n_2, or a composer that is not a
     * Composer, fails the cast with ClassCastException.
     */
    @Override
    public final Object invoke(Object lazyItemScope, Object index, Object composer, Object changedFlags) {
        invoke((hl.n_2) lazyItemScope, ((Number) index).intValue(), (Composer) composer, ((Number) changedFlags).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Builds the change mask dirty from changedFlags, then either skips the whole row or renders
     * the branch for the item's type inside an outer replace group.
     */
    @Composable
    @FunctionKeyMeta(endOffset = 10700, key = 2039820996, startOffset = 10658)
    public final void invoke(hl.n_2 lazyItemScope, int index, Composer composer, int changedFlags) {
        int dirty;
        // Bits 2 and 4 describe the scope argument. When the caller left both clear, the composer
        // is asked and 4 (changed) or 2 (unchanged) is recorded.
        if ((changedFlags & 6) == 0) {
            dirty = changedFlags | (composer.changed(lazyItemScope) ? 4 : 2);
        } else {
            dirty = changedFlags;
        }
        // The same is done for index, using bits 16 and 32 under mask 48. If the caller already
        // set those bits, they are kept as given.
        if ((changedFlags & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // The row is skipped only when dirty & 147 equals 146, meaning bits 2, 16 and 128 are set
        // and bit 1 is clear; bit 1 is also passed as the second argument. For example, with
        // changedFlags 0 and both arguments reported unchanged, dirty is 18, 18 & 147 is 18, and
        // the body still runs.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            // Trace events bracket the row only while a trace is in progress; the string is just
            // the event label.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            // An index outside items throws IndexOutOfBoundsException here, before any group is
            // opened.
            AudioClickHandler item = this.items.get(index);
            // Keeps bits 1 through 6 of dirty (mask 126): the scope and index flags without the
            // force bit, reused later in the continue-listening call.
            int itemDirty = dirty & 126;
            AudioClickHandler itemName = item;
            // Every branch opens its own group with a distinct key inside this one. That way the
            // remembered values of one item type are not handed to another after a row's type
            // changes.
            composer.startReplaceGroup(1382448851);
            if (itemName instanceof TwibPodcast) {
                composer.startReplaceGroup(-93955220);
                // The null stands for a defaulted parameter, signalled by the trailing mask 16
                // (bit 4, the fifth parameter). The 0 before it is the changed mask.
                PodcastsFeedTwibPodcastKt.PodcastsFeedTwibPodcast(
                        (TwibPodcast) itemName,
                        this.sectionId,
                        this.gridSpan,
                        this.onTwibClick,
                        null,
                        composer,
                        0,
                        16
                );
                composer.endReplaceGroup();
            } else {
                boolean isFeaturedPodcast = itemName instanceof FeaturedPodcast;
                // Both stay null unless a branch below assigns them. cta also serves as the null
                // long-click handler for featured podcasts, since no branch has set it by then.
                MixedEpisodeRailSponsorship sponsorship = null;
                Function0 cta = null;
                if (isFeaturedPodcast) {
                    composer.startReplaceGroup(-93945058);
                    FeaturedPodcast featuredPodcast = (FeaturedPodcast) itemName;
                    Function0 onLongClick;
                    // A long-click handler is supplied only when p.H returns non-null for the
                    // slug; otherwise null is passed.
                    if (com.uber.rxdogtag.p.H(featuredPodcast.slug) != null) {
                        onLongClick = this.onFeaturedLongClick;
                    } else {
                        onLongClick = cta;
                    }
                    PodcastsFeedFeaturedPodcastKt.PodcastsFeedFeaturedPodcast(
                            featuredPodcast,
                            this.sectionId,
                            this.gridSpan,
                            this.onFeaturedClick,
                            onLongClick,
                            null,
                            composer,
                            0,
                            32
                    );
                    composer.endReplaceGroup();
                } else if (itemName instanceof FeaturedEpisode) {
                    composer.startReplaceGroup(-93931360);
                    FeaturedEpisode featuredEpisode = (FeaturedEpisode) itemName;
                    boolean notFirst;
                    // notFirst is false only for the row at index 0.
                    if (index > 0) {
                        notFirst = true;
                    } else {
                        notFirst = false;
                    }
                    EpisodeInfo episodeInfo = this.uiState;
                    Function1 onSelect = this.onItemSelect;
                    UnifiedPodcastsScreenKt.featuredEpisode(
                            featuredEpisode,
                            notFirst,
                            this.sectionId,
                            this.gridSpan,
                            episodeInfo,
                            onSelect,
                            composer
                    );
                    composer.endReplaceGroup();
                } else if (itemName instanceof ContinueListening) {
                    composer.startReplaceGroup(-93917315);
                    // The shift keeps only the index's change bits. (itemDirty << 9) & 57344 moves
                    // bits 16, 32 and 64 to 8192, 16384 and 32768, the flag slot of the fifth
                    // argument, which is index. For example, an index flagged changed (32) becomes
                    // 16384, while the scope bits 2 and 4 shift to 1024 and 2048 and are masked
                    // off.
                    ContinueListeningHost.PodcastsFeedContinueListening_oPXEpRo(
                            (ContinueListening) itemName,
                            this.selectedIndex,
                            this.sectionId,
                            this.gridSpan,
                            index,
                            this.onContinueClick,
                            this.onPlayClick,
                            this.onSaveClick,
                            this.onShareClick,
                            null,
                            composer,
                            (itemDirty << 9) & 57344,
                            512
                    );
                    composer.endReplaceGroup();
                } else {
                    // Copied to locals because the remember blocks below both compare and capture
                    // these references.
                    Function1 onLinkClick = this.onLinkClick;
                    Function1 onItemSelect = this.onItemSelect;
                    if (itemName instanceof MixedEpisodeCarousel) {
                        composer.startReplaceGroup(1384212099);
                        MixedEpisodeCarousel mixedEpisodeCarousel = (MixedEpisodeCarousel) itemName;
                        String ctaLink = mixedEpisodeCarousel.ctaLink;
                        // A null ctaLink still opens and closes an empty group, under a key
                        // different from the non-null branch, so the two cases are kept apart in
                        // the slot table and cta stays null.
                        if (ctaLink == null) {
                            composer.startReplaceGroup(1385146283);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(1385146284);
                            // The callback is rebuilt only when onLinkClick or the link changed,
                            // or when nothing was remembered yet. Otherwise the stored object is
                            // reused, so the carousel keeps receiving the same callback instance.
                            boolean ctaChanged = composer.changed(onLinkClick) | composer.changed(ctaLink);
                            Object rememberedCta = composer.rememberedValue();
                            if (ctaChanged || rememberedCta == Composer.Companion.getEmpty()) {
                                rememberedCta = new ComposableWrapperV2(onLinkClick, ctaLink, 0);
                                composer.updateRememberedValue(rememberedCta);
                            }
                            cta = (Function0) rememberedCta;
                            composer.endReplaceGroup();
                        }
                        MixedEpisodeRailSponsorship railSponsorship = mixedEpisodeCarousel.sponsorship;
                        // A sponsorship is dropped when showDivider is false, even if the carousel
                        // carries one.
                        if (railSponsorship != null && this.showDivider) {
                            sponsorship = railSponsorship;
                        }
                        // Each changed call and each rememberedValue read consumes the next slot
                        // in order. These checks must keep the same order and count on every
                        // composition of this branch.
                        boolean onItemSelectChanged = composer.changed(onItemSelect);
                        // The composer is asked about index only when dirty is unsure. If bits 48
                        // equal 32, index counts as changed without asking. If they equal 16, it
                        // counts as unchanged. With bits 0, 0 ^ 48 is 48, above 32, so
                        // composer.changed(index) is called. With 16, 16 ^ 48 is 32, not above 32,
                        // and the second test fails too.
                        boolean itemClickChanged = composer.changed(itemName) | onItemSelectChanged
                                | ((((dirty & 112) ^ 48) > 32 && composer.changed(index)) || (dirty & 48) == 32);
                        Object rememberedItemClick = composer.rememberedValue();
                        if (itemClickChanged || rememberedItemClick == Composer.Companion.getEmpty()) {
                            // The last argument differs per branch: 0 here, 1 for the podcast
                            // carousel and 2 for quick links.
                            rememberedItemClick = new ItemClickHandler(onItemSelect, mixedEpisodeCarousel, index, 0);
                            composer.updateRememberedValue(rememberedItemClick);
                        }
                        Function1 onCarouselItemClick = (Function1) rememberedItemClick;
                        // The source mapper and factory depend only on onItemSelect, so they
                        // survive changes to the item or index.
                        boolean sourceMapperChanged = composer.changed(onItemSelect);
                        Object rememberedSourceMapper = composer.rememberedValue();
                        if (sourceMapperChanged || rememberedSourceMapper == Composer.Companion.getEmpty()) {
                            rememberedSourceMapper = new NamedSourceMapper(onItemSelect);
                            composer.updateRememberedValue(rememberedSourceMapper);
                        }
                        Function3 onShelfSourceCallback = (Function3) rememberedSourceMapper;
                        boolean sourceFactoryChanged = composer.changed(onItemSelect);
                        Object rememberedSourceFactory = composer.rememberedValue();
                        if (sourceFactoryChanged || rememberedSourceFactory == Composer.Companion.getEmpty()) {
                            rememberedSourceFactory = new NamedSourceFactory(onItemSelect);
                            composer.updateRememberedValue(rememberedSourceFactory);
                        }
                        Function2 onShelfSourceFactory = (Function2) rememberedSourceFactory;
                        // The trailing 0, 0 and 512 are two changed masks and the default mask.
                        // 512 marks the tenth argument, the null, as defaulted.
                        PodcastCarousels.PodcastsFeedMixedEpisodeCarousel_VmCHCbU(
                                mixedEpisodeCarousel,
                                this.selectedIndex,
                                this.sectionId,
                                this.gridSpan,
                                this.uiState,
                                this.onMoreClick,
                                onCarouselItemClick,
                                this.onCarouselScroll,
                                cta,
                                null,
                                this.isCompact,
                                sponsorship,
                                this.carouselTitle,
                                onShelfSourceCallback,
                                onShelfSourceFactory,
                                composer,
                                0,
                                0,
                                512
                        );
                        composer.endReplaceGroup();
                    } else if (itemName instanceof PodcastCarousel) {
                        composer.startReplaceGroup(1385827168);
                        PodcastCarousel carousel = (PodcastCarousel) itemName;
                        String ctaLink = carousel.ctaLink;
                        // Unlike the mixed-episode carousel, both paths here share the single
                        // endReplaceGroup after the if, so the null path leaves an empty group.
                        if (ctaLink == null) {
                            composer.startReplaceGroup(1386773163);
                        } else {
                            composer.startReplaceGroup(1386773164);
                            boolean ctaChanged = composer.changed(onLinkClick) | composer.changed(ctaLink);
                            Object rememberedCta = composer.rememberedValue();
                            if (ctaChanged || rememberedCta == Composer.Companion.getEmpty()) {
                                rememberedCta = new ComposableWrapperV2(onLinkClick, ctaLink, 1);
                                composer.updateRememberedValue(rememberedCta);
                            }
                            cta = (Function0) rememberedCta;
                        }
                        composer.endReplaceGroup();
                        boolean onItemSelectChanged = composer.changed(onItemSelect);
                        boolean itemClickChanged = composer.changed(itemName) | onItemSelectChanged
                                | ((((dirty & 112) ^ 48) > 32 && composer.changed(index)) || (dirty & 48) == 32);
                        Object rememberedItemClick = composer.rememberedValue();
                        if (itemClickChanged || rememberedItemClick == Composer.Companion.getEmpty()) {
                            rememberedItemClick = new ItemClickHandler(onItemSelect, carousel, index, 1);
                            composer.updateRememberedValue(rememberedItemClick);
                        }
                        Function1 onCarouselItemClick = (Function1) rememberedItemClick;
                        // Gets no sponsorship, title or source callbacks, unlike the mixed-episode
                        // carousel.
                        PodcastCarousels.PodcastsFeedPodcastCarousel_ydan7bI(
                                carousel,
                                this.selectedIndex,
                                this.sectionId,
                                this.gridSpan,
                                this.uiState,
                                this.onMoreClick,
                                onCarouselItemClick,
                                this.onCarouselScroll,
                                cta,
                                null,
                                this.isCompact,
                                composer,
                                0,
                                0,
                                512
                        );
                        composer.endReplaceGroup();
                    } else if (itemName instanceof QuickLinks) {
                        composer.startReplaceGroup(-93808845);
                        QuickLinks quickLinks = (QuickLinks) itemName;
                        // Quick links reuse the item-click wrapper with the same change test as
                        // the carousels. It is rebuilt when the item, onItemSelect or index
                        // changes.
                        boolean onItemSelectChanged = composer.changed(onItemSelect);
                        boolean itemClickChanged = composer.changed(itemName) | onItemSelectChanged
                                | ((((dirty & 112) ^ 48) > 32 && composer.changed(index)) || (dirty & 48) == 32);
                        Object rememberedItemClick = composer.rememberedValue();
                        if (itemClickChanged || rememberedItemClick == Composer.Companion.getEmpty()) {
                            rememberedItemClick = new ItemClickHandler(onItemSelect, quickLinks, index, 2);
                            composer.updateRememberedValue(rememberedItemClick);
                        }
                        PodcastsFeedQuickLinksKt.PodcastsFeedQuickLinks(
                                quickLinks,
                                (Function1) rememberedItemClick,
                                null,
                                composer,
                                0,
                                4
                        );
                        composer.endReplaceGroup();
                    } else if (itemName instanceof ShowList) {
                        composer.startReplaceGroup(-93798818);
                        // The show list receives onShowListClick and onLinkClick as they are, with
                        // nothing remembered.
                        PodcastsFeedShowListKt.PodcastsFeedShowList_72A7T2Y(
                                (ShowList) itemName,
                                this.selectedIndex,
                                this.onShowListClick,
                                this.onLinkClick,
                                null,
                                composer,
                                0,
                                16
                        );
                        composer.endReplaceGroup();
                    } else {
                        // Any other AudioClickHandler type ends in the exception built by
                        // ComposeErrorFactory.noWhenBranchMatched, thrown before a group is opened
                        // for it.
                        if (!(itemName instanceof FeaturedSeries)) {
                            throw ComposeErrorFactory.noWhenBranchMatched(composer, -93952208);
                        }
                        composer.startReplaceGroup(-93788728);
                        FeaturedSeries featuredSeries = (FeaturedSeries) itemName;
                        Function1 onSelect = this.onItemSelect;
                        // dirty & 112 passes the index's change bits without shifting. Here index
                        // is the second argument, whose flags sit in the same bits 16 to 64.
                        UnifiedPodcastsScreenKt.featuredSeries(
                                featuredSeries,
                                index,
                                this.sectionId,
                                this.gridSpan,
                                this.uiState,
                                onSelect,
                                composer,
                                dirty & 112
                        );
                        composer.endReplaceGroup();
                    }
                }
            }
            // Closes the outer group; every branch has already closed its own group, so the
            // nesting balances.
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On the skip path nothing from items is read and no branch runs.
            composer.skipToGroupEnd();
        }
    }
}
