/*
 * Static factory methods for app-wide services: remote config, logger, secure storage,
 * preferences, the main dispatcher, the experiment client and the audio playback controller. Most
 * build or look up a single instance from their parameters. createSecureStorage has recovery
 * logic: when creation fails with a keystore, security or I/O style error, it wipes the stored
 * secure preferences and master key and then retries once. All members sit in the companion
 * object, so callers use them without an instance of the abstract class.
 */
package app.services2

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.misc.ActionHandler
import analytics4.AnalyticsRepository
import app.anr.CrashSession
import app.api.TokenProvider
import app.continuation3.DefaultFlagResolver
import app.debug.DebugFlags
import javax.inject.Provider as Provider2
import app.dispatch22.DispatchHolder
import app.dispatch18.TaggedHolder
import app.download6.UriResolver
import environment.ServicesEnvironmentProvider
import app.events.EventSender
import app.flow3.FlowDispatcher
import app.flow7.Dispatcher2
import app.logging.Logger
import app.logging3.BelmetorLogger
import app.maintenance.TaskHolder
import app.playback.tracking.AudioTrackLoader
import app.playback.tracking.ChapterBodyItems
import app.playback4.AudioAnomalyDetector
import app.playback4.InsiderRequestScheduler
import app.playback6.AudioPlaybackController
import app.reconcile.Reconciler
import app.resources2.ContextHolder
import app.security.SecureStorage
import app.selections.ArticleSelections
import app.flow.collect.SharedPrefsHelper
import app.util2.SharedHelpers
import app.util9.NetworkAndSessionHelper
import com.amplitude.experiment.Experiment
import com.amplitude.experiment.ExperimentClient
import com.amplitude.experiment.ExperimentConfig
import com.amplitude.experiment.ServerZone
import com.priraro.lamarr.R
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import java.security.KeyStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

abstract class ServicesModule : Provider2<Any>{
    companion object {

        @JvmStatic
        fun getContext(contextHolder: ContextHolder): Context = contextHolder.context

        /**
         * Neither async call is awaited, so the returned instance may not have the empty settings
         * or the XML defaults applied yet.
         */
        @JvmStatic
        fun getRemoteConfig(): FirebaseRemoteConfig {
            val remoteConfig = Firebase.remoteConfig
            remoteConfig.setConfigSettingsAsync(remoteConfigSettings { })
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
            return remoteConfig
        }

        @JvmStatic
        fun createLogger(): Logger {
            // DebugFlags chooses between a BelmetorLogger built with 1 and the shared DEFAULT
            // instance.
            return if(DebugFlags.isEnabled()) BelmetorLogger(1) else BelmetorLogger.DEFAULT
        }

        @JvmStatic
        fun createSecureStorage(context: Context): SecureStorage {
            // A failure counts as corruption when any throwable in its cause chain matches one of
            // the security, I/O or keystore patterns. Any other failure is rethrown unchanged.
            return try {
                EventSender.create(context)
            } catch (originalException: Exception) {
                // Example: a RuntimeException wrapping an IOException matches, because
                // generateSequence follows each cause until it reaches null.
                val isCorruption = generateSequence<Throwable>(originalException) { it.cause }
                    .any { e ->
                        e is java.security.GeneralSecurityException ||
                                e is java.io.IOException ||
                                e is java.security.InvalidKeyException ||
                                e.javaClass.name == "android.security.KeyStoreException" ||
                                e.message?.contains("Keystore operation failed", ignoreCase = true) == true ||
                                e.message?.contains("KEY_EXPORT_OPTIONS_INVALID", ignoreCase = true) == true
                    }
                if (!isCorruption) throw originalException
                // Recovery deletes the secure preferences file and, if present, the master key
                // alias. If either step throws, that error is attached as suppressed and the
                // original failure is rethrown.
                try {
                    context.deleteSharedPreferences("mobile-liskov-secure-prefs")
                    KeyStore.getInstance("AndroidKeyStore").apply {
                        load(null)
                        if (containsAlias("_androidx_security_master_key_")) {
                            deleteEntry("_androidx_security_master_key_")
                        }
                    }
                } catch (wipeFailure: Exception) {
                    originalException.addSuppressed(wipeFailure)
                    throw originalException
                }
                // There is only one retry. An exception here goes straight to the caller with no
                // further wipe.
                EventSender.create(context)
            }
        }
        @JvmStatic
        fun openPreferences(context: Context): SharedPreferences {
            // Opens the private mobile-liskov-prefs file, which is separate from the secure file
            // wiped during recovery above.
            return context.getSharedPreferences(
                PREFERENCES_FILE,
                Context.MODE_PRIVATE
            ).also { SharedHelpers.checkProvidesNotNull(it) }
        }

        @JvmStatic
        fun createSettingsStore(sharedPreferences: SharedPreferences): SharedPrefsHelper {
            return SharedPrefsHelper(sharedPreferences)
        }

        @JvmStatic
        fun createDispatcher(): CoroutineDispatcher {
            // Returns the main-thread dispatcher, so work run on it shares the UI thread.
            return Dispatchers.Main.also { SharedHelpers.checkProvidesNotNull(it) }
        }

        private const val PREFERENCES_FILE = "mobile-liskov-prefs"

        @JvmStatic
        fun createExperimentClient(context: Context, servicesEnvironmentProvider: ServicesEnvironmentProvider): ExperimentClient {

            // serverZoneName must match a ServerZone constant name exactly, or valueOf throws
            // IllegalArgumentException. Variants are sourced from local storage, and debug is off.
            val config = ExperimentConfig.builder()
                .debug(false)
                .source(com.amplitude.experiment.Source.LOCAL_STORAGE)
                .serverZone(
                    ServerZone.valueOf(
                        servicesEnvironmentProvider.serverZoneName()
                    )
                )
                .build()
            // context must be an Application instance, or the cast throws ClassCastException.
            return Experiment.initialize(
                context as Application,
                servicesEnvironmentProvider.apiKey(), config
            ).also { SharedHelpers.checkProvidesNotNull(it) }
        }


        @JvmStatic
        fun createCoordinator(
            player: CoroutineDispatcher,
            barPlayer: CoroutineDispatcher,
            dispatcher: ti1.e_2,
            taskHolder: TaskHolder,
            loader: AudioTrackLoader,
            bodyLoader: Dispatcher2,
            history: ChapterBodyItems,
            events: FlowDispatcher,
            crashSession: CrashSession,
            tracker: AnalyticsRepository,
            tokenProvider: TokenProvider,
            selections: ArticleSelections,
            dispatchHolder: DispatchHolder,
            configHolder: DefaultFlagResolver,
            taggedHolder: TaggedHolder,
            actionHandler: ActionHandler,
            audioAnomalyDetector: AudioAnomalyDetector,
            insiderRequestScheduler: InsiderRequestScheduler,
            reconciler: Reconciler,
            networkHelper: NetworkAndSessionHelper,
            uriResolver: UriResolver
        ): AudioPlaybackController {
            // Arguments pass straight through in declared order. player and barPlayer share a
            // type, so swapping them would still compile.
            return AudioPlaybackController(
                player,
                barPlayer,
                dispatcher,
                taskHolder,
                loader,
                bodyLoader,
                history,
                events,
                crashSession,
                tracker,
                tokenProvider,
                selections,
                dispatchHolder,
                configHolder,
                taggedHolder,
                actionHandler,
                audioAnomalyDetector,
                insiderRequestScheduler,
                reconciler,
                networkHelper,
                uriResolver
            )
        }
    }
}
