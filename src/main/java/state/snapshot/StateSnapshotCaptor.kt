package state.snapshot

import app.factory.ConfigProvider
import app.factory2.ServiceLocator
import app.helpers2.AppUtils
import app.providers.WeakInstanceCache
import app.storage.ReportConfigBuilder
import app.util9.NetworkAndSessionHelper
import callback.AppContext
import com.google.android.gms.internal.measurement.c4_2
import fileutil.renameInSameDir
import metrics.BatteryMetric
import notifications.NotificationScheduler
import registry.ProviderRegistry
import java.io.File
import java.nio.charset.StandardCharsets

/**
 * Runs on configurations.tertiary and captures every 5 seconds.
 */
class StateSnapshotCaptor(
    private val configurations: NetworkAndSessionHelper,
    private val lifecycleOwner: NotificationScheduler
) : PeriodicTask(configurations.tertiary) {

    override val maxAttempts: Int = 1

    override val intervalSeconds: Long = 5L

    /**
     * start() and stop() add and remove this captor in pendingNotifications.
     */
    override fun start() {
        lifecycleOwner.pendingNotifications.add(this)
        c4_2.z("Starting state snapshot captor")
    }

    override fun stop() {
        lifecycleOwner.pendingNotifications.remove(this)
        c4_2.z("Shutting down state snapshot captor")
    }

    /**
     * Rotation order: the current snapshot.json is renamed to snapshot-old.json, a new one is
     * written, and then the old one is deleted. If the write is cut short, the previous snapshot
     * survives as snapshot-old.json.
     */
    override fun captureSnapshot() {
        // Exit if the current thread is interrupted
        if (Thread.currentThread().isInterrupted) {
            // An interrupted capture leaves both files untouched.
            return
        }
        // Exit if there is no snapshot directory
        val prefsFile = configurations.secondary.invoke() ?: return
        // Rename an existing snapshot file (if there is one)
        getSnapshotFile(
            prefsFile
        ).also {
            if (it.exists()) {
                it.renameInSameDir(getOldSnapshotFile(prefsFile).name)
            }
        }
        // Create the parent directories (if needed)
        getSnapshotFile(
            prefsFile
        ).parentFile?.also {
            // The result of mkdirs is ignored. If the directory is still missing, createNewFile
            // throws IOException.
            if (!it.exists()) {
                it.mkdirs()
            }
        }
        // Create a new snapshot file
        getSnapshotFile(prefsFile).also {
            // When primary returns null, this empty file stays, and snapshot-old.json is still
            // deleted below.
            if (!it.exists()) {
                it.createNewFile()
            }
        }
        // Write new JSON to the snapshot file
        configurations.primary.invoke()?.also { context ->
            val builder = ReportConfigBuilder(context).build(false)
            builder.appState = AppContext.getInstance().getAppState()

            // Maps each feature code to its state: 3, 1 or 0
            builder.featureStates = hashMapOf<Int, Int>().apply {
                val features = listOf(
                    8,
                    16,
                    64,
                )
                // Each code maps to 3 when fully enabled, to 1 when only enabled, and to 0
                // otherwise or when its provider returns null. Only codes listed in features are
                // put. For example, the map is {8: a, 16: b, 64: c}.
                fun Int.getFeatureValue(): Int {
                    return when(this) {
                        16 -> BatteryMetric.getState()?.let { batteryLevel ->
                            when {
                                batteryLevel.isFullyEnabled() -> 3
                                batteryLevel.isEnabled() -> 1
                                else -> 0
                            }
                        } ?: 0
                        64 -> ProviderRegistry.getConfig()?.let { config ->
                            when {
                                config.isFullyEnabled() -> 3
                                config.isEnabled() -> 1
                                else -> 0
                            }
                        } ?: 0
                        8 -> ServiceLocator.getEngineComponent()?.let { dynamics ->
                            when {
                                dynamics.isFullyEnabled() -> 3
                                dynamics.isEnabled() -> 1
                                else -> 0
                            }
                        } ?: 0
                        32 -> WeakInstanceCache.getSharedState()?.let { engage ->
                            when {
                                engage.isFullyEnabled() -> 3
                                engage.isEnabled() -> 1
                                else -> 0
                            }
                        } ?: 0
                        6 -> ConfigProvider.getState()?.let { monetization ->
                            when {
                                monetization.isFullyEnabled() -> 3
                                monetization.isEnabled() -> 1
                                else -> 0
                            }
                        } ?: 0
                        else -> 0
                    }
                }
                features.forEach {
                    put(it, it.getFeatureValue())
                }
            }

            AppUtils.setPreferenceJson(builder)

            val json = builder.toJson()
            // Write failures are swallowed. snapshot.json may then be empty or partial.
            getSnapshotFile(prefsFile).runCatching {
                writeText(json, StandardCharsets.UTF_8)
            }
        }
        // Remove any old snapshot file
        getOldSnapshotFile(prefsFile).also {
            // The old file is deleted even when the write failed.
            if (it.exists()) {
                it.delete()
            }
        }
    }

    companion object {
        /**
         * The file sits directly inside prefsFile. For example, dir gives dir/snapshot.json, and
         * getOldSnapshotFile gives dir/snapshot-old.json.
         */
        fun getSnapshotFile(prefsFile: File): File {
            return File("${prefsFile.absolutePath}${File.separator}snapshot.json")
        }

        fun getOldSnapshotFile(prefsFile: File): File {
            return File("${prefsFile.absolutePath}${File.separator}snapshot-old.json")
        }
    }
}
