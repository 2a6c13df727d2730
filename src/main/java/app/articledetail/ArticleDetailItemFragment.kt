/*
 * Shows one article page inside a pager owned by the parent fragment, rendering it with Compose
 * from a page-scoped view model and relaying shared state from the parent-scoped one. onCreateView
 * builds the Compose tree: the article route, the gifting sheet and the AI summary modal.
 * onViewCreated starts collectors that forward the parent's selected article, text scale, credit
 * requests, AI summary requests and page changes to the page view model, and routes the page's
 * one-off events through onPageEvent. The action bar is shared by all pages, so updateActionBar
 * runs only for the page whose "param_article_screen_position" argument matches the parent's
 * current position. Window overlays are undone by removeOverlayView, which the back callback and
 * onDestroyView call.
 */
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
import com.priraro.liskov.feature.article_detail.ArticleDetailItemViewModel
import articledetail.ArticleDetailViewModel
import com.priraro.lamarr.databinding.FragmentArticleDetailItemBinding
import app.article.ArticleDetailSingleScreenRoute
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import app.ui.theme.ThemeVariant
import app.compose.dispatch.LocalArticleViewModel
import gifting.GiftingSheetContent
import gifting.StoryGiftingBottomSheet
import ai.summary.AiSummaryModal
import app.videodebug.setKeepScreenOn
import app.di2.ViewModelGraph
import app.collections.BaseComposeFragment
import app.mvi.ViewAction
import bodyparts.ArticleBodyPart
import javax.inject.Inject
import kotlinx.coroutines.launch
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.fragment.NavHostFragment
import app.navigation.PaywallNavigation
import app.deeplink2.ContentDestination
import app.deeplink2.LinkDestination
import app.deeplink2.MainDestination
import app.model.content.CollectionType
import articledetail.ArticleDetailItemEffect
import articledetail.ArticleDetailItemEvents
import androidx.viewpager2.widget.ViewPager2
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.article.SymeZaData
import navargs.createArticleDetailArguments

/**
 * invalidate is empty, so Mavericks state changes do not redraw anything here; the UI follows the
 * Compose state collected in onCreateView.
 */
class ArticleDetailItemFragment : BaseComposeFragment(15), MavericksView {

    @Inject
    @JvmField
    var fragmentFactory: ViewModelGraph? = null

    /**
     * Valid only between onCreateView and onDestroyView, which sets it back to null.
     */
    private var binding: FragmentArticleDetailItemBinding? = null
    /**
     * Overlay view attached to the window's decor view; null when none is attached, and cleared
     * again by removeOverlayView.
     */
    internal var addedView: View? = null
    internal var pendingDialog: (() -> Unit)? = null
    /**
     * Orientation requested when the view was created; removeOverlayView restores it, so any
     * orientation requested later is reverted.
     */
    private var savedOrientation: Int? = null
    private var articleDetailFragment: ArticleDetailFragment? = null

    /**
     * Scoped to this page, so each page in the pager has its own instance.
     */
    internal val articleDetailViewModel: ArticleDetailItemViewModel by viewModels()
    /**
     * Owned by the parent fragment, so every page shares it: pager position, selected article,
     * text scale and the action bar all go through it.
     */
    internal val topicFollowViewModel: ArticleDetailViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private val articleTopicFollowViewModel: ArticleTopicFollowViewModel by fragmentViewModel()

    /**
     * A null value hides the gifting sheet; dismissing the sheet resets it to null.
     */
    private val giftingState: MutableState<GiftingSheetContent?> = mutableStateOf(null)
    /**
     * Set true by the route's callback or a matching parent AI summary request, and false when the
     * modal is dismissed.
     */
    private val aiSummaryVisible = mutableStateOf(false)

