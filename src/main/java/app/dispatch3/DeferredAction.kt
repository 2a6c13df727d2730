/*
 * Packs several unrelated deferred calls into one function object. The constructor stores three
 * untyped slots plus an int, and invoke casts them, and the receiver, to the types its selected
 * case expects. The cases are: a SQL write with text and numeric bindings, an error report,
 * horizontal scroll and placement of a measured child, setup of a navigation argument from a
 * serializer descriptor, and a ForYouState copy with an updated topic cloud. The secondary
 * constructors fix selectors 0 and 3 and fill the slots in the right order. Instances built with
 * the primary constructor must pair each selector with matching slot types, or the casts throw
 * ClassCastException.
 */
package app.dispatch3

import app.home.model.ArticleClickSource
import app.calendar2.Orientation
import app.creators.TopCreatorsItem
import app.error2.ErrorEntity
import app.errorreporting.ErrorReporter
import app.foryou2.ForYouState
import app.foryou2.ForYouTopicsViewModel
import app.layout.ItemCallback
import app.layout.MeasureScope
import app.layout.Placeable
import app.navigation.actions.MenuAction
import app.navigation.NavArgumentBuilder
import app.navtypes.SerializerTypes
import app.serialization2.Serializer
import app.sql.SqlConnection
import app.textfield.ColumnLayoutState
import app.textfield.RelativePaddingNode
import app.textfield.ScrollConfig
import app.bugs2.LayoutDirection
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.math.roundToInt

/**
 * One of several deferred calls, picked by [selector]; [offset] is the extra int argument the
 * chosen call needs.
 */
class DeferredAction(
    private val offset: Int,
    private val selector: Int,
    private val primary: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
) : (Any?) -> Any? {
    /**
     * Places sql in primary, the text args in secondary, the numeric args in tertiary, and rowId
     * in offset.
     */
    constructor(
        sql: String,
        args: List<String>,
        rowId: Int,
        bindArgs: List<Number>,
    ) : this(offset = rowId, selector = 0, primary = sql, secondary = args, tertiary = bindArgs)

    /**
     * Places paramName in primary, the serializer in secondary, the type map in tertiary, and the
     * element index in offset.
     */
    constructor(
        paramType: Serializer,
        offset: Int,
        namedType: Map<*, *>,
        paramName: String,
    ) : this(offset = offset, selector = 3, primary = paramName, secondary = paramType, tertiary = namedType)

    override operator fun invoke(receiver: Any?): Any? = when (selector) {
        0 -> {
            val sql = primary as String
            val args = secondary as List<String>
            val rowId = offset
            val bindArgs = tertiary as List<Number>
            (receiver as SqlConnection).prepare(sql).use { statement ->
                statement.bindLong(1, 16L)
                args.forEachIndexed { index, value ->
                    statement.bindText(2 + index, value)
                }
                // The numeric args are placed starting at index 2 + rowId. With rowId 3 and
                // bindArgs [7, 9], 7 goes to index 5 and 9 to index 6. Each number is narrowed to
                // Int before widening, so 2.9 binds as 2.
                bindArgs.forEachIndexed { index, value ->
                    statement.bindLong(2 + rowId + index, value.toInt().toLong())
                }
                statement.step()
            }
            Unit
        }
        1 -> {
            val reporter = primary as ErrorReporter
            val error = secondary as ErrorEntity
            val timeout = tertiary as Date
            // Here the receiver is the caller's Continuation, and whatever report returns becomes
            // this call's result.
            ErrorReporter.report(reporter, error, timeout, offset, receiver as Continuation<*>)
        }
        2 -> {
            val layoutState = primary as ColumnLayoutState
            val measureScope = secondary as MeasureScope
            val resolved = tertiary as Placeable
            val viewport = receiver as ItemCallback
            val cursorOffset = layoutState.cursorOffset
            val scroller = layoutState.depth
            val transformedText = layoutState.transformedText
            // drag may yield null, and then toBounds receives a null layout result.
            val measured = layoutState.drag.invoke() as ScrollConfig?
            val bounds = RelativePaddingNode.toBounds(
                viewport,
                cursorOffset,
                transformedText,
                measured?.layoutResult,
                measureScope.layoutDirection == LayoutDirection.Rtl,
                resolved.width,
            )
            // The scroller state is updated before placement, so the offset read on the next line
            // already reflects these bounds.
            scroller.updateScroll(
                Orientation.Horizontal,
                bounds,
                offset,
                resolved.width,
            )
            // The child is shifted left by the rounded scroll offset, with y always 0. A scroll
            // value of 12.6 places it at x = -13.
            ItemCallback.place(viewport, resolved, (-scroller.offsetState.getFloatValue()).roundToInt(), 0)
            Unit
        }
        3 -> {
            val paramType = secondary as Serializer
            val namedType = tertiary as Map<*, *>
            val paramName = primary as String
            val argumentBuilder = receiver as NavArgumentBuilder
            // offset is the element index inside the serializer's descriptor, and the same index
            // is used for the optional check below.
            val field = paramType.descriptor.getElementDescriptor(offset)
            val nullable = field.isNullable
            // If no nav type can be resolved for this element, an IllegalArgumentException is
            // thrown. Its message names the parameter, the element, the class serial name and the
            // type map.
            val navType = SerializerTypes.resolveNavType(field, namedType)
                ?: throw IllegalArgumentException(
                    SerializerTypes.missingTypeMessage(
                        paramName,
                        field.serialName,
                        paramType.descriptor.serialName,
                        namedType.toString(),
                    ),
                )
            argumentBuilder.builder.type = navType
            argumentBuilder.builder.isNullable = nullable
            // hasDefaultValue is only ever set to true here. It is never cleared for required
            // elements.
            if (paramType.descriptor.isElementOptional(offset)) {
                argumentBuilder.builder.hasDefaultValue = true
            }
            Unit
        }
        else -> {
            // Returns a new ForYouState in which only topicCloud changes: the update receives a
            // MenuAction built from offset, the constant 7 and the three slot values.
            val viewModel = primary as ForYouTopicsViewModel
            val topCreators = secondary as TopCreatorsItem
            val callback = tertiary as ArticleClickSource
            (receiver as ForYouState).copy(
                topicCloud = viewModel.topicCloud.update(
                    MenuAction(offset, 7, viewModel, topCreators, callback),
                ),
            )
        }
    }

}
