/*
 * Turns events from two feed sections into view-model events on PodcastsFeedViewModel. A collector
 * built with kind 0 expects ContinueListeningEvent values, and one built with any other kind
 * expects FeaturedSeriesEvent values. Each emitted value is matched by subtype and turned into a
 * sendEvent call, except download requests, which go to the view model's downloadHelper. emit
 * finishes without suspending and returns Unit.
 */
package app.podcasts.feed;

import com.google.android.gms.internal.ads.pl_2;

import app.content.feed.PodcastEpisode;

import app.coroutines14.ContinueListeningEvent;
import app.coroutines14.DownloadRequested;
import app.coroutines14.OpenArticle;
import continuelistening.OpenPaywall;
import app.coroutines14.PlayAudio;
import app.coroutines14.PlayVideo;

import kotlin.coroutines.Continuation;

import exceptions.NoWhenBranchMatchedException;

import featuredseries.ArticleClicked;
import featuredseries.EpisodeClicked;
import featuredseries.FeaturedSeriesEvent;
import featuredseries.PaywallClicked;
import featuredseries.PlayAllClicked;

import kotlinx.coroutines.flow.FlowCollector;

import app.mvi.BaseMviViewModel;

import app.paywall4.PaywallType;

import app.resources3.CloseableCoroutineScope;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

public final class EventCollector implements FlowCollector {
    /**
     * Chooses which event family emit expects; a value from the other family fails its cast with
     * ClassCastException.
     */
    public final int kind;
    public final PodcastsFeedViewModel viewModel;

    public EventCollector(PodcastsFeedViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                ContinueListeningEvent continueListeningEvent = (ContinueListeningEvent) obj;
                // The branches are tested in this order: PlayAudio, PlayVideo, OpenArticle,
                // OpenPaywall, then DownloadRequested.
                boolean isPlayAudio = continueListeningEvent instanceof PlayAudio;
                PodcastsFeedViewModel podcastsFeedViewModel = this.viewModel;
                if (isPlayAudio) {
                    PlayAudio playAudio = (PlayAudio) continueListeningEvent;
                    PodcastEpisode podcastEpisode = playAudio.audioContentToPlay;
                    String str = playAudio.playlistType;
                    List list = playAudio.collection;
                    Iterator it = ((Iterable) podcastsFeedViewModel.getItems()).iterator();
                    Object item;
                    // Finds the first continue-listening section among the feed items.
                    while (true) {
                        if (it.hasNext()) {
                            item = it.next();
                            // Each item is cast to ContentItem, so a feed item of any other type
                            // throws ClassCastException.
                            if (((ContentItem) item) instanceof ContinueListening) {
                                break;
                            }
                        } else {
                            // Reaching the end of the list without a match leaves item null.
                            item = null;
                            break;
                        }
                    }
                    ContentItem contentItem = (ContentItem) item;
                    // When a ContinueListening section is present, the event's collection is
                    // merged with that section through its label; otherwise the collection is
                    // passed on unchanged.
                    List listMergeWithSection = contentItem != null ? podcastsFeedViewModel.mergeWithSection(contentItem.getLabel(), list) : list;
                    int i = playAudio.collectionPosition;
                    // The collection position from PlayAudio comes first, then the episode, the
                    // playlist type and the list, which may have been merged.
                    podcastsFeedViewModel.sendEvent(new PlayContinueListening(i, podcastEpisode, str, listMergeWithSection));
                } else if (continueListeningEvent instanceof PlayVideo) {
                    // The video and paywall branches each pass their single payload field on
                    // unchanged.
                    PodcastEpisode video = ((PlayVideo) continueListeningEvent).video;
                    podcastsFeedViewModel.sendEvent(new PlayContinuePlayingVideo(video));
                } else if (continueListeningEvent instanceof OpenArticle) {
                    String articleId = ((OpenArticle) continueListeningEvent).articleId;
                    // Both source arguments are continue_listening, which tags the article
                    // navigation with this section.
                    podcastsFeedViewModel.sendEvent(new NavigateToArticle(articleId, "continue_listening", "continue_listening"));
                } else if (continueListeningEvent instanceof OpenPaywall) {
                    PaywallType paywallType = ((OpenPaywall) continueListeningEvent).paywallType;
                    podcastsFeedViewModel.sendEvent(new NavigateToPaywall(paywallType));
                } else {
                    // Any ContinueListeningEvent subtype other than these five throws
                    // NoWhenBranchMatchedException.
                    if (!(continueListeningEvent instanceof DownloadRequested)) {
                        throw new NoWhenBranchMatchedException(0);
                    }
                    pl_2 articleRepository = podcastsFeedViewModel.downloadHelper;
                    // A download is not sent as a view-model event. Instead, the episode id,
                    // collection type, premium flag, current state and both positions go to
                    // downloadHelper together with a CloseableCoroutineScope for this view model.
                    CloseableCoroutineScope closeableCoroutineScopeK = androidx.lifecycle.a1.k(podcastsFeedViewModel);
                    DownloadRequested downloadRequested = (DownloadRequested) continueListeningEvent;
                    articleRepository.m(closeableCoroutineScopeK, downloadRequested.episodeId, downloadRequested.collectionType, downloadRequested.isPremiumPodcast, downloadRequested.currentState, downloadRequested.contentPosition, downloadRequested.collectionPosition);
                }
                return Unit.INSTANCE;
            }
            default: {
                // Every kind other than 0 arrives here, so the value must be a
                // FeaturedSeriesEvent.
                FeaturedSeriesEvent event = (FeaturedSeriesEvent) obj;
                boolean z = event instanceof EpisodeClicked;
                BaseMviViewModel baseMviViewModel = this.viewModel;
                if (z) {
                    EpisodeClicked episodeClicked = (EpisodeClicked) event;
                    PodcastEpisode podcastEpisode2 = episodeClicked.episode;
                    String str2 = episodeClicked.playlistType;
                    List list2 = episodeClicked.collection;
                    int i2 = episodeClicked.position;
                    // PlayEpisode takes the position as its first argument, while PlayAllEpisodes
                    // takes it as its last.
                    baseMviViewModel.sendEvent(new PlayEpisode(i2, podcastEpisode2, str2, list2));
                } else if (event instanceof PlayAllClicked) {
                    PlayAllClicked playAllClicked = (PlayAllClicked) event;
                    PodcastEpisode podcastEpisode3 = playAllClicked.episode;
                    List list3 = playAllClicked.episodes;
                    int i3 = playAllClicked.position;
                    baseMviViewModel.sendEvent(new PlayAllEpisodes(podcastEpisode3, list3, i3));
                } else if (event instanceof ArticleClicked) {
                    String str3 = ((ArticleClicked) event).articleId;
                    // Both source arguments are featured_series, matching the continue-listening
                    // article branch.
                    baseMviViewModel.sendEvent(new NavigateToArticle(str3, "featured_series", "featured_series"));
                } else {
                    if (!(event instanceof PaywallClicked)) {
                        // Any FeaturedSeriesEvent subtype other than these four throws
                        // NoWhenBranchMatchedException.
                        throw new NoWhenBranchMatchedException(0);
                    }
                    PaywallType paywallType2 = ((PaywallClicked) event).paywallType;
                    baseMviViewModel.sendEvent(new NavigateToPaywall(paywallType2));
                }
                // emit returns without suspending, and the continuation argument is not touched.
                return Unit.INSTANCE;
            }
        }
    }
}
