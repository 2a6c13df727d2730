/*
 * Implements one function object whose kind picks one of many small bodies, with no state besides
 * kind. Most kinds only cast the argument to an expected type and return Unit. A few return a
 * chip's chipId, IdleState, a fixed boolean, or whether a modifier is a width, height or corner
 * one. Kind 11 rewrites a UI element. List items get their children moved into an inner box. Other
 * non-raw elements whose modifier matches the wrap predicate are returned as a new box that stacks
 * an optional background image, the element and an optional ripple image. Kind 11 also creates a
 * kind 12 instance as its size predicate.
 */
package app.glance.chip

import action.ActionModifier
import android.os.Build
import android.util.Log
import androidx.glance.appwidget.protobuf.v_2
import ui.model.FilterChipUiModel
import com.priraro.lamarr.R
import entries.ListEntry
import errors.UnexpectedBranchException
import filters.ColorTint
import folds.ModifierFolder
import glance.layout.Alignment
import layout.BoxElement
import layout.HeightModifier
import layout.WidthModifier
import lazyitems.ListItemElement
import modifierlist.ModifierLists
import predicates.WrapPredicate
import proto.EntryMessage
import proto.StoreMessage
import proto.StoreMessageBuilder
import screenstate.IdleState
import screenstate.ScreenState
import screenstate.StateEvent
import semantics.SemanticsDefaults
import semantics.SemanticsReceiver
import sizing.PaddingModifiers
import sizing.SizeModifiers
import text.TextElement
import app.glance.BackgroundModifier
import widget.ButtonElement
import app.glance.EmptyModifier
import widget.ImageElement
import app.glance.ModifierElement
import widget.ResourceImage
import widget.UiElement
import widget.WidgetModifier
import widgetlayout.ClipModifier
import widgetlayout.CornerRadiusModifier
import widgetlayout.ModifierFolds
import widgetlayout.ModifierPredicates
import widgetlayout.ModifierSplit
import widgetlayout.NoRippleElement
import widgetlayout.RawElement

// Each kind selects one of several small lambda bodies.
public class ChipLambda(val kind: Int) : (Any?) -> Any? {

