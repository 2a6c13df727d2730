/*
 * Hosts a single article's detail screen inside a parent fragment, rendered with Compose inside a
 * view-binding layout. The article view model's state flows into composeProvider, which picks the
 * insider theme variant. When the launch options ask for it, composeProvider also reports shown,
 * gated and placeholder states to the parent's shared host view model. Gift-sheet and AI-summary
 * visibility live in two Compose mutable states, written both by view-model flows collected in
 * onViewCreated and by callbacks from the composables. An overlay on the window's decor view is
 * torn down by removeOverlay, which is reached from the back callback, view-model dismissals or
 * destruction of the view.
 */
package app.article.ui3

import app.ui.media.OverlayCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.collections.BaseComposeFragment
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.priraro.lamarr.databinding.FragmentArticleDetailItemBinding
import com.priraro.liskov.feature.article_detail.ArticleDetailFragment
import app.di4.InjectorProvider
import gift.StoryGiftingBottomSheet
import ai_summary.AiSummaryModal
import app.ui.theme.Liskov
import app.ui.theme.LiskovTheme
import app.ui.theme.ThemeVariant
import app.ui.compose.ArticleLocalViewModel
import kotlinx.coroutines.launch
import article.detail.ArticleDetailSingleScreenRoute
import app.util11.exitImmersiveMode

/**
 * Mavericks view whose invalidate does nothing, so the screen redraws from collected Compose state
 * rather than from Mavericks invalidation.
 */
