package app.ui.foryou

/**
 * Action for deep link navigation.
 */
data class DeepLinkNavigation(val tabName: String) : ForYouAction()
