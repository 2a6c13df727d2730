/*
 * Hosts a swipeable pager of article pages under a Compose action bar and a Compose dot indicator,
 * and forwards every user gesture to ArticleDetailViewModel as an ArticleDetailAction.
 * onCreateView resolves the layout's four required views into a FragmentBinding and sets the
 * action bar content, and onViewCreated then attaches the pager adapter and starts collecting UI
 * state and scroll requests. The view model's uiState is copied into the Compose-observed
 * viewState, which drives the action bar. Everything the view methods set up is torn down in
 * onDestroyView, which also clears binding, so binding-based methods only work between those two
 * callbacks.
 */
package com.priraro.liskov.feature.article_detail

import feature.articledetail.actionbar.ArticleDetailActionBar
import feature.articledetail.actionbar.ArticleDetailActionBarState
import feature.articledetail.actionbar.ArticleDetailAiSummaryAction
import feature.articledetail.actionbar.ArticleDetailShareAction
import adapter.ArticleDetailPagerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.articledetail.ArticleDetailItemFragment
import articledetail.ArticleDetailViewModel
import app.textscale.TextScale
import ui.compose.button.GiftIconButtonPreview
import androidx.activity.addCallback
import app.collections.BaseComposeFragment
import bindings.FragmentBinding
import callbacks.PagerCallback
import com.priraro.lamarr.R
import com.newrelic.agent.android.instrumentation.Instrumented
import dependencies.ArticleDetailDependency
import dotindicator.PagerDotIndicatorRoute
import device.isTablet
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.launch
import pagers.PagerSmoothScroller
import pagers.findRecyclerView
import app.article.ui.ArticlePageListener
import app.player.ui2.PlayerViewModel
import androidx.compose.ui.res.stringResource
import share.ShareMenuState
import share.ShareState
import com.airbnb.mvrx.MavericksView
import androidx.lifecycle.LifecycleOwner
import com.airbnb.mvrx.withState
import com.airbnb.mvrx.activityViewModel
import app.ui.theme.LiskovTheme
import tooltip.TooltipHandler
import tooltip.TooltipText
import uistate.ArticleDetailUiState
import androidx.viewbinding.ViewBindings

@Instrumented
class ArticleDetailFragment : BaseComposeFragment(14), MavericksView {

    /**
     * Subscriptions follow the view's lifecycle while there is a view, else the fragment's.
     */
    override val subscriptionLifecycleOwner: LifecycleOwner
        get() = viewLifecycleOwnerLiveData.value ?: this

    /**
     * Fixed fully qualified string used as this MavericksView's identifier.
     */
    override val mvrxViewId: String get() = "com.priraro.liskov.feature.article_detail.ArticleDetailFragment"

    /**
     * Set only in onCreateView once all required views are found, and cleared in onDestroyView;
     * the methods below dereference it with !! and throw outside that window.
     */
    var binding: FragmentBinding? = null
    lateinit var dependency: ArticleDetailDependency
    val viewModel: ArticleDetailViewModel by viewModels()
    /**
     * Obtained through the activityViewModel delegate rather than the fragment-scoped viewModels,
     * and read only by invalidate.
     */
    private val playerViewModel: PlayerViewModel by activityViewModel()

    // Compose view added programmatically to the body container
    var composeToolbar: ComposeView? = null

    /**
     * Created alongside binding and detached from the pager in onDestroyView before being cleared.
     */
    var pagerListener: ArticlePageListener? = null
    /**
     * Fragment-owned Compose state that the action bar reads; it holds these starting values until
     * uiState first emits in onViewCreated.
     */
    val viewState = mutableStateOf(ArticleDetailUiState(false, true, true, true, true, false, false, false))

