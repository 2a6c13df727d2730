/*
 * Combines a DerivedFlow of the DefaultConfigProvider's configuration, the mutable configState
 * list and an AiIconPreviewProvider into one flow, shared in coroutineScope with one replayed
 * value.
 */
package app.events5

import app.config.ConfigProvider2
import app.config.DefaultConfigProvider
import app.flowcombine.CombinedFlow
import app.flowmap.DerivedFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.shareIn

class ConfigState(configProvider : ConfigProvider2, val coroutineScope : CoroutineScope) {
    val configState = MutableStateFlow<List<Any>>(emptyList())
    val sharedConfig : SharedFlow<*>
    init {
        // Throws ClassCastException for any other ConfigProvider2 implementation.
        val configuration = (configProvider as DefaultConfigProvider).configuration
        sharedConfig =
            CombinedFlow(DerivedFlow(configuration, 8), configState, AiIconPreviewProvider(3, 0, null), 6)
                .shareIn(coroutineScope, ni1.a2_2.b, 1)
    }

}
