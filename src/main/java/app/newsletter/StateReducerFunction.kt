/*
 * One reducer whose kind picks the change made to its input. Kind 0 replaces a newsletter web view
 * state with the default state, kinds 1 to 8 copy a podcast detail state, kinds 9 to 14 copy a
 * podcast home state, kinds 15 to 25 read or change other values, and kind 26 and above set an SDK
 * metrics state. The input is cast to the type its kind expects, so a value of the wrong type
 * throws ClassCastException.
 */
package app.newsletter

import androidx.lifecycle.a1
import app.navigation2.GenericError
import app.navigation2.PodcastDetailUiState
import app.navigation2.PodcastHomeViewModel
import app.navigation2.PodcastLoadingState
import app.navigation2.PodcastNoInternetState
import app.navigation2.PodcastShowViewModel
import app.navigation2.PodcastUIState
import app.podcast.ui.PodcastDetailsUiModel
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.metrics.SdkMetrics
import com.welredor.android.metrics.SdkState
import app.events5.v0
import mx.f_2
import project.serialization.d1_2
import app.viewmodel.c_2
import ou.b0_2
import ou.l0
import tu.b_2

class StateReducerFunction(val kind: Int) : Function1<Any?, Any?> {
	/**
	 * The view model is not kept: this constructor always selects kind 1, which replaces the
	 * podcast details.
	 */
	constructor(viewModel: PodcastShowViewModel) : this(1)

	override fun invoke(value: Any?): Any? {
		return when (kind) {
			0 -> {
				value as NewsletterWebViewUiState
				NewsletterWebViewDefaultState
			}
			1 -> (value as PodcastDetailUiState).copy(podcastDetails = PodcastDetailsUiModel("", "", "", emptyList()))
			2 -> (value as PodcastDetailUiState).copy(error = null)
			3 -> (value as PodcastDetailUiState).copy(error = null)
			4 -> (value as PodcastDetailUiState).copy(isNetworkError = false)
			5 -> (value as PodcastDetailUiState).copy(isLoading = true)
			6 -> (value as PodcastDetailUiState).copy(error = null)
			7 -> (value as PodcastDetailUiState).copy(isLoading = false)
			8 -> (value as PodcastDetailUiState).copy(isNetworkError = true)
			9 -> (value as PodcastUIState).copy(isFollowing = false)
			10 -> (value as PodcastUIState).copy(isFollowing = true)
			// Sets a generic error that carries the default state's error message, and also ends
			// any refresh in progress.
			11 -> (value as PodcastUIState).copy(
				contentState = GenericError(PodcastHomeViewModel.defaultState.errorMessage()),
				isRefreshing = false
			)
			12 -> (value as PodcastUIState).copy(contentState = PodcastLoadingState, isRefreshing = false)
			13 -> (value as PodcastUIState).copy(isRefreshing = true)
			14 -> (value as PodcastUIState).copy(contentState = PodcastNoInternetState)
			15 -> b_2(a1.c(value as c_2))
			16 -> (value as b0_2).b.c
			17 -> {
				(value as l0).c = true
				Unit
			}
			18 -> {
				val destination = value as b0_2
				val parent = destination.c
				// Returns the parent only when its g.b equals the destination's b.c, and returns
				// null when that check fails or there is no parent.
				if (parent != null && parent.g.b == destination.b.c) parent else null
			}
			19 -> {
				val destination = value as b0_2
				val parent = destination.c
				if (parent != null && parent.g.b == destination.b.c) parent else null
			}
			20 -> (value as SdkConfiguration).J.a
			21 -> (value as Pair<*, *>).second as d1_2
			22 -> (value as Pair<*, *>).second as d1_2
			23 -> (value as SdkConfiguration).J.a
			24 -> (value as Pair<*, *>).second as d1_2
			25 -> f_2((value as v0).b)
			26 -> (value as SdkMetrics).copy(state = SdkState.Running)
			27 -> (value as SdkMetrics).copy(state = SdkState.Idle)
			// Any kind above 28 or below 0 falls to the branch below and sets Idle, as kind 27
			// does.
			28 -> (value as SdkMetrics).copy(state = SdkState.Stopped(null))
			else -> (value as SdkMetrics).copy(state = SdkState.Idle)
		}
	}
}