    // Enabled only while an overlay view is attached to the window
    internal val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            removeOverlayView()
        }
    }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = FragmentArticleDetailItemBinding.inflate(inflater, container, false)
            .also { binding = it }
            .let {
                // Registered on the fragment lifecycle, not the view lifecycle, and paired with
                // the removal in onDestroyView so adds and removes stay balanced when the view is
                // recreated.
                lifecycle.addObserver(articleDetailViewModel)
                binding!!.composeView.apply {
                    // Keeps the composition until the fragment view's lifecycle is destroyed,
                    // rather than disposing it when the view is detached from the window.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent {
                        val state = articleDetailViewModel.uiState().collectAsStateWithLifecycle()
                        val uiState = state.value
                        // For example, going from a loading state to DataLoaded flips the key from
                        // false to true and reruns the effect; a later DataLoaded emission, such
                        // as a bookmark change, keeps it true, so the effect is not rerun. The
                        // effect uses the uiState captured when it was launched.
                        val launchKey = uiState is DataLoaded || uiState is WebviewArticleDataLoaded || uiState is ZingerArticleDataLoaded
                        // Keyed on whether the state is a loaded one, so it reruns only when that
                        // flips, not on every emission; only the page shown sets the shared action
                        // bar (a page loaded off screen sets it once the pager selects it, below).
                        LaunchedEffect(launchKey) {
                            if (topicFollowViewModel.currentPagePosition().value.index == requireArguments().getInt("param_article_screen_position")) {
                                updateActionBar(uiState)
                            }
                        }

                        // The insider theme variant applies only when the state carries
                        // ScreenDependencies with that flag set; otherwise the default theme is
                        // used.
                        val isInsider = uiState is ScreenDependencies && uiState.articleSource.isInsiderThemeEnabled
                        LiskovTheme(
                            isDarkTheme = isSystemInDarkTheme(),
                            errorInfo = if (isInsider) ThemeVariant.INSIDER else null,
                        ) {
                            // Gives descendants access to this page's view model through
                            // LocalArticleViewModel.
                            CompositionLocalProvider(LocalArticleViewModel provides articleDetailViewModel) {
                                Column(
                                    modifier = Modifier
                                        .background(AppTheme.colors.background.primary, RectangleShape),
                                ) {
                                    // Each ArticleActionHandler gets this fragment and a distinct
                                    // index. The playlist lambda reads the view model's ids each
                                    // time it is called, not once at composition.
                                    ArticleDetailSingleScreenRoute(
                                        articleDetailViewModel,
                                        articleTopicFollowViewModel,
                                        ArticleVideoClient(this@ArticleDetailItemFragment, ArticleVideoClient(articleDetailViewModel)),
                                        ArticleActionHandler(this@ArticleDetailItemFragment, 0),
                                        ArticleActionHandler(this@ArticleDetailItemFragment, 1),
                                        { aiSummaryVisible.value = true },
                                        ArticleActionHandler(this@ArticleDetailItemFragment, 2),
                                        { articleDetailViewModel.playlistCollectionIds },
                                        Modifier.testTag("articles-screen"),
                                    )
                                    // Remembers the fragment's own state object, so the same
                                    // instance is read on every recomposition.
                                    val gifting = remember { giftingState }
                                    // Computed from the activity's window; only its width class is
                                    // used, by the AI summary modal.
                                    val windowSizeClass = calculateWindowSizeClass(requireActivity())
                                    StoryGiftingBottomSheet(
                                        content = gifting.value,
                                        onDismiss = { giftingState.value = null },
                                        onOpenWebView = ArticleActionHandler(this@ArticleDetailItemFragment, 3),
                                    )
                                    // Recomputed only when visibility flips, reading the article's
                                    // summary parts at that moment and keeping just
                                    // ArticleBodyPart items; a missing article or missing parts
                                    // give an empty list.
                                    val aiSummaryParts = remember(aiSummaryVisible.value) {
                                        mutableStateOf(articleDetailViewModel.renderableArticle?.aiSummaryParts?.filterIsInstance<ArticleBodyPart>() ?: emptyList())
                                    }
                                    // With no parts, the modal is not composed at all; otherwise
                                    // the visibility flag passed last decides whether it shows.
                                    if (aiSummaryParts.value.isNotEmpty()) {
                                        AiSummaryModal(
                                            { aiSummaryVisible.value = false },
                                            ArticleActionHandler(this@ArticleDetailItemFragment, 4),
                                            aiSummaryParts.value,
                                            articleDetailViewModel::sendAISummaryFeedback,
                                            ArticleActionHandler(this@ArticleDetailItemFragment, 5),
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
                // The binding's root becomes the fragment's view; the composeView configured above
                // is inside it.
                binding!!.root
            }
        return composeView
    }

    override fun onDestroy() {
        // The callback is tied to the view lifecycle when added, and this also removes it from the
        // dispatcher when the fragment itself is destroyed.
        backPressedCallback.remove()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the observer here, before binding is cleared, pairs with the add in
        // onCreateView.
        lifecycle.removeObserver(articleDetailViewModel)
        binding = null
        // Tears down any overlay still attached, so the window does not keep it after this
        // fragment's view is gone.
        addedView?.let { removeOverlayView() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Captured before any overlay can change the orientation, so removeOverlayView has the
        // value to restore.
        savedOrientation = requireActivity().requestedOrientation
        // All these collectors run in the view lifecycle scope and are cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Every page hears every selected article id; the page view model receives each one
            // through onArticleChanged.
            topicFollowViewModel.selectedArticleId.collect {
                articleDetailViewModel.onArticleChanged(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            topicFollowViewModel.textScale.collect { articleDetailViewModel.textScale.value = it }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Both credit request streams lead to the same onCreditsRequested call.
            topicFollowViewModel.articleDetailRequestCredits.collect { articleDetailViewModel.onCreditsRequested() }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            topicFollowViewModel.articleDetailRequestCreditsUseCase.collect { articleDetailViewModel.onCreditsRequested() }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle collects events only while the view is at least STARTED, so events
            // are not handled while the page is stopped.
            articleDetailViewModel.event.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { onPageEvent(it) }
        }
        // The action bar's AI summary button opens the summary of the page shown.
        viewLifecycleOwner.lifecycleScope.launch {
            val position = requireArguments().getInt("param_article_screen_position")
            // Requests carry a page position, and only the page at that position opens its
            // summary.
            topicFollowViewModel.aiSummaryRequests.collect { if (it == position) aiSummaryVisible.value = true }
        }
        // The pager settled on this page: it sets the action bar, and its view model hears which way
        // the reader came (as the first commit's pager tells the page it swiped to); a weekly ad
        // page then asks for its ad.
        viewLifecycleOwner.lifecycleScope.launch {
            val position = requireArguments().getInt("param_article_screen_position")
            // Starting from the current index means the first emission, when this page is already
            // shown, does not count as arriving. For example, at position 3 with the pager already
            // on 3, nothing fires and the LaunchedEffect sets the bar; swiping from 2 to 3 fires
            // with forward true, and from 4 to 3 with forward false.
            var last = topicFollowViewModel.currentPagePosition().value.index
            topicFollowViewModel.currentPagePosition().collect {
                if (it.index == position && last != position) {
                    updateActionBar(articleDetailViewModel.uiState().value)
                    articleDetailViewModel.handleAction(ArticleDetailItemEvents.OnPageSelected(position, position > last))
                }
                last = it.index
            }
        }
        // Added disabled, bound to the view lifecycle, and enabled only while an overlay is
        // attached.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            backPressedCallback,
        )
    }

    /**
     * Empty because the Compose tree collects state itself.
     */
    override fun invalidate() {}

    /**
     * The page's one-off events, as the first commit's collector (ArticleEventCollector) carries
     * them out: a related article opens in a new article screen, an image in the image viewer, a
     * resolved link at its screen or in the browser, the audio paywall as the paywall opens; the
     * loaded article goes to the topic follow buttons, and a weekly ad page's swipe moves the
     * screen's pager.
     */
    private fun onPageEvent(event: Any) {
        // Resolved from this fragment's navigation host on every event.
        val navController = NavHostFragment.findNavController(this)
        when (event) {
            is ArticleDetailItemEffect.OpenRelatedArticle -> navController.navigate(
                R.id.navigationArticleDetail,
                createArticleDetailArguments(SymeZaData(event.id), CollectionType.STANDARD, null, null)
                    .apply { putString("param_playlist_behavior_type", "related_article") },
            )
            is OpenImageViewerUIEvent -> navController.navigate(R.id.navigationImageViewer, bundleOf("image_url" to event.imageUrl))
            is ContentDestination -> navController.navigate(event.resId, event.contentBundle)
            is MainDestination -> navController.navigate(event.resId, event.mainBundle)
            // With no app to open the link, the tap does nothing.
            is LinkDestination -> try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.url)))
            } catch (ignored: ActivityNotFoundException) {
            }
            is ArticleLoaded -> articleTopicFollowViewModel.onArticleLoaded(event.article)
            is NavigateToPaywall -> PaywallNavigation.navigateToPaywall(navController, event.paywallType, false)
            // A weekly edition's table of contents entry moves the screen's pager to its article, as
            // the first commit's ChangeSelectedPageByArticleId does (app/coroutines/actions/DispatchLambda.kt
            // case 10: ids compared without "/content/"; an article the pager lacks leaves it where it is).
            is SelectArticleFromMiveViaTOC -> topicFollowViewModel.articles.indexOfFirst { it.articleId.replace("/content/", "") == event.articleId }
                .takeIf { it != -1 }?.let { ((requireParentFragment() as ArticleDetailFragment).binding?.pager as? ViewPager2)?.setCurrentItem(it, false) }
            // A weekly ad page without an ad swipes the screen's pager on, the way the reader went.
            is ArticleDetailItemEffect.CollectionSwipePage -> ((requireParentFragment() as ArticleDetailFragment).binding?.pager as? ViewPager2)?.let {
                // For example, with currentItem 5, "DIRECTION_NEXT" moves to 6 with animation, and
                // any other direction string moves to 4.
                it.setCurrentItem(it.currentItem + if (event.direction == "DIRECTION_NEXT") 1 else -1, true)
            }
        }
    }

    /**
     * Forwards a ViewAction to the page view model's sendAction unchanged.
     */
    fun dispatchAction(action: ViewAction) {
        articleDetailViewModel.sendAction(action)
    }

    /**
     * Passes the sign-up flag through to the page view model.
     */
    private fun onAuthenticate(isSignUp: Boolean) {
        articleDetailViewModel.onAuthenticate(isSignUp)
    }

    internal fun removeOverlayView() {
        // Disabling first lets later back presses go to the normal back handling instead of this
        // callback.
        backPressedCallback.isEnabled = false
        pendingDialog = null
        activity?.window?.decorView?.rootView?.let { decorView ->
            (decorView as? ViewGroup)?.removeView(addedView)
        }
        // Clears keep-screen-on, which may have been set while the overlay was shown.
        activity?.setKeepScreenOn(false)
        addedView = null
        // If no orientation was saved, the current orientation is left as it is.
        savedOrientation?.let { activity?.requestedOrientation = it }
    }

    /**
     * Sends UpdateActionBar to the parent-scoped view model because a single action bar serves all
     * pages; for DataLoaded, gifting and AI summary follow the state's own flags.
     */
    private fun updateActionBar(uiState: UiState) {
        // Webview articles get no text size or gifting menu; zinger articles get no gifting, share or
        // AI summary. Other
        // states leave the action bar unchanged.
        when (uiState) {
            is DataLoaded -> topicFollowViewModel.sendAction(
                UpdateActionBar(uiState.articleId, true, uiState.shouldShowGifting, uiState.isBookmarked, true, uiState.showAiSummary),
            )
            is WebviewArticleDataLoaded -> topicFollowViewModel.sendAction(
                UpdateActionBar(uiState.articleId, false, false, uiState.isBookmarked, true, uiState.showAiSummary),
            )
            is ZingerArticleDataLoaded -> topicFollowViewModel.sendAction(
                UpdateActionBar(uiState.articleId, true, false, uiState.isBookmarked, false, false),
            )
            else -> Unit
        }
    }

    /**
     * A fixed string, so every instance of this fragment reports the same id.
     */
    override val mvrxViewId: String
        get() = "com.priraro.liskov.feature.article_detail.ArticleDetailItemFragment"
}
