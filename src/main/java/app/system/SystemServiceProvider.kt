/*
 * Resolves a platform object from a lazily held Context, with kind selecting the object. Kind 0
 * gives the activity manager, 1 the connectivity manager, 2 the external cache directory, and any
 * other kind the telephony manager.
 */
package app.system

import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import app.error2.LazyValue
import com.google.firebase.messaging.r_2

class SystemServiceProvider(
    val contextHolder: r_2,
    val kind: Int
) : Function0<Any?> {
    /**
     * Every branch casts contextHolder.a_3 to LazyValue and reads its value. A null Context throws
     * NullContextException, while a service of an unexpected type yields null through as?.
     */
    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                ((contextHolder.a_3 as LazyValue<*>).value as Context?
                    ?: throw NullContextException())
                    .getSystemService("activity") as? ActivityManager
            }

            1 -> {
                ((contextHolder.a_3 as LazyValue<*>).value as Context?
                    ?: throw NullContextException())
                    .getSystemService("connectivity") as? ConnectivityManager
            }

            // Android returns null for the external cache directory when shared storage is
            // unavailable, so this branch can also yield null.
            2 -> {
                ((contextHolder.a_3 as LazyValue<*>).value as Context?
                    ?: throw NullContextException())
                    .externalCacheDir
            }

            else -> {
                ((contextHolder.a_3 as LazyValue<*>).value as Context?
                    ?: throw NullContextException())
                    .getSystemService("phone") as? TelephonyManager
            }
        }
}
