/*
 * Dispatches conductor steps: kind 0, the grace-timer callback, clears pendingTimer and requeues
 * itself as kind 1 on the data lane; kinds 1 and other run end-transaction modes 0 and 1 guarded.
 */
package app.crashes

internal class ConductorRunnable(private val conductor: SessionConductor, private val kind: Int) : Runnable {
  override fun run() {
    if (kind == 0) {
      conductor.pendingTimer = null
      conductor.dataLane.execute(ConductorRunnable(conductor, 1))
    } else if (kind == 1) {
      conductor.runGuarded(ConductorEndTransactionTask(conductor, 0))
    } else {
      conductor.runGuarded(ConductorEndTransactionTask(conductor, 1))
    }
  }
}