class ArticleDetailItemFragment :
    BaseComposeFragment(15),
    MavericksView,
    BaseFeatureGate {

    lateinit var injectorProvider: InjectorProvider
    private val articleViewModel: ArticleDetailViewModel by viewModels()
    /**
     * Owned by the parent fragment, so every child of that parent shares one instance;
     * requireParentFragment throws on first access if this fragment has no parent.
     */
    private val hostViewModel: ArticleHostViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val articleTopicFollowViewModel: ArticleTopicFollowViewModel by fragmentViewModel()
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentArticleDetailItemBinding? = null
    private var overlayView: View? = null
    /**
     * State fed to the gifting bottom sheet; the sheet's dismiss sets it back to null.
     */
    val screenState = mutableStateOf<ScreenState?>(null)
    val aiSummaryVisible = mutableStateOf(false)
    private var overlayCallback: OverlayCallback? = null
    /**
     * Captured in onViewCreated and restored by removeOverlay.
     */
    private var savedOrientation: Int? = null

    // Only enabled while an overlay is attached to the window.
    private val backCallback = object : OnBackPressedCallback(false) {
        // Removing the overlay also disables this callback, so the next back press goes to the
        // dispatcher's other handlers.
        override fun handleOnBackPressed() {
            removeOverlay()
        }
    }
    private var articleFragment: ArticleDetailFragment? = null

    @Composable
    private fun composeProvider() {
        val state = articleViewModel.state.collectAsStateWithLifecycle().value
        val notifyHost = articleViewModel.launchOptions.notifyHost
        // Keyed on a boolean, so the effect runs only when the state enters or leaves a state
        // that updateHostState handles; later emissions with a changed title do not re-notify the
        // host from here.
        LaunchedEffect(state is ArticleShown || state is ArticleGated || state is ArticlePlaceholder) {
            if (notifyHost) {
                updateHostState(state)
            }
        }
        // The insider variant is used only when an article is present and flagged as insider;
        // otherwise null keeps the default theme.
        val variant = if (state is HasArticle && state.article.isInsider) ThemeVariant.INSIDER else null
        composeTheme(variant)
    }

    @Composable
    private fun composeContent() {
        // Makes the article view model available to every composable below through the composition
        // local.
        CompositionLocalProvider(ArticleLocalViewModel provides articleViewModel) {
            ArticleDetailItemContent()
        }
    }

    @Composable
    private fun composeTheme(variant: ThemeVariant?) {
        LiskovTheme(isSystemInDarkTheme(), variant = variant) {
            composeContent()
        }
    }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @Composable
    private fun ArticleDetailItemContent() {
        Column(modifier = Modifier.background(Liskov.colors.background.primary, RectangleShape)) {
            // The positional callbacks dispatch events, update the host, trigger the activity's
            // back dispatch (handled by backCallback while it is enabled), set the gift-sheet
            // state and open the AI summary.
            ArticleDetailSingleScreenRoute(
                articleViewModel,
                articleTopicFollowViewModel,
                ArticleInteractions(this@ArticleDetailItemFragment, articleViewModel.interactions),
                { dispatchAction(it) },
                { updateHostState(it) },
                { activity?.onBackPressedDispatcher?.onBackPressed() },
                { screenState.value = it },
                { aiSummaryVisible.value = true },
                Modifier.testTag("articles-screen"),
            )

            // remember returns the same MutableState, and the delegate reads its value, so the
            // sheet recomposes whenever screenState changes.
            val giftSheetState by remember { screenState }
            val windowSizeClass = calculateWindowSizeClass(requireActivity())
            StoryGiftingBottomSheet(
                state = giftSheetState,
                onDismiss = { screenState.value = null },
                onAction = { dispatchAction(it) },
                onAuthenticate = ::onAuthenticate,
                widthSizeClass = windowSizeClass.widthSizeClass,
            )

            // The summary items are re-read whenever the modal is shown or hidden.
            val summaryItems by remember(aiSummaryVisible.value) {
                mutableStateOf(articleViewModel.aiSummary?.items ?: emptyList())
            }
            // With no summary items the modal is not composed at all, even while aiSummaryVisible
            // is true.
            if (summaryItems.isNotEmpty()) {
                val onFeedback = articleViewModel::sendAISummaryFeedback
                // The first callback closes the modal, and the second forwards the visibility
                // value the modal reports; the last argument is the current visibility.
                AiSummaryModal(
                    { aiSummaryVisible.value = false },
                    { aiSummaryVisible.value = it },
                    summaryItems,
                    onFeedback,
                    { dispatchAction(it) },
                    windowSizeClass.widthSizeClass,
                    Modifier.testTag("ai_summary_modal"),
                    aiSummaryVisible.value,
                )
            }
        }
    }

    private fun onAuthenticate(isRegistration: Boolean) {
        articleViewModel.authenticate(isRegistration)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentArticleDetailItemBinding.inflate(inflater, container, false)
        // Added on every view creation and removed in onDestroyView, so at most one registration
        // exists per view.
        lifecycle.addObserver(articleViewModel)
        binding!!.composeView.apply {
            // Keeps the composition until the view tree's lifecycle is destroyed, rather than the
            // fragment's.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { composeProvider() }
        }
        return binding!!.root
    }

    override fun onDestroy() {
        backCallback.remove()
        super.onDestroy()
    }

    /**
     * Any attached overlay is removed here so that it does not stay on the window after this view
     * is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        lifecycle.removeObserver(articleViewModel)
        binding = null
        if (overlayView != null) {
            removeOverlay()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before any overlay runs, so removeOverlay can put the orientation back.
        savedOrientation = requireActivity().requestedOrientation
        // The three collectors run in the view's lifecycle scope and are cancelled when the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            articleViewModel.giftSheetState.collect { screenState.value = it }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            articleViewModel.aiSummaryVisibility.collect { aiSummaryVisible.value = it }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            articleViewModel.overlayDismissals.collect {
                if (overlayView != null) {
                    removeOverlay()
                }
            }
        }
        // Bound to viewLifecycleOwner, so it is unregistered with each view and registered again
        // when a new view is created.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback)
    }

    override fun invalidate() {}

    fun dispatchAction(action: ArticleDetailEvent) {
        articleViewModel.dispatchAction(action)
    }

    // Detaches the overlay from the window and restores the activity's previous orientation.
    fun removeOverlay() {
        // Disabled first, so later back presses no longer route here.
        backCallback.isEnabled = false
        overlayCallback = null
        val decorView = (activity?.window?.decorView?.rootView as? ViewGroup)
        decorView?.removeView(overlayView)
        activity?.let { exitImmersiveMode(it) }
        overlayView = null
        // Restored only if an orientation was captured in onViewCreated.
        savedOrientation?.let {
            activity?.requestedOrientation = it
        }
    }

    /**
     * ArticleShown passes true and its showActions, ArticleGated passes false for both, and
     * ArticlePlaceholder passes true, false and false for the last two flags; any other state
     * leaves the host unchanged.
     */
    fun updateHostState(state: ArticleDetailState) {
        when (state) {
            is ArticleShown -> hostViewModel.update(
                HostArticleState(state.id, true, state.showActions, state.title, true, state.hasAudio),
            )
            is ArticleGated -> hostViewModel.update(
                HostArticleState(state.id, false, false, state.title, true, state.hasAudio),
            )
            is ArticlePlaceholder -> hostViewModel.update(
                HostArticleState(state.id, true, false, state.title, false, false),
            )
            else -> {}
        }
    }

    /**
     * A fixed string, so every instance reports the same id to Mavericks.
     */
    override val mvrxViewId: String
        get() = "com.priraro.liskov.feature.article_detail.ArticleDetailItemFragment"

}
