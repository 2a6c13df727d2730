/*
 * Reads the network diagnostics switch through a flag delegate created once per instance.
 */
package diagnostics

import flags.FlagDelegate
import flags.FlagFactory

/**
 * Flag controlling the network diagnostics callback; enabled by default.
 */
internal class NetworkDiagnostics {

    private val networkDiagnosticsEnabledFlag: FlagDelegate<Boolean> =
        FlagFactory.create(
            defaultValue = true,
            name = "network_diagnostics_callback",
        )

    /**
     * Because of the delegation, each read goes through the flag delegate rather than a cached
     * field.
     */
    val networkDiagnosticsEnabled: Boolean by networkDiagnosticsEnabledFlag
}
