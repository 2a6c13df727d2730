/*
 * A single Function0 that runs one of five small actions chosen by kind, using two untyped slots
 * and a boolean whose meaning each case sets. Each kind must be given the types its case casts to,
 * or invoke throws ClassCastException. Most cases return Unit, but kind 3 returns a newly built
 * VideoPlaylistRepository.
 */
package app.compose.ui;

import analytics4.AnalyticsRepository;

import androidx.compose.runtime.MutableState;

import com.priraro.liskov.core.network.restapi.VideoApiService;

import app.config4.EnvironmentProvider;

import kotlinx.coroutines.CoroutineDispatcher;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;

import app.content3.TrackDao;
import app.content3.VideoDaoHolder;

import app.lambdas2.EditableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import media.JsonDecoder;

import app.podcasts.feed.FeedEpisodeDownloadClicked;

import app.remoteconfig2.RemoteConfigSource;

import app.coroutine5.VideoPlaylistRepository;
import app.coroutine5.VideoRepository;

public final class LambdaAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;

    /**
     * Here the boolean comes third. The other constructor takes it first and types the second slot
     * as a CoroutineScope.
     */
    public LambdaAction(Object first, Object second, boolean flag, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    ConvivaConnector connector = (ConvivaConnector) first;
                    CoroutineScope scope = (CoroutineScope) second;
                    // Nothing happens unless the flag is set and the state's Function1 returns
                    // true for Closed. Only then is a coroutine launched in the given scope.
                    if (this.flag) {
                        AggregateMetrics state = AggregateMetrics.Closed;
                        if ((Boolean) ((Function1) connector.state.e).invoke(state)) {
                            CoroutineLauncher.launch(scope, null, null, new BackIconPreviewContent(connector, null, 0), 3);
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    RoundedIconContentB roundedIcon = (RoundedIconContentB) first;
                    CoroutineScope scope = (CoroutineScope) second;
                    // Same rule as kind 0, but using ContactRecord.Closed and the rounded icon's
                    // state.
                    if (this.flag && (Boolean) ((Function1) roundedIcon.state.e).invoke(ContactRecord.Closed)) {
                        CoroutineLauncher.launch(scope, null, null, new ChevronDownIconPrimaryContent(roundedIcon, null, 0), 3);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    MutableState state = (MutableState) first;
                    Function1 callback = (Function1) second;
                    // The editable state is replaced before the callback runs, and the callback
                    // receives the flag inverted.
                    state.setValue(new EditableState("PrimaryEditable"));
                    callback.invoke(!this.flag);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    VideoRepository repository = (VideoRepository) first;
                    String playlistId = (String) second;
                    CoroutineDispatcher ioDispatcher = repository.ioDispatcher;
                    VideoApiService videoApiService = repository.videoApiService;
                    TrackDao videoDao = repository.videoDao;
                    VideoDaoHolder videoCollectionExpiryDao = repository.videoCollectionExpiryDao;
                    RemoteConfigSource configRepository = repository.configRepository;
                    AnalyticsRepository analyticsRepository = repository.analyticsRepository;
                    EnvironmentProvider environmentProvider = repository.environmentProvider;
                    JsonDecoder jsonHelper = repository.jsonHelper;
                    // The new playlist repository is given the given playlist id and the
                    // dependencies read from the source repository, and the flag becomes its
                    // forceRefresh argument.
                    boolean forceRefresh = this.flag;
                    return new VideoPlaylistRepository(ioDispatcher, playlistId, forceRefresh, videoApiService, videoDao, videoCollectionExpiryDao, configRepository, analyticsRepository, environmentProvider, jsonHelper);
                }
            default:
                {
                    String episodeId = (String) first;
                    Function1 callback = (Function1) second;
                    // A null episode id makes this a no-op. Otherwise the callback gets a
                    // download-click event tagged "featured_podcast" that carries the flag.
                    if (episodeId != null) {
                        boolean isPremiumPodcast = this.flag;
                        callback.invoke(new FeedEpisodeDownloadClicked(episodeId, 16, "featured_podcast", isPremiumPodcast));
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    public LambdaAction(boolean flag, Object first, CoroutineScope second, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }
}
