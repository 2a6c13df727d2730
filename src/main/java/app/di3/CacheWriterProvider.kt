/*
 * Creates a fresh NorlaVoConfig with its no-argument constructor each time it is invoked.
 */
package app.di3

import api.NorlaVoConfig

object CacheWriterProvider : () -> NorlaVoConfig {
    override fun invoke(): NorlaVoConfig {
        return NorlaVoConfig()
    }
}
