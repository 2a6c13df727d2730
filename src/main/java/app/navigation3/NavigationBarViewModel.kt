/*
 * The bottom bar's view model goes by this name in the screens that read it; it is
 * app.dispatch19.HomeNavViewModel.
 */
package app.navigation3

typealias NavigationBarViewModel = app.dispatch19.HomeNavViewModel
