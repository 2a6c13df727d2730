package menu.model

import com.priraro.liskov.core.model.menu.MenuItemType
import org.junit.Assert.assertEquals
import org.junit.Test

/** A menu item's wire type: a known value gives its kind, anything else UNKNOWN instead of a failure. */
class MenuItemTypeParserTest {
    @Test
    fun aKnownValueGivesItsKind() {
        assertEquals(MenuItemType.WEEKLY_EDITION, MenuItemTypeParser.parse("WEEKLY_EDITION"))
    }

    @Test
    fun anUnknownOrMissingValueGivesUnknown() {
        assertEquals(MenuItemType.UNKNOWN, MenuItemTypeParser.parse("PODCAST"))
        assertEquals(MenuItemType.UNKNOWN, MenuItemTypeParser.parse(null))
    }
}
