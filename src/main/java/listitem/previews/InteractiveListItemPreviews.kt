/*
 * Holds preview bodies for an interactive list item and its image slots, each stored as a
 * ComposableLambda whose key is the same number its body passes to traceEventStart. The
 * interactive preview is reached through LambdaDispatcher kind 0, which casts its two arguments to
 * Composer and Int and calls InteractiveListItemPreview; the other three fields wrap an
 * ImageSlotDispatcher kind. Every body follows the same order: ask shouldExecute whether to run,
 * open a trace section only while tracing is active, emit content, close the trace, or else call
 * skipToGroupEnd so the composer moves past the group.
 */
package listitem.previews

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import app.graphql.builder.SubcomposeAsyncImageContent
import app.graphql.builder.SubcomposeImageErrorState
import app.graphql.builder.SubcomposeImageLoadingState
import app.graphql.builder.SubcomposeImageScope
import app.graphql.builder.SubcomposeImageSuccessState
import app.lambdas.ImageSlotDispatcher
import layout.ContentScales

object InteractiveListItemPreviews {
    /**
     * Created once as singleton fields, so the same lambda instance and key are reused on every
     * composition; the false argument is passed as the tracked flag of composableLambdaInstance.
     */
    @JvmField
    val iconItemLambda: ComposableLambda = composableLambdaInstance(
        -1986405391,
        false,
        ImageSlotDispatcher(2)
    )

    @JvmField
    val imageContentLambda: ComposableLambda = composableLambdaInstance(
        183824599,
        false,
        ImageSlotDispatcher(3)
    )

    @JvmField
    val emptyItemLambda: ComposableLambda = composableLambdaInstance(
        1813937403,
        false,
        ImageSlotDispatcher(4)
    )

    /**
     * Its key matches the trace key in InteractiveListItemPreview, and LambdaDispatcher(0) is the
     * branch that calls that method.
     */
    @JvmField
    val interactiveItemLambda: ComposableLambda = composableLambdaInstance(
        -1926456438,
        false,
        LambdaDispatcher(0)
    )

    @JvmStatic
    fun InteractiveListItemPreview(composer: Composer, changed: Int) {
        // The body runs unless the low two bits of changed equal 2: changed = 2 gives 2 and 3 = 2,
        // so shouldExecute may skip, while changed = 0 or 3 passes true. The lowest bit goes in as
        // the second argument.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            // Both the start and the end of the trace check isTraceInProgress, so no section is
            // opened or closed while tracing is off.
            if (isTraceInProgress()) {
                traceEventStart(
                    -1926456438, changed, -1,
                    "com.example.app.core.ui.compose.list.ComposableSingletons\$InteractiveListItemKt.lambda\$-1926456438.<anonymous> (InteractiveListItem.kt:111)"
                )
            }
            // rememberedValue returns Composer.Empty on the first composition; storing
            // ListItemActions(0) then gives later recompositions the same click handler instance
            // instead of a new one each time.
            var onClick = composer.rememberedValue()
            if (onClick === Composer.Empty) {
                onClick = ListItemActions(0)
                composer.updateRememberedValue(onClick)
            }
            // The cast is needed because the remembered slot is typed Any?; the title, a null
            // second argument and a fixed URL string are the preview inputs.
            @Suppress("UNCHECKED_CAST")
            ListItemComposables.InteractiveListItem(
                "List item title",
                null,
                "https://something",
                onClick as () -> Unit,
                composer,
                3462,
                2
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // When the body is skipped, the composer moves past this group and the list item
            // emitted earlier stays in place.
            composer.skipToGroupEnd()
        }
    }

    @JvmStatic
    fun subcomposeImageContentPreview(
        scope: SubcomposeImageScope,
        state: SubcomposeImageSuccessState,
        composer: Composer,
        changed: Int
    ) {
        // dirty starts from the caller's bits and gains a bit for scope only when the caller left
        // mask 6 unset: 4 if composer.changed(scope) reports a change, else 2.
        var dirty = changed
        if ((dirty and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or dirty
        }
        // Runs unless the masked bits equal 0x82: changed = 0x80 with an unchanged scope gives
        // dirty = 0x82, so shouldExecute may skip, while a changed scope gives 0x84, whose masked
        // value 0x80 passes true.
        if (composer.shouldExecute((dirty and 0x83) != 130, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    183824599, dirty, -1,
                    "com.example.app.core.ui.compose.list.ComposableSingletons\$InteractiveListItemKt.lambda\$183824599.<anonymous> (InteractiveListItem.kt:86)"
                )
            }
            // Fills the width with ContentScales.fillWidth; the flags argument keeps the scope
            // bits (dirty and 0xe) and ORs in a fixed mask, since infix and/or apply left to
            // right.
            SubcomposeAsyncImageContent(
                scope,
                Modifier.fillMaxWidth(1.0f),
                null,
                null,
                null,
                ContentScales.fillWidth,
                0.0f,
                null,
                false,
                composer,
                dirty and 0xe or 0x30030,
                238
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    @JvmStatic
    fun iconListItemPreview(
        scope: SubcomposeImageScope,
        state: SubcomposeImageLoadingState,
        composer: Composer,
        changed: Int
    ) {
        // Skippable only when bit 7 is set and bit 0 is clear: changed = 0x80 gives 128, so
        // shouldExecute may skip, while 0x81 gives 129 and passes true.
        if (composer.shouldExecute((changed and 0x81) != 128, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1986405391, changed, -1,
                    "com.example.app.core.ui.compose.list.ComposableSingletons\$InteractiveListItemKt.lambda\$-1986405391.<anonymous> (InteractiveListItem.kt:91)"
                )
            }
            // The loading slot draws the same fallback as the error slot in emptyListItemPreview,
            // so both states render alike.
            ListItemComposables.showListItemImageFallback(composer)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    @JvmStatic
    fun emptyListItemPreview(
        scope: SubcomposeImageScope,
        state: SubcomposeImageErrorState,
        composer: Composer,
        changed: Int
    ) {
        // Same skip test as iconListItemPreview, with its own trace key matching emptyItemLambda.
        if (composer.shouldExecute((changed and 0x81) != 128, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1813937403, changed, -1,
                    "com.example.app.core.ui.compose.list.ComposableSingletons\$InteractiveListItemKt.lambda\$1813937403.<anonymous> (InteractiveListItem.kt:92)"
                )
            }
            ListItemComposables.showListItemImageFallback(composer)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
