/*
 * Routes each screen event collected from a flow to exactly one handler, chosen by the event's
 * concrete type. A failed refresh becomes a snackbar shown through the repository, and that call
 * may suspend. Every other accepted type goes to one of the stored callbacks, either as the whole
 * event or as fields taken from it. The callbacks and the two message strings are fixed at
 * construction, so one instance can serve a whole collection. Any event type outside the listed
 * ones throws.
 */
package app.player.compact;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.lambdas2.ContentFetcher;
import app.podcasts.feed.NavigateToArticle;
import app.podcasts.feed.NavigateToPaywall;
import app.podcasts.feed.NavigateToPodcastShow;
import app.podcasts.feed.PlayAllEpisodes;
import app.podcasts.feed.PlayContinueListening;
import app.podcasts.feed.PlayContinuePlayingVideo;
import app.podcasts.feed.PlayEpisode;
import app.podcasts.feed.PromotePlayerToPrimary;
import app.podcasts.feed.RefreshFailed;
import app.podcasts.feed.ScreenEvent;
import app.snackbar.SnackBarState;

public final class FeedEventCollector implements FlowCollector {
    /**
     * Used only to show the snackbar for a failed refresh.
     */
    public final ContentFetcher repository;
    /**
     * Message text used when the failed refresh reports it is offline.
     */
    public final String onOpenEpisode;
    /**
     * Message text used when the failed refresh is not offline.
     */
    public final String playTitle;
    public final Function1 onOpenPodcast;
    public final Function1 onPlayAllEpisodes;
    public final Function2 onOpenLink;
    public final Function1 onOpenTopic;
    public final Function1 onOpenShow;
    public final Function1 onOpenSection;
    public final Function1 onOpenMedia;
    public final Function3 onOpenCustom;

    public FeedEventCollector(ContentFetcher repository, String onOpenEpisode, String playTitle, Function1 onOpenPodcast, Function1 onPlayAllEpisodes, Function2 onOpenLink, Function1 onOpenTopic, Function1 onOpenShow,
            Function1 onOpenSection, Function1 onOpenMedia, Function3 onOpenCustom) {
        this.repository = repository;
        this.onOpenEpisode = onOpenEpisode;
        this.playTitle = playTitle;
        this.onOpenPodcast = onOpenPodcast;
        this.onPlayAllEpisodes = onPlayAllEpisodes;
        this.onOpenLink = onOpenLink;
        this.onOpenTopic = onOpenTopic;
        this.onOpenShow = onOpenShow;
        this.onOpenSection = onOpenSection;
        this.onOpenMedia = onOpenMedia;
        this.onOpenCustom = onOpenCustom;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The cast assumes the flow only carries ScreenEvent values; anything else fails here with
        // a ClassCastException.
        ScreenEvent screenEvent = (ScreenEvent) value;
        Object showSnackbar;
        if (screenEvent instanceof RefreshFailed) {
            // The offline flag picks which of the two messages is shown.
            showSnackbar = this.repository.showSnackbar(new SnackBarState(((RefreshFailed) screenEvent).isOffline ? this.onOpenEpisode : this.playTitle, null, false, null, null, 30), continuation);
            // showSnackbar is a suspending call. When it returns the suspension marker, emit hands
            // that marker back unchanged, so the caller's coroutine pauses until the snackbar call
            // finishes instead of getting Unit early.
            if (showSnackbar == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return showSnackbar;
            }

        } else if (screenEvent instanceof PlayEpisode) {
            this.onOpenPodcast.invoke(screenEvent);

        } else if (screenEvent instanceof PlayAllEpisodes) {
            this.onPlayAllEpisodes.invoke(screenEvent);

        } else if (screenEvent instanceof NavigateToPodcastShow) {
            // The show event is unpacked, and its slug and default season are passed as the two
            // arguments instead of the event.
            this.onOpenLink.invoke(((NavigateToPodcastShow) screenEvent).slug, ((NavigateToPodcastShow) screenEvent).defaultSeason);

        } else if (screenEvent instanceof PlayContinueListening) {
            this.onOpenTopic.invoke(screenEvent);

        } else if (screenEvent instanceof PlayContinuePlayingVideo) {
            this.onOpenShow.invoke(screenEvent);

        } else if (screenEvent instanceof PromotePlayerToPrimary) {
            this.onOpenSection.invoke(screenEvent);

        } else if (screenEvent instanceof NavigateToPaywall) {
            // Only the paywall type reaches the callback.
            this.onOpenMedia.invoke(((NavigateToPaywall) screenEvent).paywallType);

        } else {
            // NavigateToArticle is the last accepted type; any event that reaches here and is not
            // one throws.
            if (!(screenEvent instanceof NavigateToArticle)) {
                throw new we1.o_2(0);
            }

            NavigateToArticle navigateToArticle = (NavigateToArticle) screenEvent;
            this.onOpenCustom.invoke(navigateToArticle.articleId, navigateToArticle.collectionTitle, navigateToArticle.collectionTypeAnalytics);
        }

        // Every path that does not suspend ends here, including a snackbar call that completed
        // without suspending.
        return Unit.INSTANCE;
    }
}
