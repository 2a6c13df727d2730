/*
 * Builds, on each call, either the id of the topic tab at the stored position or a Bundle
 * describing that tab, choosing by mode.
 */
package app.home.tabs

import android.os.Bundle
import com.priraro.liskov.feature.home.model.HomeTab

// Mode 0 yields the topic id, any other mode the arguments bundle of the topic tab
private class HomeTabArgsBundle(private val tabs: List<HomeTab>, private val position: Int, private val mode: Int) : () -> Any
{
    override fun invoke(): Any
    {
        when(this.mode)
        {
            // The cast and the index are not checked: a tab that is not a RichTopicTab throws
            // ClassCastException, and a position outside the list throws
            // IndexOutOfBoundsException.
            0 -> return (tabs[position] as HomeTab.RichTopicTab).id
            else -> {
                val bundle = Bundle()
                bundle.putString("content_id", (tabs[position] as HomeTab.RichTopicTab).id)
                bundle.putString("content_tag", (tabs[position] as HomeTab.RichTopicTab).title)
                bundle.putString("menu_item_url", (tabs[position] as HomeTab.RichTopicTab).url)
                // The bundle keeps the raw zero-based position alongside a true topic flag.
                bundle.putInt("home_tab_topic_position", position)
                bundle.putBoolean("home_tab_topic", true)
                return bundle
            }
        }
    }
}
