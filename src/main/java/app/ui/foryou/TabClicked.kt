package app.ui.foryou

/** The reader tapped the tab at [position] in the For You tab row. */
data class TabClicked(val position: Int) : ForYouAction()
