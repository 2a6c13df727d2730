/*
 * Wraps a home tab list and a position as a function that reads that tab as a RichTopicTab when
 * invoked, and returns either its id or a bundle of analytics fields.
 */
package app.home.tabs

import android.os.Bundle
import feature.toc.RichTopicTab
import feature.toc.Titled as HomeTab

// Mode 0 supplies the tab's id; any other mode supplies the analytics bundle for the tab.
class TopicTabSupplier(
    private val tabs: List<HomeTab>,
    private val position: Int,
    private val mode: Int,
) : () -> Any? {
    /**
     * The tab is cast on every call, so an out-of-range position or a tab that is not a
     * RichTopicTab throws when the supplier is invoked, not when it is built.
     */
    override fun invoke(): Any? =
        when (mode) {
            0 -> (tabs[position] as RichTopicTab).id
            else ->
                Bundle().apply {
                    putString("content_id", (tabs[position] as RichTopicTab).id)
                    putString("content_tag", (tabs[position] as RichTopicTab).title)
                    putString("menu_item_url", (tabs[position] as RichTopicTab).url)
                    putInt("home_tab_topic_position", position)
                    putBoolean("home_tab_topic", true)
                }
        }
}
