package app.ui.foryou

/** The reader tapped the For You item of the bottom bar while the screen was already shown. */
object ReselectCurrentTab : ForYouAction()
