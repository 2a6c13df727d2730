package app.articledetail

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
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.priraro.liskov.feature.article_detail.ArticleDetailFragment
import app.article.ArticleDetailSingleScreenRoute
import app.ui.theme.LiskovTheme
import app.theme.ThemeContext
import app.compose.dispatch.LocalArticleViewModel
import app.gifting.StoryGiftingBottomSheet
import ai.summary.AiSummaryModal
import app.common.clearKeepScreenOn
import app.di2.SessionFactory
import app.paywall.PaywallDialogFragment
import app.feature.base.BaseHiltFragment
import javax.inject.Inject
import kotlinx.coroutines.launch

class ArticleDetailItemFragment : BaseHiltFragment(), MavericksView, RenderDispatcher {

    @Inject
    @JvmField
    var fragmentFactory: SessionFactory? = null

    private var binding: ArticleDetailItemBinding? = null
    private var addedView: View? = null
    private var pendingDialog: PaywallDialogFragment? = null
    private var savedOrientation: Int? = null
    private var articleDetailFragment: ArticleDetailFragment? = null

    /**
     * Scoped to this fragment, so each page keeps its own article state.
     */
    private val articleDetailViewModel: ArticleDetailItemViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so every item page shares one instance and its selection and
     * credit events.
     */
    private val topicFollowViewModel: ArticleDetailViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private val articleTopicFollowViewModel: ArticleTopicFollowViewModel by fragmentViewModel()

    private val giftingState: MutableState<ArticleDetailItem?> = mutableStateOf(null)
    private val aiSummaryVisible = mutableStateOf(false)

