/*
 * Holds the DiagnosticsDatabase instance that CustomTraceStore reads trace attributes through.
 */
package app.tracing3

import storage.DiagnosticsDatabase

class AttributesDBHelper {

    val database: DiagnosticsDatabase = DiagnosticsDatabase.getInstance()
}
