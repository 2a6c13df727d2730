/*
 * Opens the private "IB_Encryption" preferences once, from the Application held by TaggedHolder,
 * and keeps a single editor. Both stay null if no Application is available when the object
 * initializes.
 */
package app.storage2

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.wrappers.TaggedHolder

internal object EncryptedPreferences {

    @JvmField
    val prefs: SharedPreferences? = (TaggedHolder.instance?.value as Application?)
        ?.getSharedPreferences("IB_Encryption", Context.MODE_PRIVATE)

    @JvmField
    val editor: SharedPreferences.Editor? = prefs?.edit()
}
