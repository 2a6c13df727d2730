/*
 * Maps an integer case index onto one of four Delayer calls; any index not listed falls back to
 * updating the ready-to-gift snapshot.
 */
package gifting

import app.lambdas2.Delayer

// Runs the suspending step of the use case selected by caseIndex.
internal suspend fun runGiftCase(caseIndex: Int, useCase: Delayer)
{
    when(caseIndex)
    {
        0, 7, 9, 16, 18 ->
            useCase.checkScheduledNotifications()

        1, 2, 3, 4, 5, 11, 13, 15, 20 ->
            useCase.updateReadyToGiftSnapshot()

        // Case 6 alone checks useForcedUpdate, forcing an update when set and otherwise behaving
        // like the default.
        6               ->
            when { useCase.useForcedUpdate -> useCase.forceUpdate(); else -> useCase.updateReadyToGiftSnapshot() }

        8, 14, 17       ->
            useCase.refreshCurrentStatus()

        10, 12, 19      ->
            useCase.forceUpdate()

        else -> useCase.updateReadyToGiftSnapshot()
    }
}
