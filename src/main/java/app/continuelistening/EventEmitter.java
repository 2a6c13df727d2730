/*
 * Collects actions from a flow and turns each one into a view-model event, or a download request,
 * on the shared PodcastsFeedViewModel. Kind 0 handles continue-listening actions and every other
 * kind handles featured-series navigation actions. Each branch tests the action's subtypes in turn
 * and throws NoWhenBranchException for a subtype it does not list. emit never waits on anything
 * itself and always returns Unit.
 */
package app.continuelistening;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

import app.model.article.AudioContent;

import continueactions.ContinueListeningAction;
import continueactions.DownloadContinueEpisode;
import continueactions.OpenContinueArticle;
import continueactions.PlayContinueAudio;
import continueactions.PlayContinueVideo;
import continueactions.ShowContinuePaywall;

import app.navigation.actions.NavigationAction;
import app.navigation.actions.OpenArticle;
import navigation.OpenPaywall;
import app.navigation.actions.PlayAll;
import app.navigation.actions.PlayAudio;

import app.mvi.BaseMviViewModel;

import exceptions.NoWhenBranchException;

public final class EventEmitter implements FlowCollector {
    // 0 collects continue-listening actions, any other value featured-series navigation actions.
    public final int kind;
    public final PodcastsFeedViewModel viewModel;

    public EventEmitter(PodcastsFeedViewModel podcastsFeedViewModel, int kind) {
        this.kind = kind;
        this.viewModel = podcastsFeedViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                ContinueListeningAction action = (ContinueListeningAction) obj;
                boolean isContinueAudio = action instanceof PlayContinueAudio;
                PodcastsFeedViewModel podcastsFeedViewModel = this.viewModel;
                if (isContinueAudio) {
                    PlayContinueAudio playAction = (PlayContinueAudio) action;
                    AudioContent audioContentC = playAction.content;
                    String str = playAction.queueId;
                    List list = playAction.queue;
                    Object analyticsInfo;
                    // This loop finds the first feed item that is a ContinueListening. Every item
                    // is cast to ContentKeyed first, so a feed item of any other type throws
                    // ClassCastException. If nothing matches, analyticsInfo ends as null.
                    Iterator it = ((Iterable) podcastsFeedViewModel.getFeedItems()).iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            analyticsInfo = null;
                            break;
                        }
                        analyticsInfo = it.next();
                        if (((ContentKeyed) analyticsInfo) instanceof ContinueListening) {
                            break;
                        }
                    }
                    ContentKeyed contentKeyed = (ContentKeyed) analyticsInfo;
                    // When a ContinueListening item exists, the queue is rebuilt from its key and
                    // the action's queue; otherwise the action's own queue is used unchanged.
                    if (contentKeyed != null) {
                        list = podcastsFeedViewModel.buildQueue(contentKeyed.key(), list);
                    }
                    podcastsFeedViewModel.dispatchEvent(new PlayContinueListening(playAction.startIndex, str, list, audioContentC));
                } else if (action instanceof PlayContinueVideo) {
                    podcastsFeedViewModel.dispatchEvent(new PlayContinuePlayingVideo(((PlayContinueVideo) action).content));
                } else if (action instanceof OpenContinueArticle) {
                    // Articles opened from here pass "continue_listening" for both string
                    // arguments, just as the featured-series branch passes "featured_series"
                    // twice.
                    podcastsFeedViewModel.dispatchEvent(new NavigateToArticle(((OpenContinueArticle) action).articleId, "continue_listening", "continue_listening"));
                } else if (action instanceof ShowContinuePaywall) {
                    podcastsFeedViewModel.dispatchEvent(new NavigateToPaywall(((ShowContinuePaywall) action).paywallType));
                } else {
                    if (!(action instanceof DownloadContinueEpisode)) {
                        throw new NoWhenBranchException(0);
                    }
                    // Downloads are not dispatched as events. Every field of the action goes
                    // straight to the download helper, along with the value
                    // androidx.lifecycle.a1.k returns for this view model.
                    podcastsFeedViewModel.downloadHelper.handleDownload(androidx.lifecycle.a1.k(podcastsFeedViewModel), ((DownloadContinueEpisode) action).content, ((DownloadContinueEpisode) action).contentId, ((DownloadContinueEpisode) action).screen, ((DownloadContinueEpisode) action).section, ((DownloadContinueEpisode) action).position, ((DownloadContinueEpisode) action).origin);
                }
                return Unit.INSTANCE;
            default:
                NavigationAction navigationAction = (NavigationAction) obj;
                boolean isPlayAudio = navigationAction instanceof PlayAudio;
                // The same view model is used through its BaseMviViewModel type, which supplies
                // dispatchEvent.
                BaseMviViewModel baseMviViewModel = this.viewModel;
                if (isPlayAudio) {
                    PlayAudio playAudio = (PlayAudio) navigationAction;
                    baseMviViewModel.dispatchEvent(new PlayEpisode(playAudio.startIndex, playAudio.queueId, playAudio.queue, playAudio.content));
                } else if (navigationAction instanceof PlayAll) {
                    PlayAll playAll = (PlayAll) navigationAction;
                    // PlayAllEpisodes takes content, queue and start index in that order, while
                    // PlayEpisode takes the start index first.
                    baseMviViewModel.dispatchEvent(new PlayAllEpisodes(playAll.content, playAll.queue, playAll.startIndex));
                } else if (navigationAction instanceof OpenArticle) {
                    baseMviViewModel.dispatchEvent(new NavigateToArticle(((OpenArticle) navigationAction).articleId, "featured_series", "featured_series"));
                } else {
                    if (!(navigationAction instanceof OpenPaywall)) {
                        throw new NoWhenBranchException(0);
                    }
                    baseMviViewModel.dispatchEvent(new NavigateToPaywall(((OpenPaywall) navigationAction).paywallType));
                }
                return Unit.INSTANCE;
        }
    }
}
