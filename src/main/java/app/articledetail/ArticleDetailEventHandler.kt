/*
 * Applies each value collected from a flow to the article detail fragment, reading `value` by
 * `mode`. In mode 0 it is a pager event that moves the pager, locks swiping or flips tooltip
 * flags. In any other mode it is UI state that fills the pager adapter and sets up the action bar.
 * Both paths write the fragment's `giftingState` through `copy`, so fields a branch does not name
 * keep their prior values. They also reach the pager as the binding's `quaternary` view.
 */
package app.articledetail

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.articledetail.actionbar.ActionBarUiState
import app.coroutines11.PageChangeListener
import app.ui.viewpager.findRecyclerView
import app.ui.viewpager.lockScrollDirection
import com.priraro.liskov.feature.article_detail.ArticleDetailFragment
import com.priraro.liskov.feature.article_detail.adapter.ArticleDetailPagerAdapter
import kotlinx.coroutines.flow.FlowCollector

public final class ArticleDetailEventHandler(public final val fragment: ArticleDetailFragment, public final val mode: Int) : FlowCollector<Any?> {

  public override suspend fun emit(`value`: Any?) {
    // Mode 0 casts every value to `PagerEvent`; any other mode casts it to `ArticleDetailUIState`.
    when (mode) {
      0 -> {
        val event: PagerEvent = `value` as PagerEvent
        val giftingState: MutableState<ActionBarUiState> = fragment.giftingState
        when (event) {
          is ChangeSelectedPage -> {
            (fragment.binding!!.quaternary as ViewPager2).setCurrentItem(event.position, false)
          }
          is PageSelectionChanged -> {
            (fragment.binding!!.quaternary as ViewPager2).setCurrentItem(event.position, true)
            // After the smooth scroll, the current page fragment is re-rendered with its view
            // model's latest state, skipped while that state is still `ArticleDetailInit`.
            val itemFragment = fragment.currentPageFragment()
            if (itemFragment != null) {
              val articleItemFragment: ArticleDetailItemFragment = itemFragment as ArticleDetailItemFragment
              if (articleItemFragment.viewModel.uiState.value !is ArticleDetailInit) {
                articleItemFragment.renderState(articleItemFragment.viewModel.uiState.value as ArticleDataEvent)
              }
            }
          }
          is TextScaleChange -> {
            // Nothing to do for this event here.
          }
          is PreventPagerSwiping -> {
            (fragment.binding!!.quaternary as ViewPager2).setUserInputEnabled(event.disableSwipe.not())
          }
          is GiftingTooltip -> {
            // Only the gifting tooltip flag changes; all other action bar fields are carried over
            // by `copy`.
            giftingState.value = giftingState.value.copy(showGiftingTooltip = event.showTooltip)
          }
          is AiSummaryTooltip -> {
            val state: ActionBarUiState = giftingState.value
            giftingState.value = state.copy(showAiSummaryTooltip = event.showTooltip)
            // The page fragment is told only when the tooltip is being shown; hiding it sends no
            // event.
            if (event.showTooltip) {
              val itemFragment = fragment.currentPageFragment()
              if (itemFragment != null) {
                (itemFragment as ArticleDetailItemFragment).handleEvent(AiSummaryTooltipShown)
              }
            }
          }
        }
      }
      else -> {
        val uiState: ArticleDetailUIState = `value` as ArticleDetailUIState
        // While loading, only the loading view is shown, and the adapter and action bar are left
        // untouched.
        if (uiState.isLoading) {
          fragment.showLoading()
        } else {
          val composeView: ComposeView? = fragment.composeView
          val giftingState: MutableState<ActionBarUiState> = fragment.giftingState
          // The compose view is removed from the `secondary` layout and the reference cleared, so
          // later states skip this step.
          if (composeView != null) {
            (fragment.binding!!.secondary as ConstraintLayout).removeView(fragment.composeView)
            fragment.composeView = null
          }
          val adapter: ArticleDetailPagerAdapter = (fragment.binding!!.quaternary as ViewPager2).adapter as ArticleDetailPagerAdapter
          // An empty adapter marks the first loaded state. Data is set, scrolling is locked and
          // the page listener is attached only then. For example, a first state with 3 items fills
          // the adapter, and a later state with 5 items leaves those 3 in place.
          if (adapter.symeZaData.size == 0) {
            adapter.setData(uiState.symeZaData, uiState.childIndexes, fragment.viewModel.titleOverrides)
            val pager: ViewPager2 = fragment.binding!!.quaternary as ViewPager2
            pager.findRecyclerView()?.lockScrollDirection()
            val pageChangeListener: PageChangeListener? = fragment.pageChangeListener
            pageChangeListener?.attach(uiState.selectedPage)
          }
          // When the adapter disables the action bar, every button is hidden and `isLoaded` is
          // false, while `isBookmarked` keeps its prior value.
          if (adapter.actionBarDisabled) {
            giftingState.value = giftingState.value.copy(
              isLoaded = false,
              showBookmark = false,
              showGifting = false,
              showAiSummary = false,
              showShare = false
            )
          } else {
            val state: ActionBarUiState = giftingState.value
            val actionBarState: ActionBarState = uiState.actionBarState
            // Copies the bookmark flag and button visibility from the UI state and marks the bar
            // loaded, keeping both tooltip flags.
            giftingState.value = state.copy(
              isBookmarked = actionBarState.isBookmarked,
              isLoaded = true,
              showBookmark = actionBarState.showBookmark,
              showGifting = actionBarState.showGifting,
              showAiSummary = actionBarState.showAiSummary,
              showShare = actionBarState.showShare
            )
          }
        }
      }
    }
  }
}
