/*
 * Function object that returns the ErrorReporter object itself when invoked.
 */
package app.holder2

import app.errors.ErrorReporter

object ErrorReporterLambda : () -> Any {

    override fun invoke(): Any {
        return ErrorReporter
    }

}
