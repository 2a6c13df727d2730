/*
 * Hands the given state to AppUtils.process from a suspend context.
 */
package app.insider2

import app.util6.AppUtils

suspend fun runSuspendTask(state: hl.x0_2) {
    AppUtils.process(state)
}
