/*
 * Supplies the client configuration as a NetworkFeatures built with SchemaMigration(14).
 * Dependencies later casts it back to NetworkFeatures.
 */
package app.concurrent

import app.network4.NetworkFeatures
import app.util5.SchemaMigration

/**
 * Factory for [NetworkFeatures].
 */
object ConfigurationFactory : () -> NetworkFeatures {

    override fun invoke(): NetworkFeatures = NetworkFeatures(
        encryptionManager = SchemaMigration(14)
    )
}
