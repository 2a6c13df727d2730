package app.envelope

import app.diagnostics5.LogType

/** Selects the type name of a [LogType]. */
object KeyedValueSelector : Function1<LogType, String> {
    /**
     * Returns typeName exactly as stored, with no trimming or fallback.
     */
    override fun invoke(logType: LogType): String = logType.typeName
}
