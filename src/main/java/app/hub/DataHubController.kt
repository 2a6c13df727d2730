/*
 * Keeps a readiness flag per data set and, once every flag is true, schedules one hub cleansing
 * and clears all flags.
 */
package app.hub

import app.wrapper.TypedWrapper
import datahub.DataHub
import executors.TaskExecutor
import reporting.ResultReports
import tasks.HubRunnable

internal class DataHubController(
    val executor: TaskExecutor,
    val dataHub: TypedWrapper<DataHub>,
) {
    val dataSets = LinkedHashMap<Int, Boolean>()

    fun cleanse() {
        val result = runCatching {
            // Cleansing runs only once every tracked data set is ready for it
            if (dataSets.all { it.value }) {
                val cleansing = runCatching {
                    val hub = dataHub.target
                    hub.executor.execute("dh-controller-exec", HubRunnable(hub, 23))
                }
                ResultReports.report(6, cleansing, "Error while cleansing data hub.", null)
                // Runs even when scheduling failed, because that failure is caught above; setting
                // existing keys is not a structural change, so this loop does not throw.
                dataSets.forEach { (set, _) -> dataSets[set] = false }
            }
        }
        ResultReports.report(6, result, "Couldn't cleanse", null)
    }
}
