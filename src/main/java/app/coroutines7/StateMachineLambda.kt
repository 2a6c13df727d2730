/*
 * Runs one of many suspend bodies, picked by the integer kind; each body casts the captured
 * receiver and argument, and sometimes the invocation value, to the types it needs. Most bodies
 * collect a flow into a collector object built from those captured values, emit or send an event,
 * or call a repository, scheduler or controller. Nearly every branch returns Unit, but kind 2
 * returns whatever the controller's handle call returns and kind 22 returns a resolved or
 * unresolved teaser. No state is shared between invocations apart from the three constructor
 * fields. If a kind is paired with values of the wrong type, its cast throws before any work is
 * done.
 */
package app.coroutines7

import access.DefaultAccessResolver
import accessmodel.AccessDenied
import accessmodel.AccessFeature
import accessmodel.AccessRequest
import accessmodel.AccessUnknown
import accessmodel.DenialReason
import actions.ArticleAction
import adapters.CollectorAdapter
import adapters.FlowAdapter
import analytics.Screen
import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableIntState
import androidx.glance.session.Session
import androidx.glance.session.SessionManagerImpl
import androidx.glance.session.SessionWorker
import androidx.room.util.performSuspending
import app.articledetail.ArticleDetailItemViewModel
import app.articledetail.ArticleEventHandler
import app.articledetail.ArticleLoadedState
import app.articledetail.ArticleTopicFollowViewModel
import app.articledetail.FilteredFlow
import app.articledetail.ShowSignInPrompt
import app.articledetail.TopicFollowState
import app.feed.list.HomeUiState
import app.feed.list.NavigateTo
import app.feed.list.OpenExternalLink
import app.home3.HomeFlowAction
import app.home3.HomeViewModel
import app.insider2.CymeDexEvent
import app.insider2.CymeDexViewModel
import app.mvi.BaseMviViewModel
import app.player2.PlayerViewModel
import app.player2.VideoPlayerUiState
import app.subscription.SubscriptionViewModel
import binding.BindingHost
import binding.BindingState
import binding.FieldBinder
import binding.FrameCollector
import binding.FrameSink
import binding.HostCollector
import bindingcollectors.BindingCollector
import bindingevents.BindingEvent
import collectiontypes.CollectionLayouts
import collectors.ObserverCollector
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.model.HomeCollection
import config.ConfigFlag
import config.UpdateCollector
import contentids.ContentIds
import contentrequest.ContentRequest
import daos.DaoQueryBlock
import deeplinks.DeepLink
import destinations.Destination
import downloadrequests.DownloadRequest
import downloads.DownloadScheduler
import errors.Errors
import events.ArticleActionEvent
import follows.FollowedItemsRequest
import followtypes.FollowType
import homecollections.HomeCollections
import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.WriterScope
import kotlin.jvm.internal.t0_2
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import lazyvalues.LazyValue
import listutils.Lists
import localsettings.LocalPlayerSettings
import mappers.PreferenceMappers
import media.FlowHolderLike
import media.PlaybackRequest
import notifications.ErrorReducer
import notifications.LoadedContent
import notifications.NotificationPreferencesState
import notifications.NotificationPreferencesViewModel
import observers.StateObserver
import outcome.Outcome
import outcome.OutcomeFailure
import outcome.OutcomeSuccess
import pager.CollectionScopeLike
import playback.MediaPlayerController
import playerstatus.PlayerStatusLike
import playerstatus.TeaserResolver
import preferences.NotificationPreferences
import preview.PreviemHolderLike
import products.AudienceType
import products.ProductType
import purchases.SubscriptionRepository
import records.ArticleRecord
import reducers.SectionsLoadedReducer
import androidx.media3.exoplayer.Renderer
import resolution.ResolvedTeaser
import resolution.UnresolvedTeaser
import savedquery.SavedArticlesQuery
import sectionlists.TeaserListSection
import sections.PreferenceSection
import settings.SettingsRepositoryImpl
import speedoptions.SpeedOption
import playback.PlaybackSpeed
import speedselection.SpeedSelection
import support.EntityMappers
import tabs.TabItem
import teaserreferences.TeaserReference
import teasers.ArticleTeaserItem
import teasers.AudioTeaserItem
import tracking.VideoViewTrackerLike
import updates.StateUpdate
import viewflows.ViewFlows

/**
 * Coroutine body for one of several suspend lambdas. [kind] selects the body,
 * [receiver] and [argument] are the captured values.
 */
