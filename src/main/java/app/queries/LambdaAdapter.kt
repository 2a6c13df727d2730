/*
 * LambdaAdapter wraps a one-argument callback and, based on the integer kind, casts or wraps the
 * incoming argument before handing it on. Most kinds pass a cast String or Int straight through,
 * or build an event object from the argument and pass that. Only kinds 0, 2, 4 and 13 return
 * something other than Unit. Any kind not listed, including negatives, takes the String branch.
 */
package app.queries

import androidx.compose.foundation.i1
import androidx.compose.runtime.snapshots.SnapshotIdSet
import androidx.compose.runtime.snapshots.SnapshotKt
import androidx.compose.ui.platform.InspectorInfo
import app.compose.ui.ContentScope
import app.compose.ui.ContentWrapper
import app.coroutines10.ItemAction
import app.feature.base.IndexAnnotation
import app.feature.base.UpdateDiscountAndOffer
import app.feature.base.UpdateEditorMode
import app.feature.base.UpdateProductType
import app.feed.list.ContinueListeningEpisodeCardClicked
import app.feed.list.InsiderSponsorshipBannerViewed
import app.feed.list.QuickLinkClicked
import app.insider.ui.EventUiModel
import app.jobs.PageLinkTapped
import app.quicklinks2.QuickLinkItem
import pn.CoordinateMapper
import pn.LayoutCoordinates
import rn.GestureNode
import wv.SqlStatement

/**
 * Shared function wrapper: [kind] selects how the argument is converted before it is
 * handed to [callback].
 */
class LambdaAdapter(
    val callback: Function1<Any?, Any?>,
    val kind: Int
) : Function1<Any?, Any?> {
    /**
     * The result is Unit unless a branch returns early. If the argument's runtime type doesn't
     * match the branch's cast, a ClassCastException is thrown before the callback runs.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                callback(p1)
                // Kind 0 returns its input unchanged, so the callback acts as a side effect.
                return p1
            }

            1 -> {
                callback(p1 as Int)
            }

            2 -> {
                // A null node, or one that isn't an i1, reaches error and throws
                // IllegalStateException. Otherwise the callback receives node.a, and its result
                // must be a Boolean.
                val node = p1 as GestureNode?
                if (node is i1) return callback.invoke(node.a) as Boolean
                error("Node is not a GestureNode instance")

            }

            3 -> {
                val inspectorInfo = p1 as InspectorInfo

                // The callback is never invoked here; it is stored as the "offset" property value
                // itself.
                inspectorInfo.name = "offset"
                inspectorInfo.properties["offset"] = callback

            }

            4 -> {
                val set: SnapshotIdSet = p1 as SnapshotIdSet
                // Kind 4 returns whatever SnapshotKt.b yields for this callback and id set.
                return SnapshotKt.b(callback, set)
            }

            5 -> {
                callback(UpdateEditorMode(p1 as String))
            }

            6 -> {
                callback(UpdateProductType(p1 as String))
            }

            7 -> {
                callback(UpdateDiscountAndOffer(p1 as String))
            }

            8 -> {
                callback(IndexAnnotation(p1 as Int))
            }

            9 -> {
                callback(p1 as EventUiModel)
            }

            10 -> {
                callback(p1 as EventUiModel)

            }

            11 -> {
                callback(p1 as Int)

            }

            12 -> {
                callback(p1 as Int)
            }

            13 -> {

                // Kind 13 never calls the callback; it returns a ContentWrapper holding both the
                // scope and the callback.
                return ContentWrapper(p1 as ContentScope, callback)
            }

            14 -> {
                callback(p1 as String)
            }

            15 -> {

                callback(p1 as String)
            }

            16 -> {
                callback(p1 as String)
            }

            17 -> {


                callback(p1 as String)
            }

            18 -> {
                callback(p1 as String)
            }

            19 -> {

                callback(p1 as String)
            }

            20 -> {

                callback(p1 as String)
            }

            21 -> {


                // Only the item's id is carried into the event.
                callback((QuickLinkClicked((p1 as QuickLinkItem).id)))
            }

            22 -> {

                callback(ContinueListeningEpisodeCardClicked(p1 as String))
            }

            23 -> {
                callback(InsiderSponsorshipBannerViewed(p1 as String))
            }

            24 -> {
                // The same coordinates go to CoordinateMapper.f and again as y's first argument,
                // with true; the callback receives y's result.
                callback(CoordinateMapper.f(p1 as LayoutCoordinates).y(p1, true))
            }

            25 -> {

                callback(PageLinkTapped(p1 as String))
            }

            26 -> {

                callback(ItemAction(p1 as SqlStatement))

            }

            27 -> {
                callback(p1 as String)
            }

            28 -> {
                callback(p1 as String)
            }

            else -> {
                // Any kind outside 0 to 28 lands here, so an unknown kind expects a String.
                callback(p1 as String)
            }
        }
        // Branches without an early return end here, discarding the callback's own result.
        return Unit
    }
}