    // Enabled only while an overlay view is attached to the window
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            removeOverlayView()
        }
    }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ArticleDetailItemBinding.inflate(inflater, container, false)
            .also { binding = it }
            .let {
                lifecycle.addObserver(articleDetailViewModel)
                binding!!.composeView.apply {
                    // Composition lives as long as the fragment's view, not its window attachment,
                    // so a page detached and reattached keeps its state.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent {
                        val state = articleDetailViewModel.state.collectAsStateWithLifecycle()
                        val uiState = state.value
                        val isResumed = articleDetailViewModel.pageState.isResumed
                        val launchKey = uiState is DataLoaded
                        // Keyed on whether the state is DataLoaded, so it reruns only when that
                        // flips, not on every emission; isResumed keeps background pages off the
                        // shared action bar.
                        LaunchedEffect(launchKey) {
                            if (isResumed) {
                                updateActionBar(uiState)
                            }
                        }

                        val isInsider = uiState is ScreenDependencies && uiState.article.isInsider
                        LiskovTheme(
                            darkTheme = isSystemInDarkTheme(),
                            editionVariant = if (isInsider) ThemeContext.INSIDER else null,
                        ) {
                            CompositionLocalProvider(LocalArticleViewModel provides articleDetailViewModel) {
                                Column(
                                    modifier = Modifier
                                        .background(LiskovTheme.colors.background.primary, RectangleShape),
                                ) {
                                    ArticleDetailSingleScreenRoute(
                                        articleDetailViewModel,
                                        articleTopicFollowViewModel,
                                        ArticleActionHandler(
                                            this@ArticleDetailItemFragment,
                                            articleDetailViewModel.actionHandler,
                                        ),
                                        { action -> dispatchAction(action) },
                                        { giftingState.value = it },
                                        { aiSummaryVisible.value = true },
                                        { loadedState -> updateActionBar(loadedState) },
                                        { removeOverlayView() },
                                        Modifier.testTag("articles-screen"),
                                    )
                                    // Reading gifting.value here makes the sheet recompose
                                    // whenever giftingState is set or cleared.
                                    val gifting = remember { giftingState }
                                    val windowSizeClass = calculateWindowSizeClass(requireActivity())
                                    StoryGiftingBottomSheet(
                                        giftingState = gifting.value,
                                        onDismiss = { giftingState.value = null },
                                        onAction = { dispatchAction(it) },
                                        onSignIn = this@ArticleDetailItemFragment::onAuthenticate,
                                        windowInfo = windowSizeClass.widthSizeClass,
                                    )
                                    // Keyed on visibility, so the parts are re-read from
                                    // inArticleAdState each time the modal opens or closes; with
                                    // an empty list the modal is not composed at all.
                                    val aiSummaryParts = remember(aiSummaryVisible.value) {
                                        mutableStateOf(articleDetailViewModel.inArticleAdState?.aiSummaryParts ?: emptyList())
                                    }
                                    if (aiSummaryParts.value.isNotEmpty()) {
                                        AiSummaryModal(
                                            { aiSummaryVisible.value = false },
                                            { dispatchAction(it) },
                                            aiSummaryParts.value,
                                            articleDetailViewModel::sendAISummaryFeedback,
                                            { dispatchAction(it) },
                                            windowSizeClass.widthSizeClass,
                                            Modifier.testTag("ai_summary_modal"),
                                            aiSummaryVisible.value,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                binding!!.root
            }
        return composeView
    }

    override fun onDestroy() {
        // Also detaches the callback here in case it is still registered when the fragment itself
        // goes away.
        backPressedCallback.remove()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with addObserver in onCreateView so each view instance adds and removes it once.
        lifecycle.removeObserver(articleDetailViewModel)
        binding = null
        // An overlay would otherwise stay on the activity window, with orientation and
        // keep-screen-on still altered, after this view is gone.
        addedView?.let { removeOverlayView() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Captured before any overlay changes orientation, so removeOverlayView can restore it.
        savedOrientation = requireActivity().requestedOrientation
        // These collectors are cancelled when the view is destroyed, so a recreated view starts
        // fresh ones.
        viewLifecycleOwner.lifecycleScope.launch {
            topicFollowViewModel.selectedArticleId.collect {
                articleDetailViewModel.onArticleChanged(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            topicFollowViewModel.articleDetailRequestCredits.collect { articleDetailViewModel.onCreditsRequested() }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            topicFollowViewModel.articleDetailRequestCreditsUseCase.collect { articleDetailViewModel.onCreditsRequested() }
        }
        // Tied to the view lifecycle, so the dispatcher drops the callback when the view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            backPressedCallback,
        )
    }

    /**
     * Rendering is driven by the Compose state collection, so Mavericks invalidation has nothing
     * to do.
     */
    override fun invalidate() {}

    fun dispatchAction(action: RenderEvent) {
        articleDetailViewModel.sendAction(action)
    }

    private fun onAuthenticate(isSignUp: Boolean) {
        articleDetailViewModel.onAuthenticate(isSignUp)
    }

    private fun removeOverlayView() {
        // Disabled first so later back presses go to the normal back handling.
        backPressedCallback.isEnabled = false
        pendingDialog = null
        activity?.window?.decorView?.rootView?.let { decorView ->
            (decorView as? ViewGroup)?.removeView(addedView)
        }
        activity?.apply(::clearKeepScreenOn)
        addedView = null
        // Restores only an orientation saved in onViewCreated; before that the current one is
        // kept.
        savedOrientation?.let { activity?.requestedOrientation = it }
    }

    private fun updateActionBar(uiState: UiState) {
        // Webview articles get no bookmark; zinger articles get neither bookmark nor share. Other
        // states leave the action bar unchanged.
        when (uiState) {
            is DataLoaded -> topicFollowViewModel.sendAction(
                UpdateActionBar(uiState.article, true, uiState.isBookmarkEnabled, uiState.title, true, uiState.isShareEnabled),
            )
            is WebviewArticleDataLoaded -> topicFollowViewModel.sendAction(
                UpdateActionBar(uiState.article, false, false, uiState.title, true, uiState.isShareEnabled),
            )
            is ZingerArticleDataLoaded -> topicFollowViewModel.sendAction(
                UpdateActionBar(uiState.article, true, false, uiState.title, false, false),
            )
            else -> Unit
        }
    }

    /**
     * A fixed literal, so the id does not change if the class is moved or renamed.
     */
    override val mvrxViewId: String
        get() = "com.priraro.liskov.feature.article_detail.ArticleDetailItemFragment"
}
