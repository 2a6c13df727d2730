/*
 * Sorts the device into a low, average or high performance class and sets the share of trace logs
 * kept to match. classifyDevice drives the flow: with the feature off it clears everything.
 * Otherwise a device found in a saved override list takes precedence over the class read from
 * ConfigHolder, and trimming follows the final stored class.
 */
package app.performance

import android.app.ActivityManager
import android.content.Context
import android.support.v4.media.session.b_2
import anr.ConfigHolder
import anr.CoreHelper
import anr.CoreSettings
import app.core.defaultConfig
import common.TypedDelegate as ValueHolder
import app.prefs.PreferenceUtils
import org.json.JSONArray
import org.json.JSONException

object DevicePerformanceManager {
    private const val LOW_DEVICE_KEY = "ibg_low_devices_performance_class"
    private const val AVG_DEVICE_KEY = "ibg_average_devices_performance_class"
    private const val HIGH_DEVICE_KEY = "ibg_high_devices_performance_class"
    private const val DEVICE_PERFORMANCE_KEY = "ibg_device_performance_class_value"
    private const val LOW_TRIMMING_KEY = "ibg_low_trimming_percentage"
    private const val AVG_TRIMMING_KEY = "ibg_average_trimming_percentage"

    /**
     * Classes are ordered so that any value above UNDEFINED is a real class, which the ">
     * UNDEFINED" checks below rely on.
     */
    private const val UNDEFINED = -1
    private const val LOW = 0
    private const val AVERAGE = 1
    private const val HIGH = 2

    private const val DEFAULT_TRIMMING = 1f

    private var storedDevicePerformanceClass by PreferenceUtils.createPreference(UNDEFINED, DEVICE_PERFORMANCE_KEY)
    private var lowDevicesTrimmingPercentage by PreferenceUtils.createPreference(DEFAULT_TRIMMING, LOW_TRIMMING_KEY)
    private var averageDevicesTrimmingPercentage by PreferenceUtils.createPreference(DEFAULT_TRIMMING, AVG_TRIMMING_KEY)

    @JvmStatic
    @Throws(JSONException::class)
    fun toIntSet(devices: JSONArray): LinkedHashSet<Int> {
        // LinkedHashSet keeps first-seen order and drops repeats, so [3, 1, 3] becomes {3, 1}. A
        // non-integer entry makes getInt throw JSONException.
        val set = LinkedHashSet<Int>()
        val length = devices.length()
        for (i in 0 until length) {
            set.add(devices.getInt(i))
        }
        return set
    }

    @JvmStatic
    fun loadDeviceSet(devicesClassKey: String): Set<Int> {
        // A fresh delegate on each call reads the set stored under the given key, or an empty set
        // if none was stored.
        val presidedDevices by PreferenceUtils.createPreference(emptySet<Int>(), devicesClassKey)
        return presidedDevices
    }

    @JvmStatic
    fun saveOverrideList(performanceClass: String, devicesOverrideList: Set<Int>) {
        // Assigning through the delegate writes the set under performanceClass, which serves as
        // the preference key.
        var presidedDevices by PreferenceUtils.createPreference(emptySet<Int>(), performanceClass)
        presidedDevices = devicesOverrideList
    }

    fun classifyDevice() {
        CoreHelper.getInstance()
        if (!CoreHelper.isFeatureEnabled("DEVICE_PERFORMANCE_CLASS")) {
            clearPerformanceClass()
            return
        }

        // Reapplying the stored class pushes it to CoreSettings before an override or a fresh read
        // replaces it.
        if (getStoredPerformanceClass() > UNDEFINED) {
            setPerformanceClass(getStoredPerformanceClass())
        }

        // The override is checked first, so a matching device list skips the ConfigHolder read.
        // Without an app context, neither path sets a class.
        if (applyDeviceOverride().not() && ValueHolder.getAppContext() != null) {
            setPerformanceClass(ConfigHolder(ValueHolder.getAppContext()!!).readPerformanceClass())
        }

        applyTrimming(
            lowDevicesTrimmingPercentage,
            averageDevicesTrimmingPercentage,
            getStoredPerformanceClass()
        )
    }

