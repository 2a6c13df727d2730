package app.ui.graphics

import androidx.compose.ui.graphics.Color

/**
 * Compose colours stored as their packed Long value, compared and printed as [Color] does.
 */
object ColorValue {
    @JvmStatic
    fun areEqual(first: Long, second: Long): Boolean = Color(first.toULong()) == Color(second.toULong())

    @JvmStatic
    fun asString(value: Long): String = Color(value.toULong()).toString()
}
