/*
 * Returns one value picked by an integer kind. Kinds 0 to 10 return static calls on Sourcepoint
 * consent models or Glide. Kind 11 builds a log writer, and any other kind returns Unit.
 */
package consent.supplier2

import app.logs.LogLambda
import app.logwriter.ReflectiveLogWriter
import app.platform.PlatformRegistry
import app.platformimpl.AndroidPlatform
import com.bumptech.glide.d_2
import com.google.android.material.datepicker.k_2
import com.sourcepoint.mobile_core.models.consents.SPUserData
import com.sourcepoint.mobile_core.models.consents.State
import com.sourcepoint.mobile_core.models.consents.USNatConsent
import com.sourcepoint.mobile_core.models.consents.UserConsents

class ConsentValueSupplier(val kind: Int) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> SPUserData.e()
            1 -> SPUserData.a()
            2 -> SPUserData.d()
            3 -> State.GlobalCmpState.GlobalCmpMetaData.a()
            4 -> State.PreferencesState.PreferencesMetaData.a()
            5 -> State.USNatState.UsNatMetaData.a()
            6 -> USNatConsent.a()
            7 -> USNatConsent.b()
            8 -> UserConsents.b()
            9 -> UserConsents.a()
            10 -> d_2.u()
            11 -> {
                val fallback = LogLambda(22)
                // Kind 11 always passes something to k_2. That is LogLambda(22) when
                // android.util.Log cannot be loaded or the platform is not Android, and a
                // ReflectiveLogWriter otherwise.
                val logClass = try {
                    Class.forName("android.util.Log")
                } catch (e: ClassNotFoundException) {
                    // This return leaves invoke at once, so the platform check below runs only
                    // after the Log class was found.
                    return k_2(fallback)
                }
                // android.util.Log is only used when running on the Android platform
                if (PlatformRegistry.instance().platform() !is AndroidPlatform) {
                    k_2(fallback)
                } else {
                    // The writer gets both the loaded Log class and the same fallback.
                    k_2(ReflectiveLogWriter(logClass, fallback))
                }
            }
            else -> Unit
        }
    }
}
