/*
 * The environment page's relaunch: saves the chosen environments and restarts the app.
 */
package app.environment

object SwitchEnvironment : EnvironmentAction()
