/*
 * Holds the DiagnosticsDatabase instance that CustomTraceStore uses for the custom traces table.
 */
package app.tracing3

import storage.DiagnosticsDatabase

class TracesDBHelper {

    val database: DiagnosticsDatabase = DiagnosticsDatabase.getInstance()
}
