package app.deeplink2

import android.os.Parcelable

/**
 * Where a deep link leads: a screen of the navigation graph, named by [resId], with the
 * arguments that each kind of destination carries.
 */
sealed class DeepLinkTarget : Parcelable {
    abstract val resId: Int
}
