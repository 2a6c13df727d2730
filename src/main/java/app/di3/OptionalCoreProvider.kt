/*
 * Creates a SessionMetadataDao around LocalStore's instance, or around null when fetching that
 * instance throws any Exception.
 */
package app.di3

import app.fallback.LocalStore
import norlavo.SessionMetadataDao

object OptionalCoreProvider : () -> SessionMetadataDao {
    override fun invoke(): SessionMetadataDao {
        return SessionMetadataDao(try {
            LocalStore.getInstance()
        } catch (e: Exception) {
            null
        })
    }
}
