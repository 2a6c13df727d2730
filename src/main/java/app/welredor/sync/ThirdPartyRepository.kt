/*
 * Bundles the event store and the session, client-info, config and error-reporting dependencies
 * with two subjects. ThirdPartyEventRelay feeds pairSubject, and ThirdPartyEventMapper filters and
 * reads from it.
 */
package app.welredor.sync

import reporting.ErrorReporter
import app.config.ConfigProvider
import app.events5.SessionManager2
import app.media.callback.ClientInfoBuilder
import storage.EventStoreBase

class ThirdPartyRepository(
    val eventDao: EventStoreBase,
    val sessionIdProvider: SessionManager2,
    val clientContextProvider: ClientInfoBuilder,
    val configProvider: ConfigProvider,
    val errorReporter: ErrorReporter
) {
    val eventSubject = io.reactivex.subjects.d_2()
    val pairSubject = io.reactivex.subjects.b_2()
}
