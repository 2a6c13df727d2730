/*
 * Fragment that hosts the vertical video player. onCreate copies launch arguments into the view
 * model and builds the carousel adapter. onCreateView checks for the required views and starts the
 * Compose route. onViewCreated attaches the pager and swipe-dismiss callbacks, and onDestroyView
 * detaches them. Rendering goes through invalidate, which reads view model state via
 * ComposeHostUtils.
 */
package app.video.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.collections.BaseComposeFragment
import com.priraro.lamarr.R
import com.priraro.liskov.core.ui.helper.SwipeDismissLayout
import app.continuelistening.ActionHandler
import app.diagnostics.BelmetorDiagnosticsDatabase
import kotlinx.coroutines.launch
import app.explore.navigation.ViewModelClassLambda
import app.ui.theme.LiskovTheme

class VerticalVideoPlayerFragment : BaseComposeFragment(10), MavericksView {

    /**
     * Created lazily on first access through the shared ComposeHostUtils delegate factory.
     */
    private val videoPlayerViewModel: VerticalVideoViewModel by fragmentViewModel(
        VerticalVideoViewModel::class,
        ViewModelClassLambda(VerticalVideoViewModel::class),
    )

    /**
     * Non-null only between onCreateView and onDestroyView; every !! access relies on that window.
     */
    internal var binding: BelmetorDiagnosticsDatabase? = null
    private lateinit var pagerAdapter: VideoCarouselAdapter

    /**
     * Read once in onCreate from isScrubBarEnabled and passed to the Compose route.
     */
    private var isFullscreen = false

    override fun onCreate(bundle: Bundle?) {
        // Tracking runs before the arguments are applied, and this first access also triggers the
        // lazy view model creation.
        viewModelTracker.trackInitial(videoPlayerViewModel)

        // Without arguments, view model fields stay untouched. With arguments, a missing video id
        // list becomes an empty playlist and missing ints read as 0.
        arguments?.apply {
            videoPlayerViewModel.deepLinkVideoKey = getString("playlist_id")
            videoPlayerViewModel.playlist = getStringArrayList("video_ids") ?: emptyList()
            videoPlayerViewModel.selectedIndex = getInt("init_position")
            videoPlayerViewModel.sourceType = getString("collection_type")
            videoPlayerViewModel.shelfId = getString("collection_title")
            videoPlayerViewModel.initialIndex = getInt("collection_position")

            // Deep-link keys are copied only when this flag is set.
            if (getBoolean("is_deep_link")) {
                videoPlayerViewModel.playlistKey = getString("playlist_key")
                videoPlayerViewModel.videoKey = getString("video_key")
            }
        }

        // The adapter must exist before onViewCreated registers its page change listener.
        pagerAdapter = VideoCarouselAdapter(
            videoPlayerViewModel
        )
        isFullscreen = videoPlayerViewModel.isScrubBarEnabled()
        super.onCreate(bundle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val fragmentView = inflater.inflate(R.layout.fragment_vertical_video, container, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.composeView

        // Each lookup sets id first, so the exception below names whichever required view was
        // missing.
        val rpm = ViewBindings.findChildViewById<ComposeView>(fragmentView, id)
        if (rpm != null) {
            id = R.id.container
            if (ViewBindings.findChildViewById<ConstraintLayout>(fragmentView, id) != null) {
                id = R.id.pager
                val confirmationDialogConstructryMap = ViewBindings.findChildViewById<ViewPager2>(fragmentView, id)
                if (confirmationDialogConstructryMap != null) {
                    binding = BelmetorDiagnosticsDatabase(
                        2,
                        rpm, confirmationDialogConstructryMap,
                        fragmentView as SwipeDismissLayout
                    )

                    (binding!!.secondary as ViewPager2).setPadding(
                        0,
                        0,
                        0,
                        if (videoPlayerViewModel.isScrubBarEnabled()) 0 else resources.getDimensionPixelSize(R.dimen.video_playback_controller_height)
                    )

                    // Disposing with the view tree lifecycle ties the composition to the fragment
                    // view rather than to the fragment itself.
                    rpm.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    rpm.setContent {
                        LiskovTheme(true) {
                            VerticalVideoRoute(
                                playerViewModel = videoPlayerViewModel,
                                isFullscreen = isFullscreen,
                                onCloseButtonClicked = remember(this@VerticalVideoPlayerFragment) {
                                    // Remembered per fragment, so recomposition reuses one back
                                    // action: the view model's close, which the fragment carries out.
                                    videoPlayerViewModel::closePlayer
                                }
                            )
                        }
                    }
                    // Returns the inflated root, the same view as fragmentView, typed as the
                    // swipe-dismiss layout.
                    return binding!!.tertiary as SwipeDismissLayout
                }
            }
        }
        val resourceName = fragmentView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onPause() {
        // Lets the screen turn off again once the player is paused.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onPause()
        viewModelTracker.trackPause(videoPlayerViewModel)
    }

    override fun onDestroyView() {
        (binding!!.tertiary as SwipeDismissLayout).dismissCallback = null
        (binding!!.secondary as ViewPager2).run {
            // Unregistering and clearing the adapter before binding is dropped keeps the pager
            // from holding the adapter and its listener past the view.
            unregisterOnPageChangeCallback(pagerAdapter.pageChangeListener)
            adapter = null
        }
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        (binding!!.tertiary as SwipeDismissLayout).dismissCallback = FragmentDismissAction(this, 0)
        (binding!!.secondary as ViewPager2).run {
            // Keeps one page on each side of the current one created.
            offscreenPageLimit = 1
            adapter = pagerAdapter
            registerOnPageChangeCallback(pagerAdapter.pageChangeListener)
        }
        // The first invalidate runs in the view lifecycle scope, so it is cancelled if the view is
        // destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            invalidate()
        }
        // The view model's share of the video in view opens the share sheet; its close leaves the
        // player (the dialog that hosts it, or the graph's screen).
        viewLifecycleOwner.lifecycleScope.launch {
            videoPlayerViewModel.signalsReadOnly.collect { signal ->
                if (signal is ClosePlayer) FragmentDismissAction(this@VerticalVideoPlayerFragment, 1)()
                if (signal is ShareVideo) {
                    val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, signal.title)
                        .putExtra(Intent.EXTRA_TEXT, signal.shareUrl)
                    startActivity(Intent.createChooser(send, signal.title))
                }
            }
        }
    }

    override fun invalidate() {
        // Reads the current view model state and passes it to the handler bound to this fragment.
        withState(videoPlayerViewModel, ActionHandler(this, 12))
    }

    fun subscriptionLifecycle(): Lifecycle {
        return subscriptionLifecycleOwner.lifecycle
    }

    override fun getScreenName(): String = "com.priraro.liskov.feature.video.VerticalVideoPlayerFragment"

    override fun postInvalidate() {
        super.postInvalidate()
    }

}
