/*
 * Runs ConductorLambda with the same timestamp under runGuarded: kind 0 selects the timeout mode,
 * any other kind the deadline mode.
 */
package app.crashes

internal class ConductorTaskRunnable(private val conductor: SessionConductor, private val timestampMs: Long, private val kind: Int) : Runnable {
  override fun run() {
    if (kind == 0) {
      conductor.runGuarded(ConductorLambda(conductor, timestampMs, 0))
    } else {
      conductor.runGuarded(ConductorLambda(conductor, timestampMs, 1))
    }
  }
}
