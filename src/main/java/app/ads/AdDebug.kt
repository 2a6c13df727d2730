/*
 * Written from its caller (ads/compose/AdSlotComposableKt.kt, which lets a loaded ad open its
 * custom targeting in a dialog when this is on): whether ad debugging is on, as the remote config
 * flag ADS_KVP_DEBUG_DIALOG_ENABLED of the app's graph says (off where the app has no graph).
 */
package app.ads

import android.app.Application
import android.content.Context
import app.di2.ViewModelGraph
import app.remoteconfig3.RemoteConfigService
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey

suspend fun Context.isAdDebugEnabled(): Boolean {
    val graph = (applicationContext as? Application)?.let { ViewModelGraph.of(it) } ?: return false
    return graph.get<RemoteConfigService>().isEnabled(RemoteConfigKey.ADS_KVP_DEBUG_DIALOG_ENABLED)
}
