/*
 * Holds an executor and an AppFlowHandler with a mutable isRunning flag, starting false.
 */
package app.session3

import handler.AppFlowHandler
import java.util.concurrent.ExecutorService

class SessionTaskRunner(
    val executor: ExecutorService,
    val handler: AppFlowHandler,
) {
    var isRunning = false

}
