/*
 * One function object holds six untyped slots and picks one of two behaviours by a kind fixed in
 * its constructor. Kind 0 fills a LazyGridScope, either with 24 placeholder cards or with one
 * EditionGridItem per content item keyed by tegId. Kind 1 handles a tap on a text field: it asks
 * for focus or shows the keyboard, then either clears the selection or moves the cursor to the
 * tapped spot. invoke casts the parameter and the slots back to the types the matching constructor
 * stored, so a wrong parameter type throws ClassCastException.
 */
package app.editions3

import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.compose.ComposableContent
import app.compose.DragLambda
import app.compose.PaywallDebugState
import app.compose.TextMeasurer
import app.compose.itemContentType
import app.compose.itemKey
import app.compose.state.ArticleDataEvent
import app.compose.state.ColorState
import app.compose.state.HintHolder
import app.compose.state.TextFieldState
import app.error2.FileUtils

internal class EditionsLambda : (Any?) -> Unit {
    /**
     * 0 selects the grid branch and 1 selects the tap branch; no other value is set.
     */
    private val kind: Int
    /**
     * What each slot holds depends on kind, so read it together with the constructor that set it.
     */
    private val first: Any?
    private val second: Any?
    private val third: Any?
    private val fourth: Any?
    private val fifth: Any?
    private val sixth: Any?


    internal constructor(
        textFieldState: TextFieldState,
        focusRequester: PaywallDebugState,
        isArticle: Boolean,
        textLayoutResult: Boolean,
        dragLambda: DragLambda,
        textMeasurer: TextMeasurer,
    ) : super() {
        // In this layout third holds isArticle and fourth holds textLayoutResult, the order the
        // kind 1 branch reads them back in.
        this.kind = 1
        this.fourth = textLayoutResult
        this.third = isArticle
        this.first = textFieldState
        this.second = focusRequester
        this.fifth = dragLambda
        this.sixth = textMeasurer
    }

    internal constructor(
        boolParam: Boolean,
        content: ComposableContent,
        itemFlag: Boolean,
        ticketId: String,
        tegId: String,
        onEditionClicked: (Any?) -> Unit,
    ) : super() {
        // first holds the content, second the placeholder switch, and fourth to sixth hold the
        // values forwarded to each grid item.
        this.kind = 0
        this.second = boolParam
        this.third = itemFlag
        this.first = content
        this.fourth = ticketId
        this.fifth = tegId
        this.sixth = onEditionClicked
    }

    override fun invoke(param: Any?) {
        when (this.kind) {
            0 -> {
                val gridScope = param as LazyGridScope
                val cc = first as ComposableContent
                val boolParam = second as Boolean
                val itemFlag = third as Boolean
                val ticketId = fourth as String
                val tegId = fifth as String
                @Suppress("UNCHECKED_CAST")
                val onEditionClicked = sixth as (Any?) -> Unit

                // When true, the content is never read and the grid always shows 24 placeholders.
                if (boolParam) {
                    // Fixed grid of placeholder cards
                    gridScope.items(count = 24) {
                        EditionCardPlaceholder()
                    }
                } else {
                    val itemCount = cc.itemCount
                    // Keys come from each edition's tegId, so a tegId that appears twice makes the
                    // lazy grid throw on the duplicate key. Every item shares the "edition"
                    // content type, so compositions can be reused across items.
                    gridScope.items(
                        count = itemCount,
                        key = cc.itemKey { edition -> edition.tegId },
                        contentType = cc.itemContentType { "edition" },
                    ) { index ->
                        EditionGridItem(cc, itemFlag, ticketId, tegId, onEditionClicked, index)
                    }
                }
            }
            1 -> {
                val colorState = param as ColorState

                val textFieldState = first as TextFieldState
                val focusRequester = second as PaywallDebugState
                val isArticle = third as Boolean
                val textLayoutResult = fourth as Boolean
                val dragLambda = fifth as DragLambda
                val textMeasurer = sixth as TextMeasurer

                // Focus the field on tap, or show the keyboard when it already has focus
                if (!textFieldState.hasFocus) {
                    focusRequester.requestFocus()
                } else if (!isArticle) {
                    textFieldState.keyboardController?.show()
                }

                // The cursor is handled only if the field has focus at this point and the
                // textLayoutResult flag is set.
                if (textFieldState.hasFocus && textLayoutResult) {
                    when (textFieldState.handleState) {
                        // While a selection is active, a tap clears it instead of moving the
                        // cursor.
                        ArticleDataEvent.Selection -> {
                            dragLambda.deselect(colorState)
                        }
                        else -> {
                            // Place the cursor at the tapped position
                            textFieldState.layoutResult?.let { layoutResult ->
                                val offset = layoutResult.getOffsetForPosition(colorState.packedValue, true)
                                // Maps the offset in the shown, transformed text back to the
                                // offset in the original text.
                                val cursorBounds = textMeasurer.transformedToOriginal(offset)
                                val hintHolder = textFieldState.processor.currentValue as HintHolder
                                // Start and end are equal, so the selection collapses to a cursor:
                                // a tap that maps to offset 5 gives the range 5..5.
                                val newHint = FileUtils.textRange(cursorBounds, cursorBounds)
                                // Only the selection changes, and the update goes through the
                                // field's own onValueChange callback.
                                textFieldState.onValueChange.invoke(hintHolder.copy(selection = newHint))

                                // On empty text the handle state is left as it was.
                                if (textFieldState.textDelegate.text.text.length > 0) {
                                    textFieldState.handleState = ArticleDataEvent.Cursor
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
