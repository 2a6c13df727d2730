/*
 * Runs the vertical video player screen as a fragment. onCreate copies the launch arguments into a
 * lazily created view model before calling super.onCreate. onCreateView inflates a
 * swipe-dismissable layout that holds a ViewPager2 and a ComposeView. onViewCreated wires the
 * pager adapter, the page listener and the dismiss callback, and onDestroyView removes them in the
 * same order. The view model is attached in onCreate and detached after super.onDestroy. The
 * binding exists only between onCreateView and onDestroyView.
 */
package app.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.welsanix.SuspendBlock
import app.tasks6.AppTaskHandler
import app.continuation.LambdaDispatcher
import app.feature.base.BaseHiltFragment
import app.ui.theme.LiskovTheme
import app.viewmodel.VideoScreen
import app.viewmodel.ViewModelDelegates
import com.priraro.lamarr.R
import com.priraro.liskov.core.ui.helper.SwipeDismissLayout
import explore.DispatchLambda
import explore.ViewModelNameLambda
import kotlin.jvm.internal.PropertyReference1Impl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VerticalVideoPlayerFragment : BaseHiltFragment(4), VideoScreen {

    companion object {
        @JvmStatic
        @Composable
        private fun renderPlayerRoute(p: VerticalVideoPlayerFragment) {
            LiskovTheme(true) {
                renderThemedContent(p)
            }
        }

        @JvmStatic
        @Composable
        private fun renderThemedContent(p: VerticalVideoPlayerFragment) {
            val viewModel = p.videoPlayerViewModel
            val hideControls = p.hideControls
            // remember(p) keeps one dismiss action for as long as the fragment instance stays the
            // same, so recomposition does not pass a new callback object to VerticalVideoRoute.
            val onDismiss = remember(p) { VideoPlayerFragmentAction(p, 1) }
            VerticalVideoRoute(
                viewModel = viewModel,
                onDismiss = onDismiss,
                hideControls = hideControls
            )
        }

        // Property reference that keys the lazily created view model.
        @JvmStatic private val delegatedProperties = run {
            val kClass = VerticalVideoPlayerFragment::class.java
            val field = "videoPlayerViewModel"
            val sig = "getVideoPlayerViewModel()Lcom/priraro/liskov/feature/video/VerticalVideoPlayerViewModel;"
            val index = 0
            arrayOf(PropertyReference1Impl(kClass, field, sig, index))
        }
    }

    /**
     * The view model is built only on the first read of videoPlayerViewModel. In this class the
     * earliest read is in onCreate, so the model is created before the arguments are copied into
     * it.
     */
    private val viewModelDelegate: kotlin.Lazy<Any> = run {
        val viewModelClass = VerticalVideoPlayerViewModel::class
        val viewModelProvider = DispatchLambda(2, viewModelClass, this, viewModelClass)
        ViewModelDelegates.factory.createLazyViewModel(
            this,
            delegatedProperties[0],
            viewModelClass,
            ViewModelNameLambda(viewModelClass, 2),
            VideoPlayerUiState::class,
            false,
            viewModelProvider
        )
    }
    /**
     * Non-null only from onCreateView until onDestroyView; the !! reads in onViewCreated and
     * onDestroyView depend on that window.
     */
    private var binding: AppTaskHandler? = null
    private lateinit var pagerAdapter: VideoCarouselAdapter
    /**
     * Set once in onCreate from isScrubBarEnabled and never changed afterwards, so the Compose
     * route always sees the value taken at creation.
     */
    private var hideControls: Boolean = false

    override fun getScreenName(): String = "com.priraro.liskov.feature.video.VerticalVideoPlayerFragment"

    override fun injectDependencies() {
        ViewModelDelegates.postInvalidate(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        viewModelLifecycle.attach(videoPlayerViewModel)
        val args = arguments
        // With no arguments bundle, every view model field below keeps whatever value it already
        // had.
        if (args != null) {
            val id = args.getString("playlist_id")
            videoPlayerViewModel.playlistId = id
            // getInt returns 0 when the key is absent, so a missing init_position gives
            // pendingSeekCount a value of 0; a missing string key gives null.
            val initPos = args.getInt("init_position")
            videoPlayerViewModel.pendingSeekCount = initPos

            val collType = args.getString("collection_type")
            videoPlayerViewModel.feedType = collType
            val collTitle = args.getString("collection_title")
            videoPlayerViewModel.sourceId = collTitle
            val collPos = args.getInt("collection_position")
            videoPlayerViewModel.sourceIndex = collPos

            val isDeepLink = args.getBoolean("is_deep_link", false)
            // video_key and playlist_key are read only when is_deep_link is true; otherwise the
            // view model keys stay untouched.
            if (isDeepLink) {
                val videoKey = args.getString("video_key")
                videoPlayerViewModel.videoKey = videoKey
                val playlistKey = args.getString("playlist_key")
                videoPlayerViewModel.playlistKey = playlistKey
            }
        }
        pagerAdapter = VideoCarouselAdapter(videoPlayerViewModel)
        hideControls = videoPlayerViewModel.isScrubBarEnabled()
        // Called last, after the view model is populated and the adapter is created.
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_vertical_video, container, false)

        // Each required view that is missing throws immediately, with the resource name in the
        // message, instead of failing later on a null.
        val composeView = rootView.findViewById<ComposeView>(R.id.composeView)
            ?: let {
                val resName = rootView.resources.getResourceName(R.id.composeView)
                throw NullPointerException("Missing required view with ID: $resName")
            }

        val constraintLayout = rootView.findViewById<ConstraintLayout>(R.id.container)
            ?: let {
                val resName = rootView.resources.getResourceName(R.id.container)
                throw NullPointerException("Missing required view with ID: $resName")
            }

        val viewPager = rootView.findViewById<ViewPager2>(R.id.pager)
            ?: let {
                val resName = rootView.resources.getResourceName(R.id.pager)
                throw NullPointerException("Missing required view with ID: $resName")
            }

        // The cast requires the layout's root to be a SwipeDismissLayout; any other root throws
        // ClassCastException.
        val swipeLayout = rootView as SwipeDismissLayout
        // Later code reads the ViewPager2 as secondary and the SwipeDismissLayout as tertiary from
        // this holder.
        binding = AppTaskHandler(17, composeView, viewPager, swipeLayout)

        // Leave room for the playback controller unless the scrub bar is enabled.
        val bottomPadding = if (!videoPlayerViewModel.isScrubBarEnabled()) {
            val value = resources.getDimensionPixelSize(R.dimen.video_playback_controller_height)
            value
        } else {
            0
        }

        (binding!!.secondary as ViewPager2).setPadding(0, 0, 0, bottomPadding)
        // The composition is disposed when the view tree's lifecycle is destroyed, matching the
        // view teardown in onDestroyView rather than the fragment's own lifetime.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        composeView.setContent {
            renderPlayerRoute(this)
        }

        return swipeLayout
    }

    override fun onDestroy() {
        // Clears FLAG_KEEP_SCREEN_ON.
        activity?.window?.clearFlags(128)
        super.onDestroy()
        // Runs after super.onDestroy, the mirror image of attach running before super.onCreate.
        viewModelLifecycle.detach(videoPlayerViewModel)
    }

    /**
     * The offscreen limit of 1 keeps one neighbouring page on each side of the current page built.
     * The page-change callback registered here must be unregistered in onDestroyView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding!!.tertiary as SwipeDismissLayout).setDismissCallback(VideoPlayerFragmentAction(this, 0))
        (binding!!.secondary as ViewPager2).setOffscreenPageLimit(1)
        (binding!!.secondary as ViewPager2).adapter = pagerAdapter

        (binding!!.secondary as ViewPager2).registerOnPageChangeCallback(pagerAdapter.pageChangeListener)

        // The coroutine launched here is tied to the view lifecycle, so it is cancelled when the
        // view is destroyed, not when the fragment is.
        val lifecycleScope = viewLifecycleOwner.lifecycleScope
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = SuspendBlock(this, null, 14) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Teardown reverses onViewCreated. It clears the dismiss callback and the page listener, then
     * sets the adapter to null so the pager lets go of it, and only then drops the binding.
     */
    override fun onDestroyView() {
        (binding!!.tertiary as SwipeDismissLayout).setDismissCallback(null)
        (binding!!.secondary as ViewPager2).unregisterOnPageChangeCallback(pagerAdapter.pageChangeListener)
        (binding!!.secondary as ViewPager2).setAdapter(null)
        binding = null
        super.onDestroyView()
    }

    override fun invalidate() {
        ViewModelDelegates.withState(videoPlayerViewModel, LambdaDispatcher(this, 14))
    }

    /**
     * Every read goes through the lazy delegate and a cast; the cast throws if the delegate yields
     * some other type.
     */
    val videoPlayerViewModel: VerticalVideoPlayerViewModel get() = viewModelDelegate.value as VerticalVideoPlayerViewModel

    override fun getSubscriptionLifecycleOwner() = ViewModelDelegates.subscriptionLifecycleOwner(this)
}
