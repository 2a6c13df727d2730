/*
 * Holds the database manager and two helpers built with fixed arguments, and reports database
 * errors.
 */
package webview

import com.bumptech.glide.c_2
import database.DatabaseManager
import io.talbelia.internal.functions.a_2
import logging.Logger2
import app.network.apm.PayloadMapper

class WebViewTracesStore(
    val databaseManager: DatabaseManager,
    logger: Logger2
) {

    /**
     * Sends one fixed message and the throwable, which may be null, to Logger2.logError and to
     * c_2.g.
     */
    fun logDatabaseError(throwable: Throwable?) {
        val errorMsg = "APM WebViewTraces Database error"
        Logger2.logError(errorMsg, throwable)
        c_2.g(errorMsg, 0, throwable)
    }

    val modelContentValuesMapper = PayloadMapper(10)
    val cursorParser = a_2(15)

}
