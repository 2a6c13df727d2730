/*
 * Holds the AAID, config, session, error and logging collaborators for identity setup. Its
 * completeAaidSetup, static for Java through JvmStatic, records the "aaid" alias update in the
 * given EventStore.
 */
package app.analytics6

import ads.AaidProvider

import core.SessionIdProvider

import errors.ErrorReporter

import io.reactivex.Completable

import app.logging.Logger

import app.provider2.ConfigProvider

class IdentityBootstrap(
        private val aaidProvider: AaidProvider,
        private val configProvider: ConfigProvider,
        private val sessionIdProvider: SessionIdProvider,
        private val errorReporter: ErrorReporter,
        private val logger: Logger
) {
        companion object {
                @JvmStatic
                fun completeAaidSetup(storage: EventStore) {
                        AliasStorageHelper.updateAlias(storage, "aaid")
                        Completable.complete()
                }
        }
}
