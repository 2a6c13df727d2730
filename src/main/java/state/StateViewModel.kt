/*
 * A Mavericks view model shared with the fragment's activity (the player, which every screen
 * shows), as `by stateViewModel()`.
 */
package state

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.activityViewModel

inline fun <T, reified VM : MavericksViewModel<S>, reified S : MavericksState> T.stateViewModel(): MavericksDelegateProvider<T, VM>
    where T : Fragment, T : MavericksView = activityViewModel()
