/*
 * Returns the first MenuItemType, in declaration order, whose value equals the string exactly,
 * otherwise UNKNOWN.
 */
package menu.model

import com.priraro.liskov.core.model.menu.MenuItemType

object MenuItemTypeParser {
    @JvmStatic
    fun parse(value: String?): MenuItemType {
        return MenuItemType.values().find { it.value == value } ?: MenuItemType.UNKNOWN
    }
}
