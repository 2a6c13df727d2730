/*
 * Filters request data items. The no-argument instance drops items whose id is 3 or 6 by returning
 * null and passes all others through; an error is reported and also yields null. The instance
 * built with a logger never returns a value.
 */
package app.network.sanitize

import android.support.v4.media.session.BelmetorHelpers
import app.apm.TypeGuards
import app.error2.CoreUtils
import app.network7.RequestData
import callbacks.Transformer
import com.bumptech.glide.NonFatalReporter
import logging.Logger2

class StatusFilter private constructor(
    val kind: Int,
) : Transformer {

    constructor() : this(0)

    constructor(logger: Logger2) : this(1)

    override fun transform(item: Any?): Any? {
        if (kind == 0) {
            val log = item as RequestData
            return runCatching {
                // An id of 3 gives null; an id of 4 returns the same item.
                log.takeUnless { it.id == 3 || it.id == 6 }
            }.getOrElse { error ->
                val message = CoreUtils.errorMessage(null, error)
                NonFatalReporter.reportNonFatal(message, 0, error)
                BelmetorHelpers.logErrorWithThrowable(
                    tag = "BELMETOR-Core",
                    message = message,
                    throwable = error,
                )
                null
            }
        }

        // The item is rejected before any processing.
        TypeGuards.requireNoInstance(item)
        // If the guard returns, this throw still ends the call, so this path never yields an item.
        throw NullPointerException("item")
    }
}