    fun clearPerformanceClass() {
        // Resets the stored class and CoreSettings, deletes all six keys and restores full log
        // saving before turning the feature off.
        setPerformanceClass(UNDEFINED)
        ConfigHolder.getInstance()?.remove(DEVICE_PERFORMANCE_KEY)
        ConfigHolder.getInstance()?.remove(LOW_DEVICE_KEY)
        ConfigHolder.getInstance()?.remove(AVG_DEVICE_KEY)
        ConfigHolder.getInstance()?.remove(HIGH_DEVICE_KEY)
        ConfigHolder.getInstance()?.remove(LOW_TRIMMING_KEY)
        ConfigHolder.getInstance()?.remove(AVG_TRIMMING_KEY)
        CoreSettings.getInstance().traceSavingPercentage = DEFAULT_TRIMMING
        ConfigHolder.getInstance()?.disableFeature("DEVICE_PERFORMANCE_CLASS")
    }

    fun applyTrimming(lowTrimming: Float, averageTrimming: Float, cls: Int) {
        // Example: cls LOW with lowTrimming 0.25 sets traceSavingPercentage to 0.25, and the
        // message reports 25%. HIGH and unknown classes keep every log.
        val percentage = when (cls) {
            LOW -> lowTrimming
            AVERAGE -> averageTrimming
            HIGH -> DEFAULT_TRIMMING
            else -> DEFAULT_TRIMMING
        }
        CoreSettings.getInstance().traceSavingPercentage = percentage

        b_2.P(
            "BELMETOR-Core",
            "Device has been classified as ${
                when (getStoredPerformanceClass()) {
                    LOW -> "LOW"
                    AVERAGE -> "AVERAGE"
                    HIGH -> "HIGH"
                    else -> "UNDEFINED"
                }
            }, ${(percentage * 100).toInt()}% of logs are being saved."
        )
    }

    fun setPerformanceClass(cls: Int) {
        // CoreSettings gets the class only when defaultConfig() is non-null, but the preference is
        // written regardless.
        if (defaultConfig() != null) CoreSettings.getInstance().deviceAnrClass = cls
        storedDevicePerformanceClass = cls
    }

    fun getStoredPerformanceClass(): Int {
        return storedDevicePerformanceClass
    }

    fun applyDeviceOverride(): Boolean {
        var activityManager: ActivityManager? = null
        val cls: Int = if (ValueHolder.getAppContext() != null) {
            activityManager =
                ValueHolder.getAppContext()!!.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Lists are checked low, then average, then high, so a device listed in several gets
            // the first matching class.
            when {
                ConfigHolder.isCurrentDeviceIn(loadDeviceSet(LOW_DEVICE_KEY)) -> LOW
                ConfigHolder.isCurrentDeviceIn(loadDeviceSet(AVG_DEVICE_KEY)) -> AVERAGE
                ConfigHolder.isCurrentDeviceIn(loadDeviceSet(HIGH_DEVICE_KEY)) -> HIGH
                else -> UNDEFINED
            }
        } else {
            UNDEFINED
        }
        // Only a real class is stored and counted as an override. Otherwise nothing changes, and
        // false lets classifyDevice fall back to the ConfigHolder read.
        return if (cls > UNDEFINED) {
            setPerformanceClass(cls)
            b_2.O(
                "BELMETOR-Core",
                "Device class value has been overridden, Device class: ${
                    when (cls) {
                        LOW -> "LOW"
                        AVERAGE -> "AVERAGE"
                        HIGH -> "HIGH"
                        else -> "UNDEFINED"
                    }
                }"
            )
            true
        } else {
            false
        }
    }
}
