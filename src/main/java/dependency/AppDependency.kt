/*
 * The app-wide dependencies that the home's host is handed (it stood nowhere; the host's injected
 * field names it and calls nothing on it).
 */
package dependency

import javax.inject.Inject

class AppDependency @Inject constructor()
