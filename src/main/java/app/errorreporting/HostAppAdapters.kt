/*
 * Keeps one HostAppJsonAdapter instance, created when the object is first accessed.
 */
package app.errorreporting

import com.google.android.gms.internal.ads.zc_2
import com.welredor.android.internal.errorreporting.db.model.HostAppJsonAdapter
import com.squareup.moshi.l0

internal object HostAppAdapters {
  val hostAppJsonAdapter = HostAppJsonAdapter(l0(zc_2(1)))
}