    /**
     * Registered on the pager in onViewCreated and unregistered in onDestroyView, so each view
     * gets exactly one registration.
     */
    val pagerCallback = PagerCallback(this, 2)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_article_detail, container, false)
        // The layout's root must be a RelativeLayout; any other root type fails here with a
        // ClassCastException.
        val root = view as RelativeLayout
        // Id of the view that is looked up next, reported if it is missing
        var missingId = R.id.bodyContainer
        // Each lookup is nested inside the previous success, and missingId is advanced first, so
        // if pager is absent the exception names pager, not a later view.
        val bodyContainer = ViewBindings.findChildViewById<View>(view, R.id.bodyContainer) as ConstraintLayout?
        if (bodyContainer != null) {
            missingId = R.id.dotIndicatorCompose
            val dotIndicatorCompose = ViewBindings.findChildViewById<View>(view, R.id.dotIndicatorCompose) as ComposeView?
            if (dotIndicatorCompose != null) {
                missingId = R.id.pager
                val pager = ViewBindings.findChildViewById<View>(view, R.id.pager) as ViewPager2?
                if (pager != null) {
                    missingId = R.id.toolbarCompose
                    val toolbarCompose = ViewBindings.findChildViewById<View>(view, R.id.toolbarCompose) as ComposeView?
                    if (toolbarCompose != null) {
                        binding = FragmentBinding(root, bodyContainer, dotIndicatorCompose, pager, toolbarCompose, 1)

                        // Pairs with removeObserver in onDestroyView, which matters because a
                        // fragment on the back stack can create its view more than once.
                        lifecycle.addObserver(viewModel)

                        pagerListener = ArticlePageListener(binding!!.pager as ViewPager2, this)

                        (binding!!.toolbarCompose as ComposeView).setContent {
                            // remember returns the same fragment-level state object, so writes
                            // made by the uiState collector recompose this content.
                            val state = remember { viewState }
                            val currentItemIsSubscribed = viewModel.currentItemIsSubscribed.collectAsState()
                            val shouldUsePlusIcon = viewModel.shouldUsePlusIcon.collectAsState()
                            val textScale = viewModel.textScale.collectAsState()
                            LiskovTheme {
                                // All callbacks only send actions to viewModel.accept; the
                                // resulting state comes back through uiState into viewState.
                                ArticleDetailActionBar(
                                    { viewModel.accept(ArticleDetailAction.BackClicked) },
                                    ArticleDetailActionBarState(
                                        { viewModel.accept(ArticleDetailAction.FontSizeClicked) },
                                        { viewModel.accept(ArticleDetailAction.BookmarkClicked) },
                                        { viewModel.accept(ArticleDetailAction.ListenClicked) },
                                        state.value.isBookmarkEnabled,
                                        currentItemIsSubscribed.value,
                                        shouldUsePlusIcon.value,
                                        { viewModel.accept(ArticleDetailAction.FontSizeDecreaseClicked) },
                                        textScale.value != TextScale.entries.last(),
                                        textScale.value != TextScale.entries.first(),
                                    ),
                                    ArticleDetailShareAction(
                                        state.value.shareableArticle,
                                        state.value.shareEnabled,
                                        { viewModel.accept(ArticleDetailAction.ShareIconClicked) },
                                    ),
                                    ShareMenuState(
                                        state.value.isShareMenuOpen,
                                        { viewModel.accept(ArticleDetailAction.ShareMenuDismiss) },
                                    ),
                                    ShareState(
                                        state.value.shareRequest,
                                        { viewModel.accept(ArticleDetailAction.ShareRequestConsumed) },
                                    ),
                                    TooltipHandler(
                                        tooltipText = TooltipText(
                                            stringResource(R.string.story_gift_tooltip_title),
                                            stringResource(R.string.story_gift_tooltip_text),
                                        ),
                                        showTooltip = state.value.showGiftTooltip,
                                        closeIconClick = { viewModel.accept(ArticleDetailAction.GiftTooltipDismissed) },
                                    ),
                                    ArticleDetailAiSummaryAction(
                                        state.value.isAiSummaryVisible,
                                        { viewModel.accept(ArticleDetailAction.AiSummaryClicked) },
                                    ),
                                    TooltipHandler(
                                        tooltipText = TooltipText(
                                            stringResource(R.string.article_ai_summary_tooltip_title),
                                            stringResource(R.string.article_ai_summary__tooltip_text),
                                        ),
                                        showTooltip = state.value.showAiSummaryTooltip,
                                    ),
                                )
                            }
                        }

                        // Must run after binding is assigned because it adds its view to binding's
                        // bodyContainer.
                        ensureComposeToolbar()
                        return binding!!.root as RelativeLayout
                    }
                }
            }
        }
        // Reached only when a lookup fails, naming the resource of the first missing view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        // Listeners and the adapter are detached while binding is still set, since binding is
        // nulled at the end.
        lifecycle.removeObserver(viewModel)
        (binding!!.pager as ViewPager2).unregisterOnPageChangeCallback(pagerCallback)
        pagerListener?.let { listener ->
            val pager = listener.pager
            // The listener is attached in two places, as a child attach listener on the pager's
            // RecyclerView and through its pendingScrollRunnable page callback, so both are
            // removed.
            findRecyclerView(pager)?.removeOnChildAttachStateChangeListener(listener)
            pager.unregisterOnPageChangeCallback(listener.pendingScrollRunnable)
        }
        (binding!!.pager as ViewPager2).adapter = null
        // Resetting it lets ensureComposeToolbar add a fresh view to the next bodyContainer.
        composeToolbar = null
        pagerListener = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter uses the view lifecycle, not the fragment lifecycle, so its pages follow
        // this view.
        val adapter = ArticleDetailPagerAdapter(
            childFragmentManager,
            viewLifecycleOwner.lifecycle,
            viewModel.initialPosition,
            viewModel.articleCount,
            viewModel.sectionIndex,
            viewModel.editionId,
            viewModel.sectionId,
            viewModel.contentSource,
            viewModel.articleId,
            viewModel.issueDate,
            viewModel.issueIndex,
            viewModel.collectionId,
            viewModel.referrer,
            viewModel.sourceScreen,
            viewModel.trackingId,
            requireContext().isTablet(),
            viewModel.collectionType,
            viewModel.pageContext,
            viewModel.deepLink,
            viewModel.campaign,
            viewModel.highlightIndex,
            viewModel.isPreview,
        )
        (binding!!.pager as ViewPager2).adapter = adapter
        (binding!!.pager as ViewPager2).offscreenPageLimit = adapter.offscreenPageLimit
        (binding!!.pager as ViewPager2).setCurrentItem(viewModel.currentPagePosition().value.index, false)
        pagerListener?.let { findRecyclerView(it.pager)?.addOnChildAttachStateChangeListener(it) }
        // Keeps two off-screen page views in RecyclerView's cache so swiping back to them rebinds
        // less.
        findRecyclerView(binding!!.pager as ViewPager2)?.setItemViewCacheSize(2)
        adapter.setParentFragment(this)
        // The indicator is made visible only after its content has been set.
        with(binding!!.dotIndicatorCompose as ComposeView) {
            setContent {
                LiskovTheme {
                    PagerDotIndicatorRoute(
                        currentPagePositionFlow = viewModel.currentPagePosition(),
                        onDotClick = viewModel.onDotClick,
                        onPageChangeFlow = viewModel.pageChangeFlow,
                    )
                }
            }
            visibility = View.VISIBLE
        }
        // Collection runs in the view lifecycle scope and stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { viewState.value = it }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each request is checked against the adapter's item count in scrollPagerToPosition,
            // so stale indexes are dropped.
            viewModel.scrollRequests.collect { scrollPagerToPosition(it.targetIndex, it.smoothScrollDuration) }
        }
        (binding!!.pager as ViewPager2).registerOnPageChangeCallback(pagerCallback)

        // A page's gesture (PreventPagerSwiping) holds the pager still until it lets go.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.swipeLocked.collect { (binding?.pager as? ViewPager2)?.isUserInputEnabled = !it }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.closeRequests.collect { NavHostFragment.findNavController(this@ArticleDetailFragment).navigateUp() }
        }

        // Handle system back button
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // The system back button sends the same action as the toolbar's back arrow, so both
            // follow one path.
            viewModel.accept(ArticleDetailAction.BackClicked)
        }
    }

    override fun invalidate() {
        withState(playerViewModel) { }
    }

    /**
     * Mavericks' own posting of invalidate, on the main thread once per frame.
     */
    override fun postInvalidate() {
        super.postInvalidate()
    }

    /**
     * Returns null when the current page's fragment has not been created yet or is not an
     * ArticleDetailItemFragment.
     */
    fun currentArticlePage(): ArticleDetailItemFragment? {
        val adapter = (binding!!.pager as ViewPager2).adapter as ArticleDetailPagerAdapter
        // Pager pages are tagged "f" followed by their item id
        val itemId = (binding!!.pager as ViewPager2).currentItem + adapter.itemIdOffset
        // FragmentStateAdapter tags page fragments with "f" plus the item id, so with currentItem
        // 3 and itemIdOffset 100 the lookup tag is "f103".
        return childFragmentManager.findFragmentByTag("f$itemId") as? ArticleDetailItemFragment
    }

    /**
     * Idempotent: a second call while composeToolbar is set does nothing, so only one extra view
     * is added per view creation.
     */
    fun ensureComposeToolbar() {
        if (composeToolbar == null) {
            val toolbar = ComposeView(requireContext())
            toolbar.setContent { GiftIconButtonPreview() }
            composeToolbar = toolbar
            (binding!!.bodyContainer as ConstraintLayout).addView(toolbar)
        }
    }

    fun scrollPagerToPosition(targetIndex: Int, smoothScrollDuration: Int) {
        val pager: ViewGroup = binding!!.pager as ViewPager2
        // ViewPager2's first child is its internal RecyclerView; scrolling it directly allows a
        // custom duration that setCurrentItem does not offer.
        val recyclerView = pager.getChildAt(0) as? RecyclerView
        if (recyclerView != null) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // A missing adapter counts as zero items, which rejects every target.
            val itemCount = (binding!!.pager as ViewPager2).adapter?.itemCount ?: 0
            // Out-of-range targets are ignored silently; with 5 items, index 5 or -1 does nothing
            // while 4 scrolls to the last page.
            if (targetIndex >= 0 && targetIndex < itemCount) {
                val scroller = PagerSmoothScroller(recyclerView.context, smoothScrollDuration)
                scroller.targetPosition = targetIndex
                layoutManager.startSmoothScroll(scroller)
            }
        }
    }
}
