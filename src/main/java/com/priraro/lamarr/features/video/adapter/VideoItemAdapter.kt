/*
 * Feeds a ViewPager2 with one full-size item view per Video and tracks which page is selected.
 * Lists passed to updateData are diffed off the main thread by AsyncListDiffer with PagerDiffUtil.
 * A selection comes either from onPageChangeCallback, once the page's view holder can be found, or
 * from onViewAttachedToWindow for a page requested through setCurrentItem. Both paths go through
 * onPageSelected, which unselects the previous page, notifies the view model and refreshes
 * accessibility info.
 */
package com.priraro.lamarr.features.video.adapter

import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.priraro.lamarr.core.models.Video
import com.priraro.lamarr.features.video.item.VerticalVideoItemView
import com.priraro.lamarr.features.video.viewmodel.VerticalVideoViewModel

class VideoItemAdapter constructor(
    private val viewModel: VerticalVideoViewModel
) : RecyclerView.Adapter<VideoItemAdapter.ViewHolder>() {

    /**
     * Stored in onAttachedToRecyclerView so page positions can be mapped back to their item views.
     */
    private var recyclerView: RecyclerView? = null
    private val differ = AsyncListDiffer(this, PagerDiffUtil())

    /**
     * -1 means no page is selected; the check against it stops the same page from being handled
     * twice.
     */
    private var lastPageSelected = -1
    /**
     * Page requested through setCurrentItem whose selection waits until its view attaches. 0 means
     * none, so a request for page 0 relies on the page callback alone.
     */
    private var pendingNotifyViewPagerInitPage = 0

    val onPageChangeCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (lastPageSelected != position) {
                    // Skipped when the page's view holder is not laid out yet; for pages set
                    // through setCurrentItem, onViewAttachedToWindow handles that case.
                    getItemByPosition(position)?.also { onPageSelected(position, it) }
                }
            }
        }

    private fun getItem(position: Int): Video = differ.currentList[position]

    private fun getItemByPosition(position: Int): VerticalVideoItemView? {
        // Returns null for position -1, before the adapter is attached, when no holder is bound at
        // that position, or when the lookup throws IndexOutOfBoundsException.
        return try {
            ((recyclerView?.takeIf { position != -1 })
                ?.findViewHolderForAdapterPosition(position) as? ViewHolder)?.itemView as? VerticalVideoItemView
        } catch (e: IndexOutOfBoundsException) {
            e.toString()
            null
        }
    }

    private fun onPageSelected(position: Int, item: VerticalVideoItemView) {
        if (lastPageSelected != position) {
            val id = item.rendererId
            // The old page is unselected first, view model then view, before the new page is
            // recorded and selected.
            if (lastPageSelected != -1) {
                getItemByPosition(lastPageSelected)?.also {
                    viewModel.onPageUnselected(it)
                    it.onPageUnselected()
                }
                lastPageSelected = -1
            }
            lastPageSelected = position
            viewModel.onPageSelected(position, item)
            // Example: selecting position 2 of 5 reports page 3 of 5 and sends a focus event from
            // the new page.
            updateAccessibilityPageInfo(item)?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    fun getSelectedItem(): VerticalVideoItemView? = getItemByPosition(lastPageSelected)

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(position, getItem(position))
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val id = holder.view.rendererId
        // Every page view that attaches or detaches is forwarded to the view model.
        viewModel.onPageAttached(holder.view)
        val adapterPosition = holder.absoluteAdapterPosition
        // Completes a selection deferred by setCurrentItem once that page's view exists. The field
        // is cleared first, so the selection runs only once.
        if (pendingNotifyViewPagerInitPage != 0 && holder.absoluteAdapterPosition == pendingNotifyViewPagerInitPage) {
            val pendingPage = pendingNotifyViewPagerInitPage
            pendingNotifyViewPagerInitPage = 0
            onPageSelected(pendingPage, holder.view)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = VerticalVideoItemView(
            viewModel,
            parent.context
        ).apply {
            // ViewPager2 requires each page to fill the pager in both dimensions.
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
        }
        return ViewHolder(view)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)

        val id = holder.view.rendererId
        viewModel.onPageDetached(holder.view)
    }

    fun setCurrentItem(pager2: ViewPager2, position: Int) {
        // Recorded before the jump so that onViewAttachedToWindow can select the page if the page
        // callback finds no view yet.
        this.pendingNotifyViewPagerInitPage = position
        pager2.setCurrentItem(position, false)
    }


    fun updateAccessibilityPageInfo(item: VerticalVideoItemView? = null): VerticalVideoItemView? {
        return (item ?: getSelectedItem())?.apply {
            // The page number is 1-based: with lastPageSelected at 0, the view reports page 1 of
            // itemCount. The description comes from the selected video.
            updateAccessibilityPageInfo(
                lastPageSelected + 1,
                itemCount,
                getItem(lastPageSelected).description,
                viewModel.isPlayWhenReady,
                viewModel.isPlayerMuted
            )
        }
    }

    fun updateData(playlist: List<Video>) {
        // Diffing runs asynchronously, and the pager updates only when it finishes; null means no
        // callback runs on commit.
        differ.submitList(playlist, null)
    }

    class ViewHolder(val view: VerticalVideoItemView) : RecyclerView.ViewHolder(view) {
        fun setData(position: Int, reel: Video) {
            view.setData(position, reel)
        }
    }

    companion object
}
