/*
 * Packs many unrelated one-argument actions into one function type. Each instance keeps a payload
 * and an integer selector fixed at construction, and invoke casts the payload and its argument to
 * the types that the selector's branch expects. The branches read or delete rows over a SQLite
 * connection, build updated copies of UI state, set semantics tags and request headers, and route
 * navigation events. A payload or argument of the wrong type makes the casts throw
 * ClassCastException, and any selector outside 0 to 26 falls through to the final branch.
 */
package app.content3

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.bootstrap.AppUtils
import app.cache.ContentLoadCallback
import app.collection.teaser.CollectionSubGroup
import app.collection.teaser.TakeoverCollectionTeaser
import app.collections2.ItemCollection
import app.collections2.StatusCollection
import app.core9.InputEventHandler
import app.core9.MediaTypesProvider
import app.core9.VideoItemState
import app.coroutine5.FlowAdapter
import app.crash4.CrashStringUtils
import app.db.entity.HomeCollectionItemEntity
import app.dialog.AlertDialogState2
import app.dialog.SingleButtonDialog
import app.dispatch9.SwitchingFunction2
import app.entitlement.iap.Entitlements
import app.solviren.FeatureDisabled
import app.solviren.QuotaStatus
import app.home.ContextLambda
import app.http3.RequestBuilder
import app.json.adapters.OverridesAdapter
import app.belmetor.util.BelmetorUtils
import app.main.MainActivityViewModel
import app.media5.MediaType2
import app.notifications.PreferenceLocalDataSource
import app.paywall5.NavigateToDirectUpgrade
import app.paywall5.NavigateToPaywall
import app.paywall5.PaywallDebugAction
import app.paywall5.PaywallDebugEvent
import app.paywall5.PaywallDebugUiState
import app.paywall5.PaywallDebugViewModel
import app.paywall5.PaywallNotRequired
import app.podcasts.feed.BaseEvent2
import app.podcasts.feed.FeedEmpty
import app.podcasts.feed.FeedError
import app.podcasts.feed.FeedLoaded
import app.podcasts.feed.FeedLoading
import app.podcasts.feed.MappedSections
import app.podcasts.feed.PodcastsFeedUiState
import app.podcasts.feed.PodcastsFeedViewModel
import app.result.IllegalInitException
import app.result.LazyException
import app.textcontextmenu.BoundsMapper
import app.util9.NetworkAndSessionHelper
import app.version.ui.NavigateToStartScreen
import app.version.ui.NavigateToUrlAction
import app.version.ui.NavigationEvent
import app.version.ui.TopicsRouteState
import app.version.ui.VersionUpdateSuccess
import app.video.db.VideoHomeCollectionDbModel
import app.video.db.VideoHomeCollectionEntity
import app.videoplayer.chapters.ListItemLookup
import auth.debug.AuthDebugUiState
import com.priraro.liskov.core.model.foryou.ForYouFeedType
import com.priraro.liskov.feature.paywall.debug.PaywallDebugFragment
import com.priraro.liskov.feature.version.VersionUpdateFragment
import com.google.android.gms.internal.measurement.h5_2
import contextmenu.ContextMenuProvider
import d01.j_2
import disposition.ContentTypes
import disposition.HeaderBuilder
import dragdrop.DropEvent
import geometry.Bounds
import identity.AliasIdentity2
import input.InputEvent
import okhttp3.WebSocket
import reporting.ErrorReporter
import semantics.SemanticsHelper
import semantics.SemanticsHelper2
import semantics.SemanticsScope
import androidx.sqlite.SQLiteConnection as SqlConnection
import ui.debug.iaps.AuthDebugIapsItemContent
import ui.debug.iaps.AuthDebugIapsUiState
import versioning.UpdateInfo
import java.util.concurrent.atomic.AtomicInteger

/**
 * Single function object that runs one of several small actions on [payload],
 * chosen by [selector].
 */
class MultiActionFunction(val payload: Any?, val selector: Int) : (Any?) -> Any? {

