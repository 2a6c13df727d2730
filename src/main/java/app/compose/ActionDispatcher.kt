/*
 * Runs one of many unrelated zero-argument actions, chosen by id, against a single captured scope
 * object. Each branch first casts scope to the type it expects, so pairing an id with a scope of
 * another type fails with a ClassCastException when invoked. Side-effecting branches return Unit,
 * and the rest return a computed value or null. Any id outside 0 to 28, negatives included, falls
 * to the back-stack SavedStateHandle branch.
 */
package app.compose

import androidx.compose.foundation.layout.Size
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import app.cache.SqlCache
import app.cache.query.RecordQueries
import app.cache.record.RecordStore
import app.cash.sqldelight.db.SqlDriver
import app.compose.geometry.Bounds
import app.compose.gesture.ScrollSource
import app.compose.layer.LayerReference
import app.compose.scroll.ScrollOffsetState
import app.compose.scroll.SelectionState
import app.compose.text.ShaderBrushHolder
import app.compose.toggle.ToggleNode
import app.compose.unit.MeasuredSizeProvider
import app.compose.unit.PackedSize
import app.consent.action.ConsentDismissed
import app.data.RowMapper
import app.home.ContentPresenter
import app.home.content.ContentListener
import app.library.ActionItem
import app.library.DetailState
import app.lifecycle.ViewModelProviders
import app.navigation.BackStackEntry
import app.navigation.fragment.findNavHost
import app.navigation.savedstate.EntrySavedStateHolder
import app.network.CacheModule
import app.player.DismissPlayer
import app.segments.engine.EngineTypeMigration
import app.segments.error.EngineException
import app.segments.script.CalculateDeltaCall
import app.segments.script.UpdateDataCall
import app.segments.script.UpdateExternalStateCall
import app.segments.state.ScriptResult
import app.segments.usage.UsageRecord
import app.serialization.ContextAwareDescriptor
import app.serialization.DescriptorBuilderAction
import app.sync.SyncTask
import com.apollographql.apollo.cache.normalized.api.NormalizedCache
import com.apollographql.apollo.cache.normalized.api.internal.OptimisticCache
import com.priraro.liskov.feature.browse_editions.BrowseEditionsFragment
import com.priraro.liskov.feature.consent.NotificationConsentFragment
import com.priraro.liskov.feature.for_you.ForYouTopicsFragment
import com.priraro.liskov.feature.player.PlayerCompactFragment
import com.priraro.liskov.feature.settings.displaysetting.DisplaySettingFragment
import com.priraro.liskov.feature.settings.downloads.DownloadPreferencesSettingFragment
import com.google.android.gms.internal.measurement.d4_2
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * scope is typed Any? because each id expects a different receiver; id is fixed at construction,
 * so one instance always runs the same branch.
 */
