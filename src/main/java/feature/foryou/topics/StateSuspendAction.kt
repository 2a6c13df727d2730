/*
 * Calls setUp on the given state from a suspending caller.
 */
package feature.foryou.topics

import app.helpers2.setUp
import hl.w0

suspend fun StateSuspendAction(
    state: w0,
) {
    state.setUp()
}
