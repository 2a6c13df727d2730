package app.weekly

/**
 * Event carrying the edition part whose delete action was clicked.
 */
data class ManageDeleteClicked(val component: EditionPart) : ContentEvent()
