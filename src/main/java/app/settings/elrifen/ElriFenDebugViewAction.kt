/*
 * What the ElriFen debug screen asks of its view model: copy the shown profile id.
 */
package app.settings.elrifen

sealed class ElriFenDebugViewAction {
    /** The copy button was tapped. */
    data object CopyProfileIdToClipboard : ElriFenDebugViewAction()
}
