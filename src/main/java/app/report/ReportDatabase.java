/*
 * Adds nothing to EngineCallbacks; every behavior comes from the superclass.
 */
package app.report;

import app.engine.EngineCallbacks;

public final class ReportDatabase extends EngineCallbacks {
}
