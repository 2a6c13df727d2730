/*
 * Sends the app's foreground and background changes to the player, told whether the global player
 * is on.
 */
package appstate

fun interface BroadcastAppStateEventUseCase {
    suspend operator fun invoke(isGlobalLaunchEnabled: Boolean)
}
