/*
 * Creates Mavericks view models by looking up a per-class factory. Each create call fetches the
 * app component through the activity's application, wraps its singleton component in a new feature
 * component, and builds a dispatcher mapping 23 view model classes to objects from that
 * component's providers. The entry for the requested class is cast to an AssistedViewModelFactory
 * and given the incoming state. initialState returns null, so this factory supplies no state of
 * its own.
 */
package app.di5

import airship.debug.AirshipDebugViewModel
import bridatra.CalveRaViewModel
import bridatra.BridaTraViewModel
import app.articledetail.ArticleTopicFollowViewModel
import app.buildqueue.BuildQueueViewModel
import app.checks.SizeChecks
import app.content.ContentViewModel
import app.di2.AppComponent
import app.di2.FeatureComponentImpl
import app.editions3.WeeklyEditionsViewModel
import app.entrypoint.EntryPointLookup
import app.feature.dispatch.EventDispatcher
import app.insider.calendar.InsiderCalendarViewModel
import app.insider2.CymeDexViewModel
import app.media.MediaViewModel
import app.player.debug.VideoPlayerDebugViewModel
import app.player.state.MediaPlayerViewModel
import app.player.ui.PlayerViewModel
import com.airbnb.mvrx.MavericksViewModel as ArticleScope
import com.airbnb.mvrx.MavericksState as UiState
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.MavericksViewModelFactory as ViewModelFactory
import app.topic2.TopicFollowViewModel
import app.topic2.TopicViewModel
import app.video.VerticalVideoViewModel
import app.videohome.VideoHomeViewModel
import auth.debug.AuthDebugViewModel
import event.pip.EventViewModel
import explore.ExploreViewModel
import insider.event.EventDetailViewModel
import remoteconfig.RemoteConfigViewModel
import ui.debug.iaps.AuthDebugIapsViewModel

/**
 * The class passed here is the only key read from the dispatcher, so it must be one of the
 * registered classes.
 */
class HiltViewModelFactory(private val viewModelClass: Class<out ArticleScope>) :
    ViewModelFactory {

    /**
     * Every one of the 23 providers is queried on each call, not only the one matching the
     * requested class.
     */
    override fun create(viewModelContext: ViewModelContext, state: UiState): ArticleScope {
        val application = viewModelContext.activity.application
        val appComponent =
            EntryPointLookup.get(ViewModelComponentBuilderEntryPoint::class.java, application) as AppComponent
        // A fresh view model component is built for every created view model
        val feature = EntryPointLookup.get(
            ViewModelFactoriesEntryPoint::class.java,
            FeatureComponentImpl(appComponent.singletonComponent)
        ) as FeatureComponentImpl
        // The expected size checked here and passed to the dispatcher is 23, the same as the
        // number of put calls below, so both must change together when an entry is added or
        // removed.
        SizeChecks.requireNonNegative(23, "expectedSize")
        val viewModelFactory = EventDispatcher<Class<*>>(23)
            .put(WeeklyEditionsViewModel::class.java, feature.weeklyEditionsViewModelProvider.get())
            .put(PlayerViewModel::class.java, feature.playerViewModelProvider.get())
            .put(MediaPlayerViewModel::class.java, feature.mediaPlayerViewModelProvider.get())
            .put(ExploreViewModel::class.java, feature.exploreViewModelProvider.get())
            .put(TopicViewModel::class.java, feature.topicViewModelProvider.get())
            .put(TopicFollowViewModel::class.java, feature.topicFollowViewModelProvider.get())
            .put(AirshipDebugViewModel::class.java, feature.airshipDebugViewModelProvider.get())
            .put(AuthDebugViewModel::class.java, feature.authDebugViewModelProvider.get())
            .put(AuthDebugIapsViewModel::class.java, feature.authDebugIapsViewModelProvider.get())
            .put(RemoteConfigViewModel::class.java, feature.remoteConfigViewModelProvider.get())
            .put(BridaTraViewModel::class.java, feature.bridaTraViewModelProvider.get())
            .put(CalveRaViewModel::class.java, feature.calveRaViewModelProvider.get())
            .put(VerticalVideoViewModel::class.java, feature.verticalVideoViewModelProvider.get())
            .put(BuildQueueViewModel::class.java, feature.buildQueueViewModelProvider.get())
            .put(VideoHomeViewModel::class.java, feature.videoHomeViewModelProvider.get())
            .put(MediaViewModel::class.java, feature.mediaViewModelProvider.get())
            .put(VideoPlayerDebugViewModel::class.java, feature.videoPlayerDebugViewModelProvider.get())
            .put(ContentViewModel::class.java, feature.contentViewModelProvider.get())
            .put(CymeDexViewModel::class.java, feature.cymeDexViewModelProvider.get())
            .put(EventDetailViewModel::class.java, feature.eventDetailViewModelProvider.get())
            .put(InsiderCalendarViewModel::class.java, feature.insiderCalendarViewModelProvider.get())
            .put(EventViewModel::class.java, feature.eventViewModelProvider.get())
            .put(ArticleTopicFollowViewModel::class.java, feature.articleTopicFollowViewModelProvider.get())
            .build(true)
        // The safe cast gives null when the class has no entry or its entry is not an
        // AssistedViewModelFactory, and the safe call then yields a null view model too.
        val factory = viewModelFactory.get(viewModelClass) as? AssistedViewModelFactory
        val viewModel = factory?.create(state)
        // A null view model makes this cast throw, so an unregistered class fails at this point
        // instead of returning null.
        return viewModel as ArticleScope
    }

    override fun initialState(viewModelContext: ViewModelContext): UiState? {
        return null
    }
}
