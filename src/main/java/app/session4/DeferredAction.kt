/*
 * Wraps a payload and an integer selector as a no-argument function whose invoke casts the payload
 * to the type that kind expects and runs only that branch. Branches either compute and return a
 * value, or perform a side effect and return Unit. ProcessSessionTracker passes an instance with
 * kind 0 to lazy, so the work runs on first access to that value. A payload of the wrong type for
 * its kind fails with ClassCastException at the cast. Every kind outside 0 to 28 falls through to
 * the connection-card branch.
 */
package app.session4

import android.app.Application
import android.content.Context
import app.alignment.LayoutViewState
import app.alignment.RightAlignedLayoutViewState
import app.appcontext.AppContextHolder
import app.byteio.ByteCopy
import app.bytes.ByteCollector
import app.cachelayers.OverlayCache
import app.collectors.AppInfoCollector
import app.collectors.CollectorFactory
import app.collectors.ConnectionCollector
import app.collectors.DeviceInfoCollector
import app.collectors.SessionInfoCollector
import app.collectors.TimeInfoCollector
import app.connection.ConnectionCardEvent
import app.connection.ConnectionCardModel
import app.consentevents.NotificationConsentEvent
import app.content.ContentTask
import app.content.ContentViewModel
import app.coroutines.CoroutineStarter
import app.database.DatabaseDriver
import app.descriptors.StructureDescriptor
import app.descriptorsupport.DescriptorSupport
import app.dispatch2.TaskDispatcher2
import app.dispatch2.TrackingConfig
import app.dispatchers.DispatcherFactory
import app.dispatchers.TagDispatcher
import app.editor.EditorSearch
import app.encryption.EncryptionPrimitive
import app.features.FeatureHolder
import app.flags.FeatureFlags
import app.hometabs.HomeTab
import app.inject.InstanceProvider
import app.layout.LayoutBox
import app.layout.OffsetBox
import app.layoutmodel.BoxModel
import app.logging.AppLogger
import app.mainsetup.AppSetupActions
import app.mainsetup.HomeTabSelector
import app.monitor.NetworkMonitor
import app.navigation.InstrumentedNavigationHost
import app.navigation.NavEntry
import app.oauth.PkceVerifierSource
import app.oauthflags.OAuthFeature
import app.prefs.SecurePreferences
import app.providers.ValueProvider
import app.queries.QueryCallbacks
import app.ranges.SelectionRange
import app.records.RecordStore
import app.remoteconfig.RemoteConfigFlag
import app.remoteconfig.RemoteConfigRequest
import app.playerui.ErrorState
import app.retry.RetryViewModel
import app.savedstate.SavedStateHolder
import app.screens.ScreenHost
import app.segmentquery.SegmentQueryState
import app.segments.SegmentEventProcessor
import app.segments.SegmentStoreImpl
import app.segmentsetup.SegmentModule
import app.sqlcache.SqlBackedCache
import app.sqlsetup.Builder
import app.text.TextJoin
import app.toggles.ToggleState
import app.tracking.TrackingInstance
import app.tracking.TrackingLogLevel
import app.trackingmodules.ModuleFactory
import app.trackingmodules.ServiceModule
import app.verifier.PkceVerifier
import app.verifier.VerifierOrigin
import app.viewmodels.ViewModelProviders
import app.workout.WorkoutInfoSource
import app.workout.WorkoutStatusSource
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.feature.consent.NotificationConsentFragment
import com.priraro.liskov.feature.settings.TextSizeSettingFragment
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.UUID

