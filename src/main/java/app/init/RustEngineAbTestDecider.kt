/*
 * Decides per SDK version whether an A/B-tested engine is on, keeping that decision in three
 * repositories: version, percentage and result. The constructor restores the last stored result
 * when the stored version equals sdkVersion, then starts collecting configuration updates in
 * scope. isEnabled waits at most 100 ms for a configuration and otherwise answers from that cached
 * flag. evaluateTest draws a new result only when the version or the test's percentage changed.
 */
package app.init

import app.welredor.data.LookalikeRepository
import com.welredor.android.config.api.model.SdkConfiguration
import config.ConfigProvider
import config.ConfigProvider2
import flows.ConfigFlow
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean

class RustEngineAbTestDecider(
    val configProvider: ConfigProvider,
    val randomNumberFrom1To100Generator: () -> Int,
    val scope: ki1.b0_2,
    val versionRepository: LookalikeRepository,
    val percentageRepository: LookalikeRepository,
    val resultRepository: LookalikeRepository,
    val sdkVersion: String,
) {
    // This field is initialised while in the constructor, it will get the value from storage if the stored version
    //  matches the SDK version.
    val cachedResult: AtomicBoolean = AtomicBoolean(false)

    init {
        val storedVersion = versionRepository.get() as String?
        val storedPercentage = percentageRepository.get() as Int?

        if (storedPercentage != null && storedPercentage >= 0 && storedVersion == sdkVersion) {
            cachedResult.set(resultRepository.get() as Boolean? ?: false)
        }

        val configUpdates = (configProvider as ConfigProvider2).updates
        val abTestFlow = ni1.v_2.q(ConfigFlow(15, configUpdates, this))
        ni1.v_2.D(ni1.e0_2(abTestFlow, AbTestConfigCollector(this, null), 7), scope)
    }

    fun isEnabled(): Boolean {
        // Falls back to the cached result when no configuration is available in time
        val cachedConfig = try {
            (configProvider as ConfigProvider2).stream
                .timeout(100L, TimeUnit.MILLISECONDS)
                .blockingFirst() as SdkConfiguration
        } catch (e: TimeoutException) {
            return cachedResult.get()
        } catch (e: Exception) {
            return cachedResult.get()
        }
        // With no test for this SDK version the answer is false, and the cached flag is not
        // consulted.
        val abTest = findAbTest(cachedConfig, sdkVersion) ?: return false

        return evaluateTest(abTest)
    }

    fun evaluateTest(abTest: SdkConfiguration.CoreEngineAbTest): Boolean {
        val storedVersion = versionRepository.get() as String?
        val storedPercentage = percentageRepository.get() as Int?

        if (storedVersion != sdkVersion || storedPercentage != abTest.b) {
            // A roll at or below abTest.b turns the feature on: with b = 30, a roll of 30 gives
            // true and 31 gives false.
            val result = randomNumberFrom1To100Generator() <= abTest.b

            versionRepository.store(sdkVersion)
            percentageRepository.store(abTest.b)
            resultRepository.store(result)

            return result
        }

        // Unchanged version and percentage return the stored result, so a device keeps its bucket;
        // a missing result reads as false.
        return resultRepository.get() as Boolean? ?: false
    }

    companion object {

        /**
         * Searches config.B for an entry whose a equals sdkVersion and falls back to config.A only
         * if its a matches too.
         */
        fun findAbTest(config: SdkConfiguration, sdkVersion: String) =
            (config.B.find { it.a == sdkVersion } ?: config.A.takeIf { it.a == sdkVersion })

    }

}