    /**
     * Binds lock as the payload with selector 6, whose branch takes a Throwable as its input.
     */
    constructor(lock: wi1.c_2, waiter: wi1.b_2) : this(lock, 6)

    /**
     * Binds mappedSections with selector 25, which merges them into a podcasts feed state.
     */
    constructor(viewModel: PodcastsFeedViewModel, mappedSections: MappedSections) : this(mappedSections, 25)

    /**
     * Each branch first casts payload and input, so a mismatched pair throws ClassCastException
     * before any work is done.
     */
    override fun invoke(input: Any?): Any? {
        return when (selector) {
            0 -> {
                val dao = payload as HomeCollectionDao
                val connection = input as SqlConnection
                // The query has no ORDER BY, so the list follows whatever row order SQLite
                // returns.
                val statement = connection.prepare("SELECT * FROM home_collection_items")
                val list = ArrayList<HomeCollectionItemEntity>()
                try {
                    // Column positions are looked up by name once, before stepping, and reused for
                    // every row.
                    val homeItemIdColumn = vi.a_2.t(statement, "homeItemId")
                    val itemIdColumn = vi.a_2.t(statement, "itemId")
                    val indexColumn = vi.a_2.t(statement, "index")
                    val overridesColumn = vi.a_2.t(statement, "overrides")
                    val typeColumn = vi.a_2.t(statement, "type")
                    while (statement.step()) {
                        val homeItemId = statement.getText(homeItemIdColumn)
                        val itemId = statement.getText(itemIdColumn)
                        val index = statement.getLong(indexColumn).toInt()
                        // Only overrides is null-checked: a NULL column passes null JSON to the
                        // parser, while the other text columns are read directly.
                        val overridesJson = if (statement.isNull(overridesColumn)) null else statement.getText(overridesColumn)
                        // The first access here resolves the DAO's lazy parser.
                        val overrides = (dao.overridesParser as OverridesAdapter).fromJson(overridesJson)
                        val typeValue = statement.getText(typeColumn)
                        val type = io.talbelia.internal.functions.a_2.j(typeValue)
                        list.add(HomeCollectionItemEntity(homeItemId, itemId, index, overrides, type))
                    }
                } finally {
                    // Closing in finally releases the statement even when parsing or a cast throws
                    // partway through the rows.
                    statement.close()
                }
                list
            }
            1 -> {
                val dao = payload as PlaylistVideosDao
                val connection = input as SqlConnection
                // Ordering by the `order` column makes the returned list ascending in that value.
                val statement = connection.prepare("SELECT * FROM video_home_collections ORDER BY `order` ASC")
                val list = ArrayList<VideoHomeCollectionDbModel>()
                try {
                    val playlistIdColumn = vi.a_2.t(statement, "playlist_id")
                    val nameColumn = vi.a_2.t(statement, "name")
                    val typeColumn = vi.a_2.t(statement, "type")
                    val orderColumn = vi.a_2.t(statement, "order")
                    val updatedAtColumn = vi.a_2.t(statement, "updated_at")
                    // The branch makes two passes over the same result. The first pass collects
                    // each distinct playlist id as a key with an empty list, so the videos for all
                    // of them can be loaded in one call between the passes.
                    val videosByPlaylist = uk.e_2<String, ArrayList<Any>>(0)
                    while (statement.step()) {
                        val playlistId = statement.getText(playlistIdColumn)
                        // The containsKey check keeps the first list for a repeated id, so rows
                        // that share a playlist id also share one video list.
                        if (!videosByPlaylist.containsKey(playlistId)) {
                            videosByPlaylist.put(playlistId, ArrayList())
                        }
                    }
                    // Rewinds the statement so the second loop sees the rows from the start again.
                    statement.reset()
                    // Receives the connection and the keyed map; the second pass then reads the
                    // lists back from this same map.
                    dao.loadPlaylistVideos(connection, videosByPlaylist)
                    while (statement.step()) {
                        val playlistId = statement.getText(playlistIdColumn)
                        val name = statement.getText(nameColumn)
                        val type = statement.getText(typeColumn)
                        val order = statement.getLong(orderColumn).toInt()
                        val updatedAt = statement.getLong(updatedAtColumn)
                        val entity = VideoHomeCollectionEntity(playlistId, name, type, order, updatedAt)
                        // getValue throws NoSuchElementException for an absent key, and each id
                        // read here was added as a key in the first pass over the same rows.
                        val videos = videosByPlaylist.getValue(statement.getText(playlistIdColumn))
                        list.add(VideoHomeCollectionDbModel(entity, videos))
                    }
                } finally {
                    statement.close()
                }
                list
            }
            2 -> {
                val provider = payload as ContextMenuProvider
                val scope = input as DisposableEffectScope
                ContextLambda(provider, 24)
            }
            3 -> {
                // Returns a copy of the debug state with only entitlements replaced.
                val entitlements = payload as Entitlements
                (input as AuthDebugUiState).copy(entitlements = entitlements)
            }
            4 -> {
                val socket = payload as WebSocket
                val error = input as Throwable
                // Close code 1001 is the WebSocket "going away" status, and no reason text is
                // sent.
                socket.close(1001, null)
                Unit
            }
            5 -> {
                val dataSource = payload as PreferenceLocalDataSource
                val loader = dataSource.preferenceDao
                // Builds a flow over the six listed tables from the preference DAO's database and
                // a load callback, then wraps it for the caller.
                val tablesFlow = AppUtils.observeTables(
                    loader.database,
                    true,
                    arrayOf("follow", "tags", "shows", "notification_preferences_override", "notification_preferences", "notification_groups"),
                    ContentLoadCallback(loader, 1)
                )
                FlowAdapter(tablesFlow, 9)
            }
            6 -> {
                val lock = payload as wi1.c_2
                val error = input as Throwable
                lock.c(null)
                Unit
            }
            7 -> {
                val dialogState = payload as AlertDialogState2
                val receiver = input as SemanticsScope
                val tag = dialogState.getTag()
                // Semantics are changed only when a tag exists; a null tag leaves the receiver
                // untouched.
                if (tag != null) {
                    SemanticsHelper2.applyDefaults(receiver)
                    SemanticsHelper.setTestTag(receiver, tag)
                }
                Unit
            }
            8 -> {
                val dialog = payload as SingleButtonDialog
                val receiver = input as SemanticsScope
                val testTag = dialog.testTag
                // As in the previous branch, a null testTag skips both semantics calls.
                if (testTag != null) {
                    SemanticsHelper2.applyDefaults(receiver)
                    SemanticsHelper.setTestTag(receiver, testTag)
                }
                Unit
            }
            9 -> {
                val state = payload as AuthDebugIapsUiState
                val scope = input as hl.m0_2
                val purchases = state.purchases
                val size = purchases.size
                // Count and lookup come from the same purchases list, so every position handed to
                // the scope has a matching item.
                val lookup = ListItemLookup(purchases, 20)
                val lambda = composableLambdaInstance(2039820996, true, AuthDebugIapsItemContent(purchases))
                (scope as hl.x_2).t(size, null, lookup, lambda)
                Unit
            }
            10 -> {
                val navController = payload as ou.s_2
                val createAccount = input as Boolean
                // Packs the boolean under the key create_account for the destination's arguments.
                val pairs = arrayOf("create_account" to createAccount)
                navController.d(com.priraro.lamarr.R.id.navigationAuthWebViewScreen, h5_2.c(*pairs), null)
                Unit
            }
            11 -> {
                val requestBuilder = payload as RequestBuilder
                val headers = input as HeaderBuilder
                // The Accept header goes on the request itself, while the consumer-service header
                // goes into the separate header builder.
                BelmetorUtils.setAcceptHeader(requestBuilder, ContentTypes.DEFAULT)
                headers.put("x-consumer-service", "liskov")
                Unit
            }
            12 -> {
                val counter = payload as AtomicInteger
                val identity = input as AliasIdentity2
                // decrementAndGet runs on every call, ahead of the && check, and isRetryable is
                // asked only when the count lands exactly on zero. With a counter of 2, the first
                // call gives 1 and returns false. The second gives 0 and returns the identity's
                // answer. Every later call goes below zero and returns false.
                counter.decrementAndGet() == 0 && identity.isRetryable()
            }
            13 -> {
                val callback = payload as SwitchingFunction2
                // Unpacks the pair and passes its two parts to the callback as separate arguments,
                // first then second.
                val pair = input as Pair<*, *>
                val first = pair.first
                val second = pair.second
                callback.invoke(first, second)
                Unit
            }
            14 -> {
                val teaser = payload as TakeoverCollectionTeaser
                val subGroup = input as CollectionSubGroup
                // Passes the teaser's default collection id, then "_", then the sub-group
                // article's id to concat3, in that order.
                CrashStringUtils.concat3(teaser.defaultCollectionTeaser.id, "_", subGroup.collectionArticle.article.id)
            }
            15 -> {
                (payload as InputEventHandler).handle(input as InputEvent)
                Unit
            }
            16 -> {
                val itemState = payload as VideoItemState
                val targetCoordinates = input as pn.y
                // A null visible-bounds value falls back to Bounds.EMPTY instead of failing.
                val bounds = (itemState.layout.visibleBounds.value as Bounds?) ?: Bounds.EMPTY
                // Missing source coordinates are logged and then raise LazyException(0), so no
                // mapping happens without them.
                val sourceCoordinates = itemState.coordinatesSource.currentCoordinates() ?: run {
                    ErrorReporter.logError("Required value was null.")
                    throw LazyException(0)
                }
                BoundsMapper.map(bounds, sourceCoordinates, targetCoordinates)
            }
            17 -> {
                val provider = payload as MediaTypesProvider
                // clipDescription may be null, and then only MediaType2.ANY can match.
                val clipDescription = (input as DropEvent).dragEvent.clipDescription
                val mediaTypes = provider() as Iterable<MediaType2>
                // Returns true as soon as any offered type is ANY or is among the clip's MIME
                // types; an empty list from the provider gives false.
                mediaTypes.any { it == MediaType2.ANY || (clipDescription != null && clipDescription.hasMimeType(it.mimeType)) }
            }
            18 -> {
                val fragment = payload as PaywallDebugFragment
                val event = input as PaywallDebugEvent
                // Three event kinds are handled; any other event throws IllegalInitException(0).
                when (event) {
                    is NavigateToPaywall -> {
                        val navController = com.uber.rxdogtag.p.p(fragment)
                        val type = event.type
                        val freeArticlesConsumed = event.isSolviRenAccessConsumed
                        // All five values go to the paywall destination under fixed PARAM_ keys,
                        // while the direct-upgrade branch below sends only PARAM_TYPE.
                        val pairs = arrayOf(
                            "PARAM_TYPE" to type,
                            "PARAM_ENTITLEMENT_PRICING_OVERRIDE" to event.pricingOverride,
                            "PARAM_MANUAL_ENTITLEMENT" to event.manualPaywallEntitlement,
                            "PARAM_FREE_ARTICLES_CONSUMED" to freeArticlesConsumed,
                            "PARAM_CURRENT_ACTIVE_PAYMENT_TERM_OVERRIDE" to event.currentActivePaymentTerm
                        )
                        navController.d(
                            com.priraro.lamarr.R.id.action_paywall_debug_to_paywall,
                            h5_2.c(*pairs),
                            null
                        )
                    }
                    is NavigateToDirectUpgrade -> {
                        val navController = com.uber.rxdogtag.p.p(fragment)
                        val type = event.type
                        val pairs = arrayOf("PARAM_TYPE" to type)
                        navController.d(
                            com.priraro.lamarr.R.id.action_paywall_debug_to_paywall_upgrade,
                            h5_2.c(*pairs),
                            null
                        )
                    }
                    else -> {
                        // Only PaywallNotRequired gets past this check, and it produces a "Paywall
                        // not required" message built on the fragment; any other event throws.
                        if (event != PaywallNotRequired) {
                            throw IllegalInitException(0)
                        }
                        j_2.f(fragment.m0(), "Paywall not required", 0).g()
                    }
                }
                Unit
            }
            19 -> {
                val viewModel = payload as PaywallDebugViewModel
                val action = input as PaywallDebugAction
                viewModel.sendAction(action)
                Unit
            }
            20 -> {
                // Every quota status except FeatureDisabled turns the free-articles-consumed
                // toggle on.
                val quotaStatus = payload as QuotaStatus
                (input as PaywallDebugUiState).copy(isFreeArticlesConsumedEnabled = quotaStatus != FeatureDisabled)
            }
            21 -> {
                val helper = payload as NetworkAndSessionHelper
                // input!! throws NullPointerException for a null input. secondary is invoked at
                // this point, so tertiary stores its current result paired with the input.
                helper.tertiary = input!! to (helper.secondary as () -> Any?)()
                Unit
            }
            22 -> {
                val type = payload as ForYouFeedType
                val connection = input as SqlConnection
                // Deletes every row for one feed type. The key is bound at index 1 because SQLite
                // parameters start at 1, and a single step runs the statement.
                val statement = connection.prepare("DELETE FROM for_you_collections WHERE feed_type = ?")
                try {
                    statement.bindText(1, type.getKey())
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            23 -> {
                val sections = payload as ItemCollection
                val state = input as PodcastsFeedUiState
                // isRefreshing is cleared in both cases; an empty collection becomes FeedEmpty and
                // any other collection becomes FeedLoaded.
                state.copy(
                    sectionsState = if (sections.isEmpty()) FeedEmpty else FeedLoaded(sections),
                    isRefreshing = false
                )
            }
            24 -> {
                // Replaces only the download statuses and keeps the rest of the state.
                val statuses = payload as StatusCollection
                (input as PodcastsFeedUiState).copy(podcastDownloadStatuses = statuses)
            }
            25 -> {
                val mappedSections = payload as MappedSections
                val state = input as PodcastsFeedUiState
                val items = mappedSections.items
                var sectionsState: BaseEvent2 = state.sectionsState
                // Non-empty items always become FeedLoaded. Empty items keep a current FeedLoading
                // or FeedError, and any other state turns into FeedEmpty. For example, empty items
                // while FeedLoading leave FeedLoading in place, while empty items over FeedLoaded
                // give FeedEmpty.
                if (!items.isEmpty()) {
                    sectionsState = FeedLoaded(items)
                } else if (sectionsState !is FeedLoading && sectionsState !is FeedError) {
                    sectionsState = FeedEmpty
                }
                state.copy(sectionsState = sectionsState)
            }
            26 -> {
                val fragment = payload as VersionUpdateFragment
                val event = input as NavigationEvent
                // Start-screen events go to the shared MainActivityViewModel, URL events open a
                // VIEW intent, and any other event throws IllegalInitException(0).
                if (event is NavigateToStartScreen) {
                    (fragment.sharedViewModel.value as MainActivityViewModel).navigateToStartScreen()
                } else {
                    if (event !is NavigateToUrlAction) {
                        throw IllegalInitException(0)
                    }
                    val context = fragment.requireContext()
                    val url = event.url
                    val intent = Intent("android.intent.action.VIEW")
                    intent.data = Uri.parse(url)
                    // startActivity throws ActivityNotFoundException if no installed app can
                    // handle the URL.
                    context.startActivity(intent)
                }
                Unit
            }
            else -> {
                // Reached for every selector not matched above, negatives included. The input is
                // cast only as a check, so a null or a non-TopicsRouteState input throws before
                // the result is built.
                val updateInfo = payload as UpdateInfo
                input as TopicsRouteState
                VersionUpdateSuccess(updateInfo)
            }
        }
    }
}