// Runs one of several deferred actions, selected by [kind], on [payload].
class DeferredAction(val payload: Any?, val kind: Int) :
    Function0<Any?> {
    /**
     * Every branch ends in its own return, so the result type is Any? and callers must cast it
     * back to what they expect for the kind they chose.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val generator = payload as UuidGenerator
                // The value comes from UUID.randomUUID(), a random version-4 UUID, returned in its
                // 36-character hyphenated text form.
                val uuid = UUID.randomUUID()
                val string = uuid.toString()
                return string
            }

            1 -> {
                val host = payload as StructureDescriptor
                // Hashes the descriptor together with its type parameters through
                // DescriptorSupport and returns that value.
                val elvis = DescriptorSupport.hashCodeOf(host, host.typeParameters)
                return elvis
            }

            2 -> {
                // The payload comes back unchanged, but the cast still fails fast if it is not a
                // FeatureHolder.
                val feature = payload as FeatureHolder
                return feature
            }

            3 -> {
                // Sends the fixed NotificationConsentEvent object to the fragment's view model and
                // yields Unit, so this acts as a callback with no result.
                val dialog = payload as NotificationConsentFragment
                val store = dialog.viewModel
                val viewState = NotificationConsentEvent
                store.onEvent(viewState)
                return Unit
            }

            4 -> {
                val viewModel = payload as ContentViewModel
                // Starts a ContentTask bound to this view model through CoroutineStarter, and the
                // branch then returns Unit.
                CoroutineStarter.start(
                    androidx.lifecycle.a1.k(viewModel),
                    null,
                    null,
                    ContentTask(viewModel, null, 1),
                    3
                )
                return Unit
            }

            5 -> {
                val primitiveSet = payload as com.google.crypto.tink.internal.s_2
                // Calls get() on the provider held by the payload and casts the result to
                // EncryptionPrimitive, so a provider yielding another type fails here.
                val aead = primitiveSet.e as InstanceProvider
                val result = aead.get()
                return result as EncryptionPrimitive
            }

            6 -> {
                val networkMonitor = payload as NetworkMonitor
                // Safe call: with no pending work nothing happens, otherwise that work is
                // cancelled with a null cause.
                networkMonitor.pendingWork?.cancel(null)
                return Unit
            }

            7 -> {
                val taskDispatchers = payload as TaskDispatcher2
                // This OverlayCache is the head that gets returned; the SQL-backed layer is only
                // linked in behind it further down.
                val cache: com.google.crypto.tink.internal.h_2 = OverlayCache()
                val database = taskDispatchers.driver as DatabaseDriver
                val tables = ArrayList<String>()

                try {
                    // Lists every table name in the database in name order; QueryCallbacks is
                    // handed the tables list to fill.
                    database.executeQuery(
                        null,
                        "SELECT name FROM sqlite_master WHERE type='table' ORDER BY name;",
                        QueryCallbacks(9, tables),
                        0,
                        null
                    )
                } catch (throwable: Exception) {
                    // A failed lookup is printed and swallowed, which leaves tables empty so the
                    // records check below does not fire.
                    val exception = Exception("An exception occurred while looking up the table names", throwable)
                    println("Apollo: unhandled exception")
                    exception.printStackTrace()
                }
                // An empty list, from a new database or a failed lookup, passes. A non-empty list
                // without records throws. Example: tables holding only android_metadata gives a
                // message with that name between the quoted prefix and suffix.
                if (!tables.isEmpty() && !tables.contains("records")) {
                    throw IllegalStateException(
                        TextJoin.surround(
                            "Apollo: Cannot find the 'records' table? (found '",
                            "' instead)",
                            tables
                        ).toString()
                    )
                }
                // The RecordStore is built on the same driver whose tables were just checked, then
                // wrapped in SqlBackedCache.
                val builder = Builder()
                builder.driver = database
                val knSqlCacheInterceptor = SqlBackedCache(RecordStore(builder))
                // Attach the SQL cache at the end of the cache chain.
                var current = cache
                // Follows each next link until it is null, so the new layer is appended after the
                // last node rather than replacing an existing one.
                while (true) {
                    val next = current.b as SqlBackedCache? ?: break
                    current = next
                }
                current.b = knSqlCacheInterceptor
                return cache
            }

            8 -> {
                val module = payload as SegmentModule
                // Returns the store's current() value; the module's store must be a
                // SegmentStoreImpl or the cast throws.
                val name = (module.store as SegmentStoreImpl).current()
                return name
            }

            // Kinds 9 to 11 only build log message strings; the payload is cast inside the
            // template, so a wrong type still throws.
            9  -> return "SegmentEventProcessor::setSegmentState - old segments: ${(payload as SegmentEventProcessor).segments}"
            10 -> return "SegmentEventProcessor::queryState ${payload as SegmentQueryState}"
            11 -> return "SegmentEventProcessor::setSegmentState - new segments: ${payload as Set<*>}"
            12 -> {
                val source = payload as WorkoutStatusSource
                // Kinds 12 and 13 ask the source's tracker or repository directly and return its
                // answer unchanged.
                val status = (source.tracker).status()
                return status
            }

            13 -> {
                val source = payload as WorkoutInfoSource
                val todaysWorkoutInfo = (source.repository).todaysWorkoutInfo()
                return todaysWorkoutInfo
            }

            14 -> {
                val workoutState = payload as ToggleState
                val checked = workoutState.checked
                ((workoutState.onToggle)).invoke(checked.not())
                return Unit
            }

            15 -> {
                val context = payload as HomeTabSelector
                val getGlassHomeTab =
                    ((context.config)).homeTabFlag as RemoteConfigFlag
                val experiment = RemoteConfigRequest(RemoteConfigKey.HOME_TAB_TODAY_ENABLED, true)
                // Example: a flag that is enabled for HOME_TAB_TODAY_ENABLED preselects TODAY,
                // otherwise HOME.
                val booleanValue = getGlassHomeTab.isEnabled(experiment)
                val preselectedTab = if (booleanValue) {
                    HomeTab.TODAY
                } else {
                    HomeTab.HOME
                }
                return preselectedTab
            }

            16 -> {
                val editorSearchAndKey = payload as EditorSearch
                val position = editorSearchAndKey.position
                val unit = (position.span)
                // Copies the start and end of the search position's span into a new
                // SelectionRange.
                return SelectionRange(unit.start, unit.end)
            }

            17 -> {
                val source = payload as PkceVerifierSource
                // Precedence is an in-memory verifier first, then one persisted in secure
                // preferences when the persist flag is on, and otherwise an EMPTY verifier.
                // Example: memory empty, flag on and stored abc gives abc with origin STORAGE.
                val elvis = if ((source.verifier as String).length > 0) {
                    val verifier = source.verifier as String
                    PkceVerifier(verifier, VerifierOrigin.MEMORY)
                } else {
                    val getOAuthPkceVerifierPersistEnabled = source.featureFlags as FeatureFlags
                    val getOAuth2PkceVerifierPersistEnabled =
                        OAuthFeature.OAUTH_PKCE_VERIFIER_PERSIST_ENABLED
                    val fix = getOAuthPkceVerifierPersistEnabled.isEnabled(getOAuth2PkceVerifierPersistEnabled)
                    if (fix) {
                        val securedPrefs = source.securePrefs as SecurePreferences
                        val oAuth2PkceCodeVerifierKey = "key_oauth_code_verifier"
                        val generateOAuthPkceCodeVerifier =
                            securedPrefs.getString(oAuth2PkceCodeVerifierKey, null) ?: ""
                        if (generateOAuthPkceCodeVerifier.length > 0) {
                            PkceVerifier(generateOAuthPkceCodeVerifier, VerifierOrigin.STORAGE)
                        } else {
                            PkceVerifier("", VerifierOrigin.EMPTY)
                        }
                    } else {
                        PkceVerifier("", VerifierOrigin.EMPTY)
                    }
                }
                return elvis
            }

            18 -> {
                val playApp = payload as AppContextHolder
                val context: Context = playApp.context
                // The held context must itself be the Application; any other Context type fails
                // this cast.
                val app = context as Application
                // Five collector factories, one dispatcher factory and one module factory make up
                // the tracking configuration.
                val collectors = mutableSetOf<CollectorFactory>(
                    AppInfoCollector.factory,
                    ConnectionCollector.factory,
                    DeviceInfoCollector.factory,
                    TimeInfoCollector.factory,
                    SessionInfoCollector.factory
                )
                val dispatchers = mutableSetOf<DispatcherFactory>(TagDispatcher.factory)
                val modules = mutableSetOf<ModuleFactory>(ServiceModule.factory)
                val config = TrackingConfig(app, collectors, dispatchers, modules)
                // Logging is set to SILENT, and the tag management remote API option is stored as
                // false in the options map before the instance is created.
                config.logLevel = TrackingLogLevel.SILENT
                val container = config.options as LinkedHashMap<String, Any>
                val containerKey = "tag_management_remote_api_enabled"
                val initPlayContainer = false
                container.put(containerKey, initPlayContainer)
                val instance = TrackingInstance(config, AppSetupActions(21))
                // The new instance is put into TrackingInstance.instances under the key main and
                // is also returned to the caller.
                TrackingInstance.instances.put("main", instance)
                return instance
            }

            19 -> {
                val fragment = payload as TextSizeSettingFragment
                val navController = com.uber.rxdogtag.p.p(fragment)
                // An instrumented host is popped through NavigationController.popBackStack; any
                // other host uses its own navigateBack.
                if (navController is InstrumentedNavigationHost) {
                    NavigationController.popBackStack(navController)
                } else {
                    navController.navigateBack()
                }
                return Unit
            }

            20 -> {
                val bytes = payload as ByteArray
                val builder = ByteCollector()
                // Fills a fresh ByteCollector from the payload array through ByteCopy and returns
                // the collector, not the array.
                ByteCopy.copyInto(builder, bytes)
                return builder
            }

            21 -> {
                val provider = payload as ValueProvider
                return provider
            }

            22 -> {
                val cancelButtonBox = payload as LayoutBox
                // Returns whatever build() produces for this box.
                val build = cancelButtonBox.build()
                return build
            }

            23 -> {
                val box2 = payload as BoxModel
                val defaultCancelButtonBox = 0f
                // Wraps the box model in an OffsetBox with a zero offset.
                val cancelButtonBox = OffsetBox(box2, defaultCancelButtonBox)
                return cancelButtonBox
            }

            24 -> {
                val viewState = payload as LayoutViewState
                // Builds the right-aligned state from the packedSize() result of the given view
                // state.
                val cancelButtonBoxModel = viewState.packedSize()
                val rightAlignedLayoutViewState = RightAlignedLayoutViewState(cancelButtonBoxModel)
                return rightAlignedLayoutViewState
            }

            25 -> {
                val vm = payload as RetryViewModel
                val value = vm.state.value
                // A retry happens only while the current state is ErrorState, and the debug line
                // is logged first. Any other state makes this a no-op.
                if (value is ErrorState) {
                    AppLogger.instance.debug("Retry")
                    vm.retry()
                }
                return Unit

            }

            26 -> {
                val entry = payload as NavEntry
                val holder = entry.state
                // Two guards run in order: the saved state must already be attached, and the
                // lifecycle must not be DESTROYED. Either failure throws with its own message.
                if (!holder.savedStateAttached) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
                }
                if ((holder.lifecycleRegistry as androidx.lifecycle.e0_2).d == androidx.lifecycle.t.DESTROYED) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
                }
                // The owner is read through the Lazy, so it is resolved on first access. The
                // SavedStateHolder view model for this entry then supplies the returned handle.
                val owner = (holder.viewModelStoreOwner as Lazy<*>).value as androidx.lifecycle.j1
                return ViewModelProviders.create(holder.entry as NavEntry, owner, 4)
                    .get(SavedStateHolder::class).handle
            }

            27 -> {
                val viewStateFlow = payload as ScreenHost
                // Returns the host's viewState property as it stands.
                val state = viewStateFlow.viewState

                return state
            }

            28 -> {
                val merge = payload as Function2<String, String, Unit>
                // Calls the two-argument function once, with the fixed pair compact and chapters.
                merge.invoke("compact", "chapters")
                return Unit
            }

            else -> {
                // Default for every kind not listed above, negative values included: sends
                // ConnectionCardEvent to the card model.
                val connectionCard = payload as ConnectionCardModel
                connectionCard.onEvent(ConnectionCardEvent)
                return Unit

            }
        }
    }
}
