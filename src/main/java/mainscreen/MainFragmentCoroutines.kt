/*
 * The coroutines that MainFragment starts once its view exists; [kind] picks which:
 * 0 - (fragment scope) each deep link route that the main activity's view model publishes is
 *     handled, while the app runs;
 * 2 - the navigation bar's commands open their tab;
 * 3 - a snackbar message is cleared again after four seconds;
 * 5 - once the bottom bar has its first layout, its sizes are recorded.
 */
package mainscreen

import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import app.dispatch19.NavigateToDestination
import app.helpers2.AppHelpers
import com.priraro.liskov.feature.main.MainFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

class MainFragmentCoroutines(
    private val fragment: MainFragment,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> fragment.getMainNavViewModel().deepLinkFlow.collect { route ->
                if (route != null) fragment.handleRoute(route, false)
            }
            2 -> fragment.getNavigationViewModel().eventFlow.collect { command ->
                if (command is NavigateToDestination) {
                    val navController = fragment.navController ?: return@collect
                    val arguments = command.mapArgs?.let { args -> bundleOf(*args.toList().toTypedArray()) }
                    AppHelpers.navigateToTab(navController, command.destinationId, arguments)
                }
            }
            3 -> fragment.snackbarState.message.collectLatest { message ->
                if (message != null) {
                    delay(4_000)
                    fragment.snackbarState.message.value = null
                }
            }
            else -> fragment.binding?.bottomNav?.doOnLayout { fragment.updateBottomNavLayout() }
        }
    }
}
