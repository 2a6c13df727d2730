/*
 * Shows a podcast show's detail page, with Compose content inside a view-binding layout. The
 * detail view model gets its owner and factory from producer objects, while the player view model
 * comes from the state view model delegate. onCreateView tracks the detail model, keeps the
 * binding and renders the screen route inside a snackbar provider, passing the current width size
 * class and the callbacks. onViewCreated starts a view-state collector and a collector tied to the
 * podcast detail back stack entry. Both run on the view lifecycle scope, so they stop when the
 * view is destroyed and restart when it is recreated.
 */
package com.priraro.liskov.feature.podcasts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.collections.BaseComposeFragment
import callbacks.FragmentCallback
import collectors.ViewStateCollector
import com.priraro.lamarr.R
import com.priraro.lamarr.databinding.FragmentPodcastDetailBinding
import app.player.ui2.PlayerViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import factories.DetailViewModelFactoryProducer
import kotlinx.coroutines.launch
import owners.ViewModelOwnerProducer
import app.navigation4.PodcastDetailCallback
import app.navigation4.PodcastDetailCollector
import app.navigation4.PodcastShowViewModel
import app.podcasts.ui.PodcastDetailScreenRoute
import app.theme.widthClass
import compose.provider.SnackbarProvider
import com.airbnb.mvrx.MavericksView
import state.stateViewModel
import views.ComposeViewCallback

@Instrumented
internal class PodcastDetailFragment : BaseComposeFragment(16), MavericksView {

	/**
	 * Non-null only between onCreateView and onDestroyView, so the fragment holds no views once
	 * its view is gone.
	 */
	private var binding: FragmentPodcastDetailBinding? = null

	val detailViewModel: PodcastShowViewModel by viewModels(
		ownerProducer = ViewModelOwnerProducer(this, 7),
		factoryProducer = DetailViewModelFactoryProducer(this, 20),
	)
	val playerViewModel: PlayerViewModel by stateViewModel()

	/** Inflates the Fragment view */
	@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// Reading the delegate here creates the detail model on first access, before the Compose
		// content uses it.
		viewModelTracker.track(detailViewModel)
		return FragmentPodcastDetailBinding.inflate(inflater, container, false).apply {
			binding = this
			this.composeView.apply {
				setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
				setContent {
					// Read inside the composition, so a change in window width recomposes the
					// route with the new size class.
					val windowSizeClass = calculateWindowSizeClass(requireActivity()).widthSizeClass
					SnackbarProvider {
						PodcastDetailScreenRoute(
							windowSizeClass.widthClass,
							detailViewModel,
							playerViewModel,
							PodcastDetailCallback(this@PodcastDetailFragment, 0),
							PodcastDetailCallback(this@PodcastDetailFragment, 1),
							ComposeViewCallback(this, 2),
							FragmentCallback(this@PodcastDetailFragment, 14),
						)
					}
				}
			}
		}.root
	}

	/** Clears the view binding when the view is destroyed */
	override fun onDestroyView() {
		binding = null
		super.onDestroyView()
	}

	/** Initializes the fragment view */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// Tied to the view lifecycle, so the collector is cancelled with the view and not
		// duplicated across view recreations.
		viewLifecycleOwner.lifecycleScope.launch(block = ViewStateCollector(this, null, 11))

		listenForPodcastSlugNavArg()
	}

	/**
	 * Launches the collector bound to the podcast detail back stack entry.
	 */
	private fun PodcastDetailFragment.listenForPodcastSlugNavArg() {
		val navController = findNavController()
		// getBackStackEntry throws if the podcast detail destination is not on the back stack, so
		// this must run while that entry exists. Only the entry's id is passed to the collector.
		val entry = navController.getBackStackEntry(R.id.navigationPodcastDetail).id
		viewLifecycleOwner.lifecycleScope.launch(block = PodcastDetailCollector(this, navController, entry, 1))
	}

	override fun invalidate() {}
}
