package app.weekly

/**
 * Event carrying the Component whose delete action was clicked.
 */
data class ManageDeleteClicked(val component: Component) : ContentEvent()
