/*
 * Packs many small deferred actions into one no-argument function type, so each call site supplies
 * only an integer variant and up to two captured values. invoke switches on the variant and casts
 * the captures to the types that branch expects. A mismatched variant and capture pair therefore
 * fails with a ClassCastException when invoked, not when built. The branches fall into view-model
 * factory lookups for fragments, log-message builders, listener or consumer removal, and a few
 * database and plugin setup steps. Any unlisted variant falls through to the last factory lookup.
 */
package app.wiring

import ai.belmetor.core.runtime.Plugin
import android.content.Context
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import app.ads4.TaggedHolder
import app.anr.AnrStore
import app.channel.ChannelUpdatePayload
import app.channelapi.ChannelRegistrationRequest
import app.channelapi.ChannelRegistrationResult
import app.collect.EpisodeTeaserImageComposables
import app.components.MultiRoleComponent
import app.config.ProviderConfig
import app.core.ComponentHolder
import app.datetime.DigitSpanParser
import app.instabug.util.CoreUtils
import app.events2.EventScheduler
import app.helpers.AppUtils
import app.hub.ConsumerHub
import app.idle.IdleTimer
import com.urbanairship.json.JsonMap
import app.network2.NetworkMonitor
import app.nodes.NodeHandler
import app.pager.ArticleData
import app.pager.LiveDataHolder
import app.registration.RegistrationChannel
import app.remotedata.ProcessStatus
import app.remotedata.RefreshTracker
import app.remotedata.RemoteDataInfo
import app.remotedata.RemoteDataRefreshResult
import app.request.RequestPayload
import app.request.RequestResult
import app.sqlite.CompiledStatement
import app.sqlite.DatabaseHolder
import app.sqlitedb.SqliteWriteDatabase
import app.subscription.Consumer2
import app.tasks5.ConsumerHolder
import app.ticker.TickSource
import analytics2.TickListener
import app.ui.ModifierNode
import com.priraro.liskov.feature.article_detail.ArticleDetailFragment
import com.priraro.liskov.feature.bookmark.BookmarkFragment
import com.priraro.liskov.feature.pdf_viewer.EpaperPdfViewerFragment
import com.priraro.liskov.feature.preference_centre.TorlaLiaFragment
import com.priraro.liskov.feature.settings.debug.subscriptiontype.SubscriptionTypeDebugFragment
import com.priraro.liskov.feature.settings.displaysetting.DisplaySettingFragment
import com.priraro.liskov.feature.settings.downloads.DownloadPreferencesSettingFragment
import com.google.android.gms.internal.ads.sy1
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// Shared no-argument lambda; [variant] selects which captured behaviour runs.
class ProviderLambda(
    val variant: Int,
    val capturedA: Any?,
    val capturedB: Any?,
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Lets callers pass the string capture first; it only reorders the arguments into the primary
     * constructor.
     */
    constructor(
        capturedA: String?,
        variant: Int,
        capturedB: Any?,
    ) : this(variant, capturedA, capturedB)

    /**
     * Fixes variant 1, so invoke applies the given function to the given database.
     */
    constructor(capturedA: Function1<*, *>?, capturedB: WorkDatabase?) : this(1, capturedA, capturedB)

    override fun invoke(): Any? = when (variant) {
        0 -> {
            val name = capturedA as String
            val workManagerImpl = capturedB as WorkManagerImpl
            val workDatabase = workManagerImpl.workDatabase
            // The database call with ExecutionContext runs first; only then is xw.g.b given the
            // manager's b and e fields with the same database, and its result is what invoke
            // returns.
            workDatabase.B(ExecutionContext(0, workDatabase, name, workManagerImpl))
            xw.g.b(workManagerImpl.b, workDatabase, workManagerImpl.e)
        }
        1 -> (capturedA as (WorkDatabase) -> Any?).invoke(capturedB as WorkDatabase)
        2 -> {
            val contentSourceId = capturedA as String? ?: return true
            val settings = (capturedB as IdleTimer).pagerState as LiveDataHolder? ?: return true
            val data = settings.state.value as ArticleData? ?: return true
            val toc = data.pageIds
            val deeplinkItem = data.currentPageId() ?: return true
            val deeplinkIndex = toc.indexOf(deeplinkItem)
            val sourceIndex = toc.indexOf(contentSourceId)
            // True when both ids are in pageIds and the source is not after the current page. With
            // pageIds [a, b, c] and current b, source a (0 ≤ 1) or b gives true, while source c (2
            // > 1) or an absent id (-1) gives false. Any null input earlier returns true instead.
            !(deeplinkIndex < 0 || sourceIndex < 0 || sourceIndex > deeplinkIndex)
        }
        // Forces the lazy owner and uses its default factory when it offers one, otherwise the
        // fragment's own; variants 4, 6, 7, 19, 20 and the else branch repeat this with other
        // fragment types.
        3 -> (capturedB as Lazy<ViewModelStoreOwner>).value.let { holder -> (holder as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory } ?: (capturedA as EpaperPdfViewerFragment).defaultViewModelProviderFactory
        4 -> (capturedB as Lazy<ViewModelStoreOwner>).value.let { holder -> (holder as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory } ?: (capturedA as ArticleDetailFragment).defaultViewModelProviderFactory
        // Mode 0 is Context.MODE_PRIVATE, and capturedA is the preferences file name.
        5 -> (capturedB as Context).getSharedPreferences(capturedA as String, 0)
        6 -> (capturedB as Lazy<ViewModelStoreOwner>).value.let { holder -> (holder as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory } ?: (capturedA as TorlaLiaFragment).defaultViewModelProviderFactory
        7 -> (capturedB as Lazy<ViewModelStoreOwner>).value.let { holder -> (holder as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory } ?: (capturedA as SubscriptionTypeDebugFragment).defaultViewModelProviderFactory
        8 -> "Updating channel ${capturedA as String} with payload: ${capturedB as ChannelUpdatePayload}"
        9 -> "Bulk updating channel (${capturedA as String}) with payload: ${capturedB as JsonMap}"
        // The IntRef is read at invoke time, so the message shows the count as it stands then, not
        // when the lambda was built.
        10 -> "Only found ${(capturedA as Ref.IntRef).element} digits in a row, but need to parse ${(capturedB as DigitSpanParser).describe()}"
        11 -> AppUtils.create(capturedA as Context, (capturedB as ProviderConfig).settings)
        12 -> {
            val workManager = capturedA as NetworkMonitor
            // Each cast in this chain must match, or the branch throws before the consumer list is
            // touched.
            val updater = ((capturedB as ComponentHolder).component as ConsumerHolder).consumer as k7.c_2
            workManager.distributor.consumers.remove(updater)
            Unit
        }
        13 -> {
            val comp = capturedA as MultiRoleComponent
            val scheduler = capturedB as EventScheduler
            (comp.dataSource as ConsumerHub).distributor.consumers.remove(scheduler)
            val generator = capturedB as EventScheduler
            synchronized(generator) {
                generator.active = false
                generator.scheduledTask?.cancel()
                generator.scheduledTask = null
                generator.scheduledInterval = 0L
                CoreUtils.logInfo(generator.logger, "LCQ-Core", "hub", "FakeDataGenerator stopped")
            }
            Unit
        }
        14 -> {
            val pluginNames = capturedA as List<String>
            val runtimeContext = capturedB as k7.b_2
            val logger = runtimeContext.b
            val plugins = ArrayList<Plugin>()
            for (name in pluginNames) {
                // create is looked up as a method taking k7.b_2 and invoked with a null receiver,
                // so it must be static.
                val plugin = try {
                    Class.forName(name)
                        .getMethod("create", k7.b_2::class.java)
                        .invoke(null, runtimeContext) as Plugin
                } catch (e: ClassNotFoundException) {
                    CoreUtils.logWarning(logger, "runtime", "plugin module absent: $name")
                    null
                } catch (e: Throwable) {
                    CoreUtils.logError(logger, "LCQ-Core", "runtime", "failed to construct plugin: $name", e)
                    AnrStore.report(runtimeContext.c, e, "runtime", "construct", 1)
                    null
                }
                if (plugin != null) plugins.add(plugin)
            }
            // Holds the successfully built plugins in input order; an empty name list or all
            // failures give an empty list.
            plugins
        }
        15 -> {
            val core = (capturedA as k7.u).f
            // A null f or j leaves nothing to do, and the branch yields Unit either way.
            val adaptor = core?.j as k7.t?
            if (adaptor != null) {
                val context = capturedB as TaggedHolder
                for (provider in adaptor.c) {
                    adaptor.a("reconfigure", provider, k7.s(provider, context, 0))
                }
            }
        }
        16 -> "Result ${capturedA as RequestResult} for request ${capturedB as RequestPayload}"
        17 -> "Remote data refresh result: ${capturedA as RemoteDataRefreshResult} status: ${capturedB as ProcessStatus}"
        18 -> "Remote data info ${capturedA as RemoteDataInfo} does not match last refresh state ${(capturedB as RefreshTracker).lastRefreshState()?.remoteDataInfo}"
        19 -> (capturedB as Lazy<ViewModelStoreOwner>).value.let { holder -> (holder as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory } ?: (capturedA as BookmarkFragment).defaultViewModelProviderFactory
        20 -> (capturedB as Lazy<ViewModelStoreOwner>).value.let { holder -> (holder as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory } ?: (capturedA as DisplaySettingFragment).defaultViewModelProviderFactory
        21 -> {
            // A non-null page wins. Otherwise the pager's current ArticleData identifier is used,
            // and the cast fails if the state holds anything else.
            val page = capturedA as Int?
            if (page != null) {
                "Cleared all automated actions! For page: '$page'"
            } else {
                "Cleared all automated actions! For pager: '${((capturedB as EpisodeTeaserImageComposables).pagerState.state.value as ArticleData).identifier}'"
            }
        }
        22 -> (capturedA as Consumer2).accept(capturedB)
        23 -> "Registering channel ${capturedA as RegistrationChannel} request: ${capturedB as ChannelRegistrationRequest}"
        24 -> "Registering channel ${capturedA as RegistrationChannel} result: ${capturedB as ChannelRegistrationResult}"
        25 -> (capturedA as NodeHandler).handle(capturedB as ModifierNode)
        // Prefers the open helper's writable database and falls back to capturedB only when there
        // is no helper.
        26 -> (capturedA as DatabaseHolder).openHelper?.writableDatabase ?: capturedB as SqliteWriteDatabase
        27 -> CompiledStatement((capturedB as DatabaseHolder).database().compile(capturedA as String))
        28 -> {
            val publish = ((capturedA as sy1).b as TickSource).compositeListener as TickListener
            val diff = capturedB as TickListener
            val listeners = publish.listeners as ArrayList<Any?>
            // Locks the listener list itself, so this removal does not interleave with other code
            // synchronizing on that list.
            synchronized(listeners) { listeners.remove(diff) }
            Unit
        }
        else -> (capturedB as Lazy<ViewModelStoreOwner>).value.let { holder -> (holder as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory } ?: (capturedA as DownloadPreferencesSettingFragment).defaultViewModelProviderFactory
    }
}
