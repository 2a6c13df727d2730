/*
 * Sends a single click argument to AllTopicsHandler. Arity 0 treats it as a tab index, and any
 * other arity as a SelectedTopicItem.
 */
package feature.foryou.topics

import app.collections.AllTopicsHandler
import app.collections.SelectedTopicItem
import kotlin.Unit
import kotlin.jvm.functions.Function1

class ClickDispatcher1(
    val host: AllTopicsHandler,
    val arity: Int,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (arity) {
            0 -> host.onTabSelected(p1 as Int)
            else -> host.onTopicSelected(p1 as SelectedTopicItem)
        }
    }
}
