/*
 * Runs the action only after the delayer's await call returns.
 */
package app.player.ui

import app.lambdas2.Delayer

internal class SuspendedAction(private val delayer: Delayer, private val action: () -> Unit) {

    suspend operator fun invoke() {
        delayer.await()
        action()
    }
}
