/*
 * Plain holder of the identify API, alias DAO, user-ID storage, error handler, logger, debug
 * recorder and coroutine scope. IdentifyResultHandler reads its storage, logger and scope.
 */
package app.analytics6

import aliasdb.AliasDao

import com.welredor.android.identify.api.IdentifyApi

import debug.DebugActionRecorder

import kotlinx.coroutines.CoroutineScope

import app.logging.Logger

import network.NetworkErrorHandler

class IdentifyRepository(
        val api: IdentifyApi,
        val dao: AliasDao,
        val userIdStorage: UserIdStorage,
        val networkErrorHandler: NetworkErrorHandler,
        val logger: Logger,
        val debugActionRecorder: DebugActionRecorder,
        val scope: CoroutineScope
)
