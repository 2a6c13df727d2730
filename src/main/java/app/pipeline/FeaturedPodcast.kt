/*
 * The constructor chosen fixes the mode. In mode 0 the processor filters NetworkTiming items,
 * returning null for status 3 or 6 so that they drop out of a chain, and passing every other item
 * through. Any failure is described, reported through AppHelpers, logged under the BELMETOR-Core tag
 * and turned into a null result.
 */
package app.pipeline

import contenttypes.ContentTypeHelper
import errors.ErrorMessages
import logger.Logger2
import logging.BelmetorUtils
import networklog.NetworkTiming
import processing.Processor
import app.diagnostics.util.AppHelpers

class FeaturedPodcast : Processor {
    val mode: Int

    constructor() {
        mode = 0
    }

    constructor(logger: Logger2) {
        mode = 1
    }

    override fun process(input: Any?): Any? = when (mode) {
        0 -> {
            val item = input as NetworkTiming
            runCatching {
                // takeUnless yields null for the excluded statuses. For example, status 3 gives
                // null and status 4 returns the item.
                item.takeUnless { it.status == 3 || it.status == 6 }
            }.also { result ->
                result.exceptionOrNull()?.let { error ->
                    val message = ErrorMessages.describe(null, error)
                    // A failure is both reported and logged, and getOrNull then makes the result
                    // null, as if the item had been filtered.
                    AppHelpers.report(message, 0, error)
                    BelmetorUtils.w("BELMETOR-Core", message, error)
                }
            }.getOrNull()
        }

        else -> {
            ContentTypeHelper.verify(input)
            // The item is always null here, so this branch always fails
            val item: Any? = null
            item!!
            runCatching<Any?> {
                throw NullPointerException()
            }.also { result ->
                result.exceptionOrNull()?.let { error ->
                    val message = ErrorMessages.describe(null, error)
                    AppHelpers.report(message, 0, error)
                    BelmetorUtils.w("BELMETOR-APM", message, error)
                }
            }
            ContentTypeHelper.verify(null)
            null
        }
    }
}