    /**
     * The cast in each branch throws ClassCastException when arg has the wrong type, and any kind
     * not listed, including negative ones, falls to the else branch, which expects an Int.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val chip = arg as FilterChipUiModel
                return chip.chipId
            }
            1 -> {
                arg as Int
                return Unit
            }
            2 -> {
                arg as Int
                return Unit
            }
            3 -> {
                arg as SemanticsReceiver
                return Unit
            }
            4 -> {
                arg as SemanticsReceiver
                return Unit
            }
            5 -> {
                arg as Int
                return Unit
            }
            6 -> {
                arg as String
                return Unit
            }
            7 -> {
                arg as StateEvent
                return Unit
            }
            8 -> {
                arg as ScreenState
                // Kind 8 ignores the incoming state and always yields IdleState.
                return IdleState
            }
            9 -> {
                arg as ModifierElement
                // Kind 9 returns true for every modifier element, so as a predicate it matches
                // everything.
                return true
            }
            10 -> {
                // Kind 10 creates an entry from a fresh EntryMessage builder and sets it as the
                // entry of the store message held in b, calling c() on the builder before that
                // write.
                val builder: v_2 = arg as StoreMessageBuilder
                val entry = EntryMessage.newBuilder().a() as EntryMessage
                builder.c()
                StoreMessage.setEntry(builder.b as StoreMessage, entry)
                return Unit
            }
            11 -> {
                // element is a var because a wrapped element is replaced by its new box, and a
                // button by a text element inside that box; whatever it ends as is returned.
                var element = arg as UiElement
                val isListItem = element is ListItemElement
                if (isListItem) {
                    // Moves the list item's children into an inner box that takes over its alignment and modifier.
                    val item = element as ListItemElement
                    val children = item.children
                    val box = BoxElement()
                    box.children.addAll(children)
                    box.contentAlignment = item.alignment
                    box.modifier = item.modifier
                    // Clearing after the copy leaves the list item with exactly one child, the new
                    // box, which holds the original children in their old order.
                    children.clear()
                    children.add(box)
                    // The item's own alignment is reset to LIST_ITEM because the inner box now
                    // carries the original alignment.
                    item.alignment = Alignment.LIST_ITEM
                }
                // List items and raw elements skip all wrapping and are returned as they are (list
                // items already restructured).
                if (!isListItem && element !is RawElement) {
                    val isButton = element is ButtonElement
                    // Only buttons on SDK 31 or later go through these two checks; older SDKs and
                    // other elements skip them.
                    if (isButton && Build.VERSION.SDK_INT > 30) {
                        val button = element as ButtonElement
                        val buttonModifier = button.modifier
                        // Each split here and below is a Pair of extracted modifier or null and
                        // the remaining modifier; the fold runs only when any() finds a match,
                        // otherwise the whole modifier is kept as the remainder.
                        val firstSplit = if (buttonModifier.any(ModifierPredicates.hasFirstButtonModifier)) {
                            buttonModifier.foldIn(null to EmptyModifier, ModifierFolds.extractFirstButtonModifier) as Pair<*, *>
                        } else {
                            null to buttonModifier
                        }
                        // No modifier of this kind can remain here.
                        if (firstSplit.component1() != null) {
                            throw ClassCastException()
                        }
                        // Reads button.modifier again rather than the first split's remainder, so
                        // the second check scans the full original modifier.
                        val secondModifier = button.modifier
                        val secondSplit = if (secondModifier.any(ModifierPredicates.hasSecondButtonModifier)) {
                            secondModifier.foldIn(null to EmptyModifier, ModifierFolds.extractSecondButtonModifier) as Pair<*, *>
                        } else {
                            null to secondModifier
                        }
                        if (secondSplit.component1() != null) {
                            throw ClassCastException()
                        }
                    }
                    // Wraps the element in a box so that background and click ripple can be layered around it.
                    if (element.modifier.any(WrapPredicate(isButton, element, 13))) {
                        // boxModifiers collect what goes on the outer box and targetModifiers what
                        // goes back on the wrapped element; each list is combined into one
                        // modifier near the end.
                        val boxModifiers = ArrayList<Any?>()
                        val targetModifiers = ArrayList<Any?>()
                        val modifier = element.modifier
                        val backgroundSplit = if (modifier.any(ModifierPredicates.hasBackground)) {
                            modifier.foldIn(null to EmptyModifier, ModifierFolds.extractBackground) as Pair<*, *>
                        } else {
                            null to modifier
                        }
                        var background = backgroundSplit.component1() as BackgroundModifier?
                        val afterBackground = backgroundSplit.component2() as WidgetModifier
                        val backgroundImage: ImageElement?
                        if (background != null) {
                            // A button's background becomes a full-size outline image, tinted with
                            // the background color when one is set, instead of a modifier; for
                            // other elements the background modifier is kept on the element
                            // through targetModifiers.
                            if (isButton) {
                                backgroundImage = ImageElement()
                                backgroundImage.modifier = SizeModifiers.fillMaxSize(EmptyModifier)
                                backgroundImage.provider = ResourceImage(R.drawable.glance_button_outline)
                                if (background !is BackgroundModifier) {
                                    background = null
                                }
                                if (background != null) {
                                    val color = background.color
                                    if (color != null) {
                                        backgroundImage.colorFilter = ColorTint(color, 19)
                                    }
                                }
                                backgroundImage.contentScale = 2
                            } else {
                                if (background !is BackgroundModifier) {
                                    throw UnexpectedBranchException(0)
                                }
                                targetModifiers.add(background)
                                backgroundImage = null
                            }
                        } else {
                            backgroundImage = null
                        }
                        // Counts clickables in the remaining modifier by folding from 0; with two
                        // or more it only logs a warning and carries on.
                        if ((afterBackground.foldIn(0, ModifierFolder(7)) as Number).toInt() > 1) {
                            Log.w(
                                "GlanceAppWidget",
                                "More than one clickable defined on the same GlanceModifier, only the last one will be used."
                            )
                        }
                        val actionSplit = if (afterBackground.any(ModifierPredicates.hasAction)) {
                            afterBackground.foldIn(null to EmptyModifier, ModifierFolds.extractAction) as Pair<*, *>
                        } else {
                            null to afterBackground
                        }
                        // The extracted action, even when null, is added to the outer box's list
                        // rather than the element's.
                        val action = actionSplit.component1() as ActionModifier?
                        val afterAction = actionSplit.component2() as WidgetModifier
                        boxModifiers.add(action)
                        // A ripple image is made only when there is an action, the element is not
                        // a NoRippleElement, and it is not a button on SDK 31 or later; for
                        // example a button on SDK 30 with an action and rippleOverride 0 gets
                        // glance_button_ripple.
                        val rippleImage: ImageElement?
                        if (action != null && element !is NoRippleElement &&
                            (element !is ButtonElement || Build.VERSION.SDK_INT < 31)
                        ) {
                            val rippleOverride = action.rippleOverride
                            // A non-zero rippleOverride is used directly as the drawable resource;
                            // zero selects the default by element kind.
                            val ripple = if (rippleOverride != 0) ResourceImage(rippleOverride)
                            else if (isButton) ResourceImage(R.drawable.glance_button_ripple)
                            else ResourceImage(R.drawable.glance_ripple)
                            rippleImage = ImageElement()
                            rippleImage.modifier = SizeModifiers.fillMaxSize(EmptyModifier)
                            rippleImage.provider = ripple
                        } else {
                            rippleImage = null
                        }
                        // Size and corner modifiers go to the box, the rest stays on the element.
                        val sizeSplit = if (afterAction.any(ChipLambda(12))) {
                            // When nothing matches ChipLambda(12), the whole remainder becomes the
                            // inner part and the outer part keeps ModifierSplit's default.
                            afterAction.foldIn(ModifierSplit(), ModifierFolder(8)) as ModifierSplit
                        } else {
                            ModifierSplit(inner = afterAction)
                        }
                        val outerModifier = sizeSplit.outer
                        val innerModifier = sizeSplit.inner
                        boxModifiers.add(outerModifier)
                        // The element is made to fill the box, so its former width, height and
                        // corners now apply only to the box.
                        targetModifiers.add(SizeModifiers.fillMaxSize(innerModifier))
                        // A button is swapped for a TextElement carrying its text, style and
                        // maxLines, and the box gets ClipModifier(false).
                        if (element is ButtonElement) {
                            val button = element
                            boxModifiers.add(ClipModifier(false))
                            val textElement = TextElement()
                            textElement.modifier = button.modifier
                            val textModifier = textElement.modifier
                            textElement.text = button.text
                            textElement.style = button.style
                            textElement.maxLines = button.maxLines
                            // The padding check runs on the button's original modifier; only when
                            // no padding is found is padding(16, 8) added to the element's list.
                            if (textModifier.foldIn(null, ModifierFolds.findPadding) == null) {
                                targetModifiers.add(PaddingModifiers.padding(EmptyModifier, 16, 8))
                            }
                            element = textElement
                        }
                        val box = BoxElement()
                        box.modifier = ModifierLists.combine(boxModifiers)
                        // This overwrites the text element's copied modifier, which served only
                        // for the padding check above.
                        element.modifier = ModifierLists.combine(targetModifiers)
                        if (isButton) {
                            box.contentAlignment = Alignment.BUTTON
                        }
                        // Children are added as background image, element, then ripple image; each
                        // image is added only if it was created above.
                        val children = box.children
                        if (backgroundImage != null) {
                            children.add(backgroundImage)
                        }
                        children.add(element)
                        if (rippleImage != null) {
                            children.add(rippleImage)
                        }
                        // The box is returned in place of the original element.
                        element = box
                    }
                }
                return element
            }
            12 -> {
                val modifierElement = arg as ModifierElement
                // Kind 12 is true only for width, height and corner radius modifiers.
                return modifierElement is WidthModifier ||
                    modifierElement is HeightModifier ||
                    modifierElement is CornerRadiusModifier
            }
            13 -> {
                arg as ModifierElement
                // Kind 13 returns false for every modifier element.
                return false
            }
            14 -> {
                arg as SemanticsReceiver
                return Unit
            }
            15 -> {
                arg as String
                return Unit
            }
            16 -> {
                arg as String
                return Unit
            }
            17 -> {
                arg as String
                return Unit
            }
            18 -> {
                arg as String
                return Unit
            }
            19 -> {
                arg as String
                return Unit
            }
            20 -> {
                arg as String
                return Unit
            }
            21 -> {
                arg as String
                return Unit
            }
            22 -> {
                arg as String
                return Unit
            }
            23 -> {
                val receiver = arg as SemanticsReceiver
                // Kind 23 is the only kind that acts on its SemanticsReceiver; it applies the
                // defaults, while kinds 3, 4 and 14 only cast.
                SemanticsDefaults.applyDefaults(receiver)
                return Unit
            }
            24 -> {
                arg as Int
                return Unit
            }
            25 -> {
                arg as String
                return Unit
            }
            26 -> {
                arg as String
                return Unit
            }
            27 -> {
                arg as Boolean
                return Unit
            }
            28 -> {
                arg as ListEntry
                return Unit
            }
            else -> {
                arg as Int
                return Unit
            }
        }
    }
}
