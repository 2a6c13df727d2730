/*
 * Function object that returns the SessionRecordCache object itself when invoked.
 */
package app.holder2

import app.records.SessionRecordCache

object SessionRecordLambda : () -> Any {

    override fun invoke(): Any {
        return SessionRecordCache
    }

}
