/*
 * Holds one Moshi adapter for host-app JSON, built once with default settings and shared.
 */
package app.error2

import com.welredor.android.internal.errorreporting.db.model.HostAppJsonAdapter
import com.squareup.moshi.Moshi

object HostAppAdapterHolder {
    val hostAppAdapter: HostAppJsonAdapter = HostAppJsonAdapter(Moshi.Builder().build())
}
