/*
 * Decides a device performance class and sets the log trimming factor for that class. The entry
 * point is c(). It resets everything when the DEVICE_PERFORMANCE_CLASS check fails. Otherwise it
 * reapplies the stored class, lets override lists or a fresh computation replace it, and calls f()
 * to apply the matching trimming percentage. g() is the only writer of the stored class, and it
 * also pushes the class into ih.e_2.a().E. Classes are 0 = LOW, 1 = AVERAGE and 2 = HIGH, and -1
 * means unclassified.
 */
package ag

import android.app.ActivityManager
import android.content.Context
import dd.d_2
import org.json.JSONArray
import org.json.JSONException

object a_2 {

    /**
     * Delegated to d_2.a with default -1 under its key. Values above -1 count as a real class.
     */
    var storedDevicePerformanceClass: Int by d_2.a(-1, "ibg_device_performance_class_value")
        private set

    private val lowDevicesTrimmingPercentage: Float by d_2.a(1.0f, "ibg_low_trimming_percentage")

    private val averageDevicesTrimmingPercentage: Float by d_2.a(1.0f, "ibg_average_trimming_percentage")

    /**
     * Keeps array order and drops repeated ids, so [3, 1, 3] becomes {3, 1}. A non-integer entry
     * throws JSONException.
     */
    @Throws(JSONException::class)
    fun a(devices: JSONArray): LinkedHashSet<Int> {
        val res = LinkedHashSet<Int>()
        var i = 0
        while (i < devices.length()) {
            res.add(devices.getInt(i))
            i++
        }
        return res
    }

    /**
     * Reads the id set delegated under the given key, defaulting to an empty set.
     */
    fun b(devicesClassKey: String): Set<Int> {
        val presidedDevices: Set<Int> by d_2.a(setOf<Int>(), devicesClassKey)
        return presidedDevices
    }

    /**
     * Assigning the local delegated variable writes the list through the delegate's setter under
     * the key passed as performanceClass.
     */
    fun d(performanceClass: String, devicesOverrideList: Set<Int>) {
        var presidedDevices: Set<Int> by d_2.a(setOf<Int>(), performanceClass)
        presidedDevices = devicesOverrideList
    }

    /**
     * Classifies the device performance (stored value, override lists or a fresh
     * computation) and applies the log trimming percentage of the resulting class.
     */
    fun c() {
        // When the check fails, e() clears the class and all related keys and sets trimming back
        // to 1.0.
        if (!ih.a_2.g().u("DEVICE_PERFORMANCE_CLASS")) {
            e()
            return
        }
        val storedPerformanceClass = storedDevicePerformanceClass
        if (storedPerformanceClass > -1) {
            g(storedPerformanceClass)
        }
        // A fresh computation runs only if no override list matched and a context exists. It
        // replaces any class restored just above.
        if (!i() && aa.i_2.n() != null) {
            a_2.g(
                    ju.e0_2(aa.i_2.n()!!, 1).Y()
            )
        }
        val devicePerformanceClass = storedDevicePerformanceClass
        val lowLogsTrimming = lowDevicesTrimmingPercentage
        val averageLogsTrimming = averageDevicesTrimmingPercentage
        f(
                lowLogsTrimming,
                averageLogsTrimming,
                devicePerformanceClass
        )
    }

    /**
     * Every ih.f_2.K()?.x removal is skipped when K() returns null.
     */
    fun e() {
        g(-1)
        ih.f_2.K()?.x("ibg_device_performance_class_value")
        ih.f_2.K()?.x("ibg_low_devices_performance_class")
        ih.f_2.K()?.x("ibg_average_devices_performance_class")
        ih.f_2.K()?.x("ibg_high_devices_performance_class")
        ih.f_2.K()?.x("ibg_low_trimming_percentage")
        ih.f_2.K()?.x("ibg_average_trimming_percentage")
        ih.e_2.a().y = 1.0f
        ih.f_2.K()?.t("DEVICE_PERFORMANCE_CLASS")
    }

    fun f(
            lowClassTrimmingPercentage: Float,
            averageClassTrimmingPercentage: Float,
            devicePerformanceClass: Int
    ) {
        // Classes other than 0 and 1 keep 1.0. For example, class 0 with a low percentage of 0.25
        // sets y to 0.25 and logs "LOW, 25%".
        var percentage = 1.0f

        when (devicePerformanceClass) {
            0 -> percentage = lowClassTrimmingPercentage
            1 -> percentage = averageClassTrimmingPercentage
        }
        ih.e_2.a().y = percentage
        val classifiedAs = when (storedDevicePerformanceClass) {
            0 -> "LOW"
            1 -> "AVERAGE"
            2 -> "HIGH"
            else -> "UNDEFINED"
        }
        qy0.e_2.W(
                "BELMETOR-Core",
                "Device has been classified as " + classifiedAs + ", " + (percentage * 100).toInt() + "% of logs are being saved."
        )
    }

    /**
     * The E field is only updated when fh.i_2.i() is non-null, but the stored class is always
     * written.
     */
    fun g(devicePerformanceClassValue: Int) {
        if (fh.i_2.i() != null) {
            ih.e_2.a().E = devicePerformanceClassValue
        }
        storedDevicePerformanceClass = devicePerformanceClassValue
    }

    fun i(): Boolean {
        var overrideClass = -1
        if (aa.i_2.n() != null) {
            val activityManager = aa.i_2.n()!!.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // The lists are checked in the order low, average, high, and the first match wins.
            // Without a context the class stays -1, so i() returns false.
            overrideClass =
                when {
                    ju.e0_2.S(b("ibg_low_devices_performance_class")) -> 0
                    ju.e0_2.S(b("ibg_average_devices_performance_class")) -> 1
                    ju.e0_2.S(b("ibg_high_devices_performance_class")) -> 2
                    else -> -1
                }
        }

        if (overrideClass > -1) {
            g(overrideClass)

            val overriddenAs = when (overrideClass) {
                0 -> "LOW"
                1 -> "AVERAGE"
                2 -> "HIGH"
                else -> "UNDEFINED"
            }
            qy0.e_2.U(
                    "BELMETOR-Core",
                    "Device class value has been overridden, Device class: " + overriddenAs
            )
            return true
        }
        return false
    }
}
