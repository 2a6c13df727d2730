package app.sdk

import kotlin.text.StringsKt

/**
 * Filters out frames whose class name matches "IBGDiagnostics".
 */
val DiagnosticsFilter: (StackTraceElement) -> Boolean = { stackTraceElement ->
    !StringsKt.J(stackTraceElement.className, "IBGDiagnostics", false)
}