class StateMachineLambda(
    private val kind: Int,
    private val receiver: Any?,
    private val argument: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Fixes the kind at 25, so the block becomes the argument of the visibility-gated body and the
     * host becomes its receiver.
     */
    constructor(host: BindingHost, block: suspend (Boolean) -> Unit) : this(25, host, block)

    /**
     * Leaves the receiver null, so this constructor only works with bodies that never read
     * receiver: kinds 1, 6, 9, 19, 21, 22 and 23. Any other kind fails its receiver cast.
     */
    constructor(argument: Any?, kind: Int) : this(kind, null, argument)

    /**
     * The invocation value is read only by kinds 1, 6, 22 and 23, which cast it to a writer scope,
     * an outcome, a teaser reference and a coroutine scope. Every other body ignores it.
     */
    override suspend fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val owner = receiver as CoroutineScopeLike
                // Observes the store under the two-part key made of "app_config" and the captured
                // name, for example ["app_config", "x"]. The body stays suspended here for as long
                // as that flow keeps emitting.
                owner.store.observe(listOf("app_config", argument as String)).collect(UpdateCollector(owner, 12))
                Unit
            }

            1 -> {
                // The content writes straight into the writer scope's channel, so the body
                // finishes only when the write does.
                val scope = value as WriterScope
                (argument as OutgoingContent.WriteChannelContent).writeTo(scope.channel)
                Unit
            }

            // The controller's own return value is passed back unchanged; this branch does not
            // replace it with Unit.
            2 -> (receiver as FlowHolderLike).controller.handle(argument as PlaybackRequest)

            3 -> {
                // A counter of zero or less returns at once and leaves alpha untouched. Otherwise
                // alpha rises to 0.3 over 150 ms, holds for 3 s and drops to 0 over 250 ms, which
                // takes about 3.4 s in all.
                if ((argument as MutableIntState).intValue > 0) {
                    @Suppress("UNCHECKED_CAST")
                    val alpha = receiver as Animatable<Float, AnimationVector1D>
                    alpha.animateTo(0.3F, tween(150))
                    delay(3000.milliseconds)
                    alpha.animateTo(0.0F, tween(250))
                }
                Unit
            }

            4 -> {
                val owner = receiver as CollectionScopeLike
                val currentIndex = owner.currentIndex()
                val targetIndex = (argument as TabItem).index
                // Selecting the tab that is already current does not scroll. For example, a
                // current index of 2 and a tab index of 2 skip the call.
                if (currentIndex != targetIndex) {
                    CollectionScopeLike.scrollTo(owner, targetIndex)
                }
                Unit
            }

            5 -> {
                // Closes the captured session's key inside the session manager's runWithLock,
                // which requires the manager to be a SessionManagerImpl.
                val worker = receiver as SessionWorker
                val session = argument as Session
                (worker.sessionManager as SessionManagerImpl).runWithLock { closeSession(session.key) }
                Unit
            }

            6 -> {
                // Success and failure are tested separately. Any other outcome type falls through
                // both checks and changes nothing.
                val result = value as Outcome
                val viewModel = argument as NotificationPreferencesViewModel
                if (result is OutcomeSuccess) {
                    val preferences = result.value as NotificationPreferences
                    val strings = viewModel.dependencies.stringResourceProvider
                    val sections = ArrayList<PreferenceSection>()
                    // Sections are added in a fixed order of channels, topics, then shows, and
                    // empty lists are skipped. Preferences with channels and shows but no topics
                    // give two sections, channels first.
                    if (preferences.channels.isNotEmpty()) {
                        val title = strings.getString(R.string.preference_collection_header_title_channels)
                        sections.add(PreferenceSection(title, preferences.channels.map { PreferenceMappers.toOption(it) }))
                    }
                    if (preferences.topics.isNotEmpty()) {
                        val title = strings.getString(R.string.preference_collection_header_title_topics)
                        sections.add(PreferenceSection(title, preferences.topics.map { PreferenceMappers.toOption(it) }))
                    }
                    if (preferences.shows.isNotEmpty()) {
                        val title = strings.getString(R.string.preference_collection_header_title_shows)
                        sections.add(PreferenceSection(title, preferences.shows.map { PreferenceMappers.toOption(it) }))
                    }
                    // The reducer runs even when all three lists are empty, and it then receives
                    // an empty section list.
                    viewModel.reduce(SectionsLoadedReducer(sections, viewModel))
                }
                if (result is OutcomeFailure) {
                    val error = result.error
                    // Only show the error while nothing has been loaded yet
                    if ((viewModel.state.value as NotificationPreferencesState).content !is LoadedContent) {
                        // The error is mapped to an error state, and that state produces an
                        // analytics event tagged with the notification preference screen. Both go
                        // into the reducer.
                        val errorState = Errors.from(error)
                        val event = errorState.toEvent(Screen.NOTIFICATION_PREFERENCE_CENTER)
                        viewModel.reduce(ErrorReducer(errorState, event, 0))
                    }
                }
                Unit
            }

            7 -> {
                val owner = receiver as SubscriptionViewModel
                val dependencies = owner.dependencies
                val productType = argument as ProductType
                val repository = dependencies.repository as SubscriptionRepository
                // B2B_GROUP selects the B2B_GROUP audience, while the three B2C product types all
                // select the B2C audience. Each call passes a one-element list holding the chosen
                // product.
                when (productType) {
                    ProductType.B2B_GROUP ->
                        repository.selectProducts(AudienceType.B2B_GROUP, Lists.singleList(ProductType.B2B_GROUP))
                    ProductType.B2C_CORE ->
                        repository.selectProducts(AudienceType.B2C, Lists.singleList(ProductType.B2C_CORE))
                    ProductType.B2C_PLAY ->
                        repository.selectProducts(AudienceType.B2C, Lists.singleList(ProductType.B2C_PLAY))
                    ProductType.B2C_PODCAST ->
                        repository.selectProducts(AudienceType.B2C, Lists.singleList(ProductType.B2C_PODCAST))
                }
                Unit
            }

            8 -> {
                val owner = receiver as CymeDexViewModel
                owner.eventFlow.emit(argument as CymeDexEvent)
                Unit
            }

            9 -> {
                val tracker = argument as VideoViewTrackerLike
                // Every run replaces the tracker's session id with a fresh value from its id
                // provider.
                tracker.sessionId = tracker.idProvider.get()
                Unit
            }

            10 -> {
                val owner = receiver as BaseMviViewModel<*, *, *>
                // Forwards the view model's state into the observer collector and returns whatever
                // collect returns.
                owner.state.collect(ObserverCollector(argument as StateObserver, 1))
            }

            11 -> {
                val owner = receiver as ArticleDetailItemViewModel
                // Nothing happens unless the state is an ArticleLoadedState and an article entity
                // exists. The event then carries the action, the article id, its topics and the
                // page and article contexts.
                val loaded = owner.state.value as? ArticleLoadedState ?: return Unit
                val entity = owner.articleEntity
                if (entity != null) {
                    val action = argument as ArticleAction
                    val dispatcher = owner.services.eventDispatcher
                    val articleId = loaded.articleId
                    val topics = loaded.article.topics
                    val pageContext = owner.pageContext()
                    val articleContext = owner.articleContext(entity, null)
                    dispatcher.dispatch(ArticleActionEvent(action, articleId, articleContext, pageContext, topics))
                }
                Unit
            }

            12 -> {
                val owner = receiver as SharedFlow<*>
                // A SharedFlow's collect never completes normally, so this body stays suspended
                // until its coroutine is cancelled.
                owner.collect(UpdateCollector(argument as ArticleEventHandler, 18))
            }

            13 -> {
                val owner = receiver as ArticleTopicFollowViewModel
                // Observes followed items of the topic type and hands each emission to the
                // adapter, along with the captured follow state and the view model.
                val followed = owner.followedItems.observe(FollowedItemsRequest(FollowType.TOPIC))
                followed.collect(CollectorAdapter(13, argument as TopicFollowState, owner))
                Unit
            }

            14 -> {
                val signInPrompt = ShowSignInPrompt
                val topicId = argument as String
                val owner = receiver as ArticleTopicFollowViewModel
                val events = owner.events
                // The flag defaults to false. When it is on, the access resolver decides the
                // outcome: a NOT_SIGNED_IN denial shows the sign-in prompt, any other denial or an
                // unknown result does nothing, and every other result follows the topic. When the
                // flag is off, only the login status is checked.
                if (owner.remoteConfig.isEnabled(ConfigFlag(RemoteConfigKey.UNIFIED_ACCESS_RESOLVER_ENABLED, false))) {
                    val feature = AccessFeature.FOLLOW_TOPIC
                    val access = (owner.accessResolver as DefaultAccessResolver).resolve(AccessRequest(feature))
                    when (access) {
                        is AccessDenied -> if (access.reason == DenialReason.NOT_SIGNED_IN) {
                            events.emit(signInPrompt)
                        }
                        is AccessUnknown -> Unit
                        else -> ArticleTopicFollowViewModel.followTopic(owner, topicId)
                    }
                } else if (!owner.loginStatus.isLoggedIn()) {
                    events.emit(signInPrompt)
                } else {
                    ArticleTopicFollowViewModel.followTopic(owner, topicId)
                }
                Unit
            }

            15 -> {
                val owner = receiver as HomeViewModel
                // A page view id is fetched only when page-view tracking is on; otherwise the
                // empty string is passed. collectLatest cancels handling of an older impression
                // emission as soon as a newer one arrives.
                val userStatus = if (owner.dependencies.loginStatus.isLoggedIn()) "logged_in" else "logged_out"
                val tracker = owner.impressionTracker
                val teasers = argument as List<*>
                val isSubscriber = owner.isSubscriber()
                var pageViewId = ""
                if (owner.pageViewTrackingEnabled) {
                    pageViewId = owner.pageViews.currentId()
                }
                tracker.impressions(teasers, userStatus, isSubscriber, pageViewId)
                    .collectLatest(HomeFlowAction(owner, null, 0))
                Unit
            }

            16 -> {
                val owner = receiver as HomeViewModel
                // Unwraps the lazily created settings repository to reach its settings state. The
                // flow is then filtered against the captured set, repeats are dropped, and only
                // the latest value is handled.
                val settings = ((owner.dependencies.settingsLazy.delegate as LazyValue).value as SettingsRepositoryImpl).settingsState
                FilteredFlow(FlowAdapter(settings, 25), argument as Set<*>, 1)
                    .distinctUntilChanged()
                    .collectLatest(HomeFlowAction(owner, null, 1))
                Unit
            }

            17 -> {
                val owner = receiver as HomeViewModel
                val savedArticles = owner.dependencies.savedArticles
                val feed = (owner.state.value as HomeUiState).feed
                @Suppress("UNCHECKED_CAST")
                val savedIds = savedArticles.savedIds(SavedArticlesQuery(feed)) as Collection<String>
                @Suppress("UNCHECKED_CAST")
                val collections = (argument as HomeCollections).collections as Iterable<HomeCollection>
                val listedIds = ArrayList<String>()
                for (collection in collections) {
                    // Article ids are taken only from collections whose layout includes articles,
                    // and only from article teasers within them.
                    val ids = if (CollectionLayouts.includesArticles(collection.layout)) {
                        collection.items.mapNotNull { item ->
                            if (item is ArticleTeaserItem) item.article.metadata().id else null
                        }
                    } else {
                        emptyList()
                    }
                    listedIds.addAll(ids)
                }
                // Removes every "/content/" substring, so "/content/abc" becomes "abc". Ids taken
                // from the teaser section below are appended after this step and keep their
                // original form.
                val articleIds = (savedIds + listedIds).map { it.replace("/content/", "") }
                // Only the first TeaserListSection among the items is used. Its audio ids come
                // only from teasers with a non-blank content id and are de-duplicated; with no
                // section, both id lists are empty.
                val section = owner.items().filterIsInstance<TeaserListSection>().firstOrNull()
                val sectionIds = if (section != null) {
                    ContentIds(
                        section.teasers.map { it.content.id },
                        section.teasers.filter { !it.content.id.isBlank() }.mapNotNull { it.audioId }.distinct(),
                    )
                } else {
                    ContentIds.EMPTY
                }
                val contentRepository = owner.dependencies.contentRepository
                val allArticleIds = articleIds + sectionIds.articleIds
                // Audio ids are gathered from every collection, whatever its layout, which differs
                // from the article ids above. Apart from the section's own list, they are not
                // de-duplicated.
                val audioIds = collections.map { collection ->
                    collection.items.mapNotNull { item ->
                        when (item) {
                            is ArticleTeaserItem -> item.article.metadata().audio?.id
                            is AudioTeaserItem -> item.episode.audio?.id
                            else -> null
                        }
                    }
                }.flatten() + sectionIds.audioIds
                contentRepository.observeContent(ContentRequest(allArticleIds, audioIds))
                    .collectLatest(HomeFlowAction(owner, null, 2))
                Unit
            }

            18 -> {
                val link = argument as DeepLink
                val owner = receiver as HomeViewModel
                // A link the resolver can map to a destination navigates inside the app; an
                // unmapped link is opened as an external link.
                val destination = owner.dependencies.linkResolver.resolve(link) as Destination?
                if (destination != null) {
                    owner.dispatch(NavigateTo(destination, false))
                } else {
                    owner.dispatch(OpenExternalLink(link))
                }
                Unit
            }

            19 -> {
                val owner = argument as PlayerViewModel
                val fixedRate = 1.0F
                // Suspends until the player state is available, then reads the stored speed, which
                // defaults to 1.0 when nothing is saved.
                val uiState = owner.awaitState() as VideoPlayerUiState
                val store = (owner.playbackSettings.source as LocalPlayerSettings).store
                val fallbackSpeed = PlaybackSpeed.SPEED_0_75X
                val storedSpeed = store.sharedPreferences.getFloat("key_video_player_speed", 1.0F)
                // Uses exact float equality. A stored value that matches no entry in
                // PlaybackSpeed.ALL, such as 1.3 when no 1.3 speed exists, falls back to 1x.
                val speed = PlaybackSpeed.ALL.firstOrNull { it.multiplier == storedSpeed } ?: PlaybackSpeed.SPEED_1X
                val selection = SpeedSelection(speed)
                // Exactly the options whose speed equals the selection are marked selected, and
                // the state is updated before the player speed is changed.
                val options = uiState.speedOptions.map { SpeedOption.withSelected(it, it.speed == selection.speed) }
                owner.updateState(StateUpdate(24, owner, options, selection))
                val stream = uiState.stream
                // Live streams always play at normal speed
                val rate = if (stream == null || !stream.isLive()) selection.speed.multiplier else fixedRate
                (owner.player as MediaPlayerController).setPlaybackSpeed(rate, "")
                Unit
            }

            20 -> {
                val owner = receiver as DownloadScheduler
                owner.schedule(argument as DownloadRequest)
                Unit
            }

            21 -> {
                val status = argument as PlayerStatusLike
                val dao = status.dao
                val itemId = status.itemId
                // Runs the DAO query block for the item through Room's performSuspending on the
                // DAO's database. The numeric result is narrowed to Int and stored as the count.
                status.count = (performSuspending(dao.db, true, false, DaoQueryBlock(itemId, 24)) as Number).toInt()
                Unit
            }

            22 -> {
                val resolver = argument as TeaserResolver
                val reference = value as TeaserReference
                // A missing record, or a record the mapper cannot turn into article data, both end
                // in UnresolvedTeaser.
                val record = resolver.articleDao.findById(reference.id) as ArticleRecord?
                if (record != null) {
                    val data = EntityMappers.toArticleData(record, resolver.parser)
                    if (data != null) {
                        // The resolved teaser keeps the reference's overrides, display context and
                        // position alongside the mapped article.
                        return ResolvedTeaser(
                            ArticleTeaserItem(data.toArticle(), reference.overrides, reference.displayContext, reference.position),
                        )
                    }
                }
                UnresolvedTeaser
            }

            23 -> {
                // The invocation value supplies the coroutine scope, which the adapter receives
                // along with the binder while the model's state is collected.
                val scope = value as CoroutineScope
                val binder = argument as FieldBinder
                (binder.model.state as StateFlow<*>).collect(CollectorAdapter(18, binder, scope))
            }

            24 -> {
                val host = receiver as BindingHost
                val dispatcher = host.owner.dispatcher
                // Hands the binding event to the owner dispatcher's channel, so whatever consumes
                // that channel handles it.
                dispatcher.channel.send(argument as BindingEvent)
                Unit
            }

            25 -> {
                @Suppress("UNCHECKED_CAST")
                val block = argument as suspend (Boolean) -> Unit
                // The t0_2 holder is created fresh on each invocation and shared with the
                // collector for the whole collection.
                val emitted = t0_2(0)
                val host = receiver as BindingHost
                val state = host.inputs.visibility?.state
                // Without a visibility input, the block runs once with true and the body returns
                // without collecting.
                if (state == null) {
                    block(true)
                    return Unit
                }
                state.collect(BindingCollector(emitted, host, block))
            }

            26 -> {
                // The insertion-ordered set is new on each invocation and lives as long as this
                // collection. The collector gets it together with the captured list and the host.
                val seen = LinkedHashSet<Any?>()
                val host = receiver as BindingHost
                val changes = host.inputs.changes
                changes.collect(BindingCollector(7, argument as List<*>, seen, host))
            }

            27 -> {
                // Collects the states attached to the view and passes each one to the host
                // collector.
                val states = ViewFlows.attachStates(receiver as View)
                states.collect(HostCollector(argument as BindingHost, 1))
                Unit
            }

            28 -> {
                // The view must also implement PreviemHolderLike, since its updates are collected
                // with the binding state and the view.
                val view = receiver as View
                (view as PreviemHolderLike).updates().collect(CollectorAdapter(21, argument as BindingState, view))
                Unit
            }

            else -> {
                // Every kind not listed above, including negative ones, lands here and treats the
                // receiver as a Renderer whose frames go to the captured sink.
                val owner = receiver as Renderer
                owner.frames().collect(FrameCollector(argument as FrameSink, 0))
                Unit
            }
        }
    }
}
