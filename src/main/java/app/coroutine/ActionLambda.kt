/*
 * Gives one Function1 class several unrelated bodies. The state bodies return a modified copy of
 * the receiver, and the drawing and semantics bodies act on the receiver and return Unit. Captured
 * values sit in first, second, third and flag, and are cast back to the types the chosen body
 * expects on every call. The typed constructors fix kind at 6, 3 or 2, while the Serializable one
 * takes kind from the caller.
 */
package app.coroutine

import app.clicks.ClickAction
import app.content.ContentPayload
import app.details.DetailsData
import app.extras.ExtrasData
import app.header.HeaderData
import app.heading.Heading
import app.listing.ListingUiState
import app.loadable.ContentStatus
import app.loadable.ContentStatusFailed
import app.loadable.ContentStatusIdle
import app.loadable.ContentStatusLoaded
import app.loadable.LoadableScreenState
import app.overview.OverviewUiState
import app.row.RowItem
import app.topic.TopicUi
import app.topicscreen.TopicContent
import app.topicscreen.TopicScreenState
import app.uistate.ScreenUiState
import java.io.Serializable

// Holds several independent lambda bodies; kind picks the one that runs.
@Suppress("UNCHECKED_CAST")
class ActionLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val flag: Boolean,
) : Function1<Any?, Any?> {
    /**
     * Always builds kind 6, which runs in the else branch; any kind outside 0 to 5 ends up there
     * too.
     */
    constructor(topicUi: TopicUi, list: ArrayList<*>, flag: Boolean, uiState: ScreenUiState) : this(
        kind = 6,
        first = topicUi,
        second = list,
        third = uiState,
        flag = flag,
    )

    /**
     * Only this constructor lets the caller pick kind, so the values must match what that branch
     * casts them to, or invoke throws ClassCastException.
     */
    constructor(
        first: Serializable?,
        second: Any?,
        third: Any?,
        flag: Boolean,
        kind: Int,
    ) : this(
        kind,
        first as Any?,
        second,
        third,
        flag,
    )

    /**
     * Stores the function as first so that kind 3 reads the description from second and the action
     * label from third.
     */
    constructor(
        second: String,
        third: String,
        flag: Boolean,
        function: () -> Any?,
    ) : this(
        kind = 3,
        first = function,
        second = second,
        third = third,
        flag = flag,
    )

    /**
     * Builds kind 2, where flag is inverted: flag true sets both isPrimaryEnabled and
     * isSecondaryEnabled to false.
     */
    constructor(
        flag: Boolean,
        first: HeaderData,
        second: DetailsData,
        third: ExtrasData,
    ) : this(
        kind = 2,
        first = first,
        second = second,
        third = third,
        flag = flag,
    )

    override fun invoke(receiver: Any?): Any? = when (kind) {
        0 -> {
            val function = first as () -> Boolean
            val shape = second as ym.k0_2
            val fill = third as ym.w
            val drawScope = receiver as rn.j0_2
            drawScope.a()
            val canvasScope = drawScope.a
            // Nothing is drawn when the function returns false, whatever flag says.
            if (function()) {
                if (flag) {
                    // Mirror horizontally while drawing, then restore the canvas and its size.
                    val pivot = canvasScope.w0()
                    val drawContext = canvasScope.b
                    val previousSize = drawContext.q()
                    drawContext.m().p()
                    try {
                        (drawContext.b as f4.a_2).y(-1.0f, 1.0f, pivot)
                        an.e_2.Z(drawScope, shape, 0L, 0.0f, fill, 0, 46)
                    } finally {
                        // Runs in finally, so the previous size is restored even if drawing
                        // throws.
                        a31.d_2.y(drawContext, previousSize)
                    }
                } else {
                    an.e_2.Z(drawScope, shape, 0L, 0.0f, fill, 0, 46)
                }
            }
            Unit
        }
        1 -> {
            val error = first as Throwable?
            val content = third as ContentPayload?
            val state = receiver as LoadableScreenState
            // A refresh error on content that is already loaded keeps that content and only clears
            // isRefreshing.
            if (error != null && state.status is ContentStatusLoaded) {
                state.copy(isRefreshing = false)
            } else {
                // Example: a successful result with null content stays idle, and a failed result
                // becomes ContentStatusFailed only when flag is true; otherwise it also stays
                // idle.
                var status: ContentStatus = ContentStatusIdle
                if (!(second as Result<*>).isFailure) {
                    if (content != null) {
                        status = ContentStatusLoaded(content)
                    }
                } else if (flag) {
                    status = ContentStatusFailed
                }
                state.copy(status = status, isRefreshing = false)
            }
        }
        2 -> {
            val enabled = !flag
            (receiver as OverviewUiState).copy(
                header = first as HeaderData,
                details = second as DetailsData,
                extras = third as ExtrasData,
                isLoaded = true,
                isPrimaryEnabled = enabled,
                isSecondaryEnabled = enabled,
            )
        }
        3 -> {
            val description = second as String
            val actionLabel = third as String
            val function = first as () -> Any?
            val semantics = receiver as wn.e0_2
            wn.c0_2.a(semantics)
            wn.b0_2.i(semantics, description)
            wn.b0_2.e(semantics, actionLabel, ClickAction(4, function, flag))
            Unit
        }
        // Always clears isLoading and message, and copies flag into isEditable.
        4 -> (receiver as ListingUiState).copy(
            heading = first as Heading,
            items = second as List<*>,
            otherItems = third as List<*>,
            isLoading = false,
            message = null,
            isEditable = flag,
        )
        5 -> {
            val description = first as String
            val row = second as RowItem
            val function = third as ((Any?) -> Any?)?
            val semantics = receiver as wn.e0_2
            wn.b0_2.i(semantics, description)
            // The extra semantics call runs only when flag is false, the row has a target and a
            // function was given; a null third value counts as no function.
            if (!flag && row.target != null && function != null) {
                wn.b0_2.q(semantics, 0)
            }
            Unit
        }
        else -> {
            // Replaces the topic's items with the given list, wraps the result in TopicContent,
            // clears loading and copies flag into isExpanded.
            val topicUi = first as TopicUi
            val list = second as ArrayList<*>
            val uiState = third as ScreenUiState
            val content = TopicContent(topicUi.copy(items = list))
            (receiver as TopicScreenState).copy(
                isExpanded = flag,
                content = content,
                isLoading = false,
                uiState = uiState,
            )
        }
    }
}
