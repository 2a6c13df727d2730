package screen

import analytics.ScreenName
import androidx.fragment.app.Fragment
import app.di2.ViewModelGraph
import app.navigation.state.ScreenManager

/**
 * Tells the app's screen manager that [screenName] is shown now. Null is the screen going away:
 * the manager keeps no screen to clear, so nothing is sent.
 */
fun Fragment.setScreen(screenName: ScreenName?) {
    if (screenName == null) return
    val graph = ViewModelGraph.of(requireActivity().application) ?: return
    graph.get<ScreenManager>().trackScreen(screenName.pageName, screenName.domain)
}