class ActionDispatcher(
    val scope: Any?,
    val id: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (id) {
            0 -> {
                val scope: ActionState = scope as ActionState
                // A disabled action does nothing, and a missing onAction is tolerated, so this
                // branch returns Unit in every case.
                if (!scope.isDisabled.value) {
                    val onEndAction = scope.onAction

                    if (onEndAction != null) {
                        onEndAction.invoke()
                    }

                }

                return Unit
            }
            1 -> {
                // Branches 1, 5 and 17 share this back-navigation: the found host is popped
                // directly unless it is a NavController, in which case the pop goes through
                // NavigationController.popBackStack.
                val navController = findNavHost(scope as ForYouTopicsFragment)

                if (navController !is NavController) {
                    navController.popBackStack()
                } else {
                    NavigationController.popBackStack(navController)
                }

                return Unit
            }
            2 -> {
                val scope: ShaderBrushHolder = scope as ShaderBrushHolder
                val currentPageId: Size = scope.size.value

                // A shader needs a real area, so an unspecified size or one with zero width or
                // height gives null. For example, Size(0f, 120f) is empty and yields null, while
                // Size(300f, 120f) yields a shader for that size.
                if (!(currentPageId == Size.Unspecified) && !currentPageId.isEmpty()) {
                    return (scope.brush.createShader(currentPageId))

                }

                return (null)
            }
            3 -> {
                val scope: kotlin.jvm.internal.a0_2 = scope as kotlin.jvm.internal.a0_2
                val o: Any? = scope.a

                // Only a b0_2 held in field a has a declaration to look up; anything else, null
                // included, gives null.
                if (o !is kotlin.jvm.internal.b0_2) {
                    return (null)
                }

                return (o.findJavaDeclaration())
            }
            4 -> {
                val scope: PlayerCompactFragment = scope as PlayerCompactFragment
                // The player view model is told first, and then the compact player receives
                // DismissPlayer.
                scope.playerViewModel.onDismiss()
                scope.brasaLixViewModel.dispatch(DismissPlayer)
                return Unit
            }
            5 -> {
                val navController = findNavHost(scope as DisplaySettingFragment)

                if (navController !is NavController) {
                    navController.popBackStack()
                } else {
                    NavigationController.popBackStack(navController)
                }

                return Unit
            }
            6 -> {
                val scope: EngineException = scope as EngineException
                // localizedMessage may itself be null, so this branch returns either text or null.
                return (scope.localizedMessage)
            }
            7 -> {
                val scope: Bounds = scope as Bounds
                // Returns the captured object unchanged, as branch 24 does.
                return scope
            }
            8 -> {
                val scope: DetailState = scope as DetailState
                return (scope.provider.get())
            }
            9 -> {
                val scope: ActionItem = scope as ActionItem
                val p = scope.onClick

                if (p != null) {
                    p.invoke()
                }

                return Unit
            }
            10 -> {
                val scope: SyncTask = scope as SyncTask
                val driver = scope.job

                // With no job there is nothing to cancel; otherwise the job is cancelled with a
                // null cause.
                if (driver != null) {
                    driver.cancel(null)
                }

                return Unit
            }
            11 -> {
                val scope: CacheModule = scope as CacheModule
                // The optimistic cache becomes the head of the returned chain, and the SQL-backed
                // cache is attached after it.
                val optimisticCache = OptimisticCache()
                val driver: SqlDriver = scope.driver as SqlDriver

                val tableNames: ArrayList<String> = ArrayList()

                // Reads every table name from sqlite_master into tableNames through the row
                // mapper. Any failure is printed and swallowed, which leaves the list empty.
                try {
                    driver.executeQuery(
                        null,
                        "SELECT name FROM sqlite_master WHERE type='table' ORDER BY name;",
                        RowMapper(9, tableNames),
                        0,
                        null,
                    )
                } catch (e: Exception) {
                    val error = Exception("An exception occurred while looking up the table names", e)
                    println("Apollo: unhandled exception")
                    error.printStackTrace()
                }

                // An empty list passes, so a new database or a failed lookup goes on, while a
                // non-empty list without records stops here. For example, [meta, records]
                // continues, but [meta] throws with the found names in the message.
                if (!(tableNames.isEmpty()) && !(tableNames.contains("records"))) {
                    val message = "Apollo: Cannot find the 'records' table? (found '$tableNames' instead)"

                    throw IllegalStateException(message)
                }

                val queries = RecordQueries(0)
                queries.driver = driver
                val sqlNormalizedCache = SqlCache(RecordStore(queries))
                var currentSink: NormalizedCache = optimisticCache

                // Append the SQL cache at the end of the cache chain.
                while (true) {
                    // The walk stops at the first cache whose nextCache is null, so caches already
                    // chained stay ahead of the SQL cache.
                    val next = currentSink.nextCache ?: break
                    currentSink = next
                }

                currentSink.nextCache = sqlNormalizedCache
                // The head is returned rather than the SQL cache, so reads reach the optimistic
                // layer first.
                return optimisticCache
            }
            12 -> {
                val scope: UpdateDataCall = scope as UpdateDataCall
                // Branches 12 to 15 only build log text from the call's fields; nothing is
                // executed here.
                return ("JAVASCRIPT: updateData(userId = ${scope.userId}, segments = ${scope.segments}")
            }
            13 -> {
                val scope: CalculateDeltaCall = scope as CalculateDeltaCall
                return ("JAVASCRIPT: calculateDelta(${scope.first}, ${scope.second})")
            }
            14 -> {
                val scope: ScriptResult = scope as ScriptResult
                return ("result: " + scope)
            }
            15 -> {
                val scope: UpdateExternalStateCall = scope as UpdateExternalStateCall
                return ("JAVASCRIPT: updateExternalState(${scope.state})")
            }
            16 -> {
                val scope: ToggleNode = scope as ToggleNode
                // The toggle's value is not changed here; the inverted value is handed to
                // onValueChange, which decides the new state.
                scope.onValueChange.invoke(!(scope.value))
                return Unit
            }
            17 -> {
                val navController = findNavHost(scope as DownloadPreferencesSettingFragment)

                if (navController !is NavController) {
                    navController.popBackStack()
                } else {
                    NavigationController.popBackStack(navController)
                }

                return Unit
            }
            18 -> {
                val scope: BrowseEditionsFragment = scope as BrowseEditionsFragment
                return (scope.defaultViewModelProviderFactory)
            }
            19 -> {
                val scope: ScrollBehavior = scope as ScrollBehavior
                val state = scope.state

                // Both the height offset and the content offset go back to zero.
                state.setHeightOffset(0f)
                state.setContentOffset(0f)
                return Unit
            }
            20 -> {
                // listener is cast to ContentListener, so any other listener type throws instead
                // of retrying.
                val scope: ContentPresenter = scope as ContentPresenter

                (scope.listener as ContentListener).onRetry()
                return Unit
            }
            21 -> {
                val scope: EngineTypeMigration = scope as EngineTypeMigration
                // Branches 21 and 22 likewise only return log text.
                return ("Starting state migration for engine type: ${scope.engineType}")
            }
            22 -> {
                val scope: UsageRecord = scope as UsageRecord
                return ("Error publishing tpd usage: " + scope)
            }
            23 -> {
                val scope: PolymorphicSerializer<*> = scope as PolymorphicSerializer<*>
                // Builds an open polymorphic descriptor with no element descriptors, whose builder
                // callback is a DescriptorBuilderAction over this serializer with id 25.
                val descriptor = d4_2.o(
                    "kotlinx.serialization.Polymorphic",
                    PolymorphicKind.OPEN,
                    arrayOf<SerialDescriptor>(),
                    DescriptorBuilderAction(scope, 25),
                )
                val classDiscriminator = scope.baseClass

                // The descriptor is wrapped together with the serializer's baseClass, so it
                // carries the base type as context.
                return (ContextAwareDescriptor(descriptor, classDiscriminator))
            }
            24 -> {
                val scope: LayerReference = scope as LayerReference

                return (scope)
            }
            25 -> {
                val scope: SelectionState = scope as SelectionState

                return (scope.current())
            }
            26 -> {
                val scope: ScrollSource = scope as ScrollSource
                return (ScrollOffsetState(scope, 0f))
            }
            27 -> {
                val scope: MeasuredSizeProvider = scope as MeasuredSizeProvider
                val listGenerationStatus: Long = scope.size()

                // The Long from size() is wrapped as it is in PackedSize, without unpacking.
                return (PackedSize(listGenerationStatus))
            }
            28 -> {
                val scope: NotificationConsentFragment = scope as NotificationConsentFragment

                scope.viewModel.onAction(ConsentDismissed)
                return Unit
            }
            else -> {
                val scope: BackStackEntry = scope as BackStackEntry
                val entryState = scope.state

                // The handle may be reached only once saved state is attached, which means the
                // entry has joined the back stack and reached CREATED.
                if (!entryState.isSavedStateAttached) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
                }
                // A destroyed entry is rejected as well, with its own message.
                if ((entryState.lifecycle as androidx.lifecycle.e0_2).d == Lifecycle.State.DESTROYED) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
                }

                // Reading value forces the Lazy default factory, and the provider is created for
                // this entry with that factory.
                val navControllerViewModel = ViewModelProviders.create(
                    entryState.entry as BackStackEntry,
                    (entryState.defaultFactory as Lazy<*>).value as ViewModelProvider.Factory,
                )
                // The handle comes from the EntrySavedStateHolder view model obtained for this
                // entry.
                return (navControllerViewModel.get(EntrySavedStateHolder::class).handle)
            }
        }
    }
}
