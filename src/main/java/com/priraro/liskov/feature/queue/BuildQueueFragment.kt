/*
 * Shows the build queue in a fragment that hosts Compose inside an inflated layout. onCreate
 * registers the fragment-scoped BuildQueueViewModel as a lifecycle observer and passes its one-off
 * actions, read through ComposeHostUtils, to handleOneOffActions. onCreateView inflates the layout
 * and wraps it in a binding that is held only while the view exists. It then renders
 * BuildQueueScreenRoute with the activity-scoped PlayerViewModel. Closing the screen pops the
 * navigation back stack.
 */
package com.priraro.liskov.feature.queue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.findNavController
import app.buildqueue.BuildQueueScreenRoute
import app.buildqueue.BuildQueueViewModel
import app.buildqueue.OneOffActionProperty
import app.collections.BaseComposeFragment
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.fragmentViewModel
import app.buildqueue.BuildQueueViewModelFactory
import app.databinding.ComposeHostView
import app.player.ui2.PlayerViewModel
import app.ui.theme.LiskovTheme
import com.priraro.lamarr.R
import javax.inject.Inject

class BuildQueueFragment : BaseComposeFragment(24), MavericksView {

    /**
     * Non-null only between onCreateView and onDestroyView, so the destroyed view hierarchy is not
     * kept alive by the fragment.
     */
    private var binding: ComposeHostView? = null

    @Inject
    lateinit var listProvider: BuildQueueViewModelFactory

    override fun getScreenName(): String = "com.priraro.liskov.feature.queue.BuildQueueFragment"

    private val viewModel: BuildQueueViewModel by fragmentViewModel()
    /**
     * Activity-scoped, so player state is shared with other fragments of the same activity and
     * outlives this fragment.
     */
    private val playerViewModel: PlayerViewModel by activityViewModel()

    override fun invalidate() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered here so the view model receives this fragment's lifecycle events.
        lifecycle.addObserver(viewModel)
        super.onCreate(savedInstanceState)
        viewModel.onEach(
            OneOffActionProperty.instance,
            UniqueOnly("play_action_key"),
            { it.handleOneOffActions(this) }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_build_queue, container, false)
        // The layout must contain compose_view; if it is missing, creation fails with an exception
        // naming that resource.
        val composeView = view.findViewById<ComposeView>(R.id.compose_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.compose_view)
            )
        binding = ComposeHostView(view as FrameLayout, composeView)
        composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { renderTheme(composeView) }
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    @Composable
    private fun renderTheme(composeView: ComposeView) {
        LiskovTheme {
            renderScreen(composeView)
        }
    }

    @Composable
    private fun renderScreen(composeView: ComposeView) {
        // findNavController looks up from the ComposeView to the nearest NavController, so going
        // back pops the graph that hosts this fragment.
        BuildQueueScreenRoute(playerViewModel, { composeView.findNavController().popBackStack() })
    }

    companion object
}
