/*
 * Bundles the query cache's dependencies (state subject, config provider, error reporter, DAO,
 * logger and current-time function) and exposes each one unchanged as a read-only property.
 */
package app.query.cache

import kotlin.jvm.functions.Function0

class QueryCacheDeps(
    queryStateObservable: io.reactivex.subjects.b_2<*>,

    configProvider: i51.a_2,

    errorReporter: q51.a_2,

    dao: p61.b_2,

    logger: g61.d_2,

    currentTimeFunc: Function0<*>,
) {
    val queryState = queryStateObservable
    val configProvider = configProvider
    val errorReporter = errorReporter
    val cacheDao = dao
    val logger = logger
    val currentTimeFunc = currentTimeFunc
}
