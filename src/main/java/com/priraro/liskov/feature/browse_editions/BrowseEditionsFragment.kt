/*
 * Shows the editions browser through a view-binding layout whose Compose view renders
 * BrowseEditionsScreenRoute. onCreateView first registers the fragment-scoped
 * weeklyEditionsViewModel, then inflates the binding and sets the Compose content. The route's
 * navigation callbacks go to navigateToEdition and navigateUp. The binding is held only between
 * onCreateView and onDestroyView. browseViewModel takes its store and extras from the activity but
 * its factory from the fragment.
 */
package com.priraro.liskov.feature.browse_editions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.collections.BaseComposeFragment
import browse.BrowseViewModel
import com.priraro.lamarr.databinding.FragmentBrowseEditionsBinding
import com.newrelic.agent.android.instrumentation.Instrumented
import app.logging.Logger3 as DebugLog
import app.ui.theme.LiskovTheme
import androidx.lifecycle.ViewModelLazy
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.compose.mavericksViewModel
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.navigation.fragment.findNavController
import app.editions3.BrowseEditionsScreenRoute
import app.editions3.WeeklyEditionsViewModel

@Instrumented
class BrowseEditionsFragment : BaseComposeFragment(26), MavericksView {
    // Store and creation extras come from the lazily resolved owner
    private val browseViewModel : BrowseViewModel by run {
        // This lazy uses the default synchronized mode and calls requireActivity only on first
        // access, so the view model must not be read before the fragment is attached.
        val owner = lazy { requireActivity() }
        ViewModelLazy(
            BrowseViewModel::class,
            { owner.value.viewModelStore },
            { defaultViewModelProviderFactory },
            { owner.value.defaultViewModelCreationExtras }
        )
    }
    private val weeklyEditionsViewModel : WeeklyEditionsViewModel by fragmentViewModel()
    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    private var binding: FragmentBrowseEditionsBinding? = null

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registering reads the delegate, so the view model exists before inflation and before any
        // content is composed.
        viewModelRegistry.track(weeklyEditionsViewModel)
        binding = FragmentBrowseEditionsBinding.inflate(inflater, container, false)
        val root = binding!!.root

        // With a default, getString returns an empty string when the key is absent; the result is
        // null only when there are no arguments, and the log then prints an empty string. The id
        // is only logged.
        val editionId = arguments?.getString("key-current-edition-id", "")
        DebugLog.logger.debug("Current edition id ${editionId ?: ""}")

        val composeView = binding!!.composeView
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        composeView.setContent {
            LiskovTheme {
                val windowSize = calculateWindowSizeClass(requireActivity()).widthSizeClass
                // Resolved inside composition by mavericksViewModel, separately from the
                // weeklyEditionsViewModel delegate.
                val viewModel: WeeklyEditionsViewModel = mavericksViewModel()
                BrowseEditionsScreenRoute(
                    weeklyEditionsViewModel = viewModel,
                    windowSize = windowSize,
                    onNavigateToEdition = ::navigateToEdition,
                    onNavigateUp = ::navigateUp
                )
            }
        }

        return root
    }

    /**
     * Hands the chosen edition (its tegId, else its id) back to the weekly tab, which loads it
     * when it shows again (it reads "downloaded_edition_id" from its back stack entry), and closes
     * the list.
     */
    private fun navigateToEdition(editionId: String) {
        val navController = findNavController()
        navController.previousBackStackEntry?.savedStateHandle?.set("downloaded_edition_id", editionId)
        navController.popBackStack()
    }

    private fun navigateUp() {
        findNavController().navigateUp()
    }

    companion object {}


    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the inflated view hierarchy so it is not kept beyond the
        // view's lifecycle.
        binding = null
    }

    /**
     * Does nothing on state invalidation; the UI is driven by the Compose content.
     */
    override fun invalidate() {}
}
