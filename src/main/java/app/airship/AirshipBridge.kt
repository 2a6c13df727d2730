/*
 * Builds a named request with its value and optional code, lets the extras extend it, and runs it
 * with the callback; get returns UAirship.i().
 */
package app.airship

import android.webkit.WebView
import app.inject.Provider
import app.ui.BuilderExtender
import app.values.RequestValue
import com.google.android.gms.internal.ads.o90_2
import com.urbanairship.UAirship

object AirshipBridge : BackIconButtonPreviews, Provider {
    override fun dispatch(name: String, value: RequestValue, integer: Int?, extras: o90_2?, callback: RequestCallback?) {
        var builder = CollectionsListBuilder.create(name)
        builder.setValue(value)
        if (integer != null) builder.code = integer
        if (extras != null) {
            // A null result from extend keeps the first builder; if extras.c or extras.b have
            // other types, the casts throw.
            val builder1 = (extras.c as BuilderExtender).extend(builder, extras.b as WebView)
            if (builder1 != null) builder = builder1
        }
        builder.run(callback)
    }

    override fun get(): Any? {
        return UAirship.i()
    }

}
