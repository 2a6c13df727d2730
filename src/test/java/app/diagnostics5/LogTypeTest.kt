package app.diagnostics5

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class LogTypeTest {

    @Test
    fun anEnvelopeCodeFindsItsTypeAndAnUnknownCodeFindsNone() {
        // Codes start at 1: the lookup is by code, not by ordinal.
        assertEquals(LogType.CONTEXT, LogType.byId[1])
        assertEquals(LogType.SESSION, LogType.byId[12])
        assertEquals(LogType.values().size, LogType.byId.size)
        assertNull(LogType.byId[0])
        assertNull(LogType.byId[13])
    }
}
