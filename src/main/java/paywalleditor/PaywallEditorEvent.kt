/*
 * A one-off event of the paywall editor debug page, which its fragment carries out: leave the
 * page (Back), or share a config's text through the system chooser (Share).
 */
package paywalleditor

sealed class PaywallEditorEvent {
    object Back : PaywallEditorEvent()

    data class Share(val text: String) : PaywallEditorEvent()
}
