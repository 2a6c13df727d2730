/*
 * Models a button from a text, a content description, a click callback and a ButtonSize. The
 * callback is returned as its action, the content description as its label, a fixed secondary
 * style as its icon, and the size as its type. Equality, hashing and toString all use the four
 * constructor values, and hashing and toString also include the fixed style.
 */
package ui.compose.button

import app.compose.ui3.ButtonStyle
import app.transition.HashUtils

public class DefaultButtonHandler(
    public val text: String,
    public val contentDescription: String,
    public val onClick: () -> Unit,
    public val buttonState: ButtonSize,
) : ButtonUiModel(onClick) {

    override fun action(): () -> Unit {
        return onClick
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DefaultButtonHandler) return false
        return text == other.text && contentDescription == other.contentDescription && onClick == other.onClick && buttonState == other.buttonState
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = HashUtils.combineString(result * 31, 31, contentDescription)
        result = HashUtils.combineObject(onClick, result, 31)
        // The fixed style adds the same term to every instance's hash, so objects that are equal
        // still hash equally.
        return buttonState.hashCode() + (ButtonStyle.SECONDARY.hashCode() + result) * 31
    }

    override fun icon(): ButtonStyle {
        return ButtonStyle.SECONDARY
    }

    override fun label(): String {
        // The label comes from contentDescription, not from text.
        return contentDescription
    }

    override fun toString(): String {
        var s = StringBuilder("DefaultButtonHandler(text=").append(text).append(", contentDescription=").append(contentDescription).append(", onClick=")
        s.append(onClick)
        // The value printed under this key is always the fixed secondary style.
        s.append(", liskovButtonType=")
        s.append(ButtonStyle.SECONDARY)
        s.append(", buttonState=")
        s.append(buttonState)
        s.append(")")
        return s.toString()
    }

    override fun type(): ButtonSize {
        return buttonState
    }
}
