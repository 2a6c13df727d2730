package app.entitlements.model

import org.junit.Assert.assertEquals
import org.junit.Test

class EndTimeCalculatorTest {

    @Test
    fun aDurationInMinutesIsAddedToTheStart() {
        assertEquals(1_000L + 90 * 60_000L, EndTimeCalculator.parseEndTimeMillis(StartDurationParam(1_000L, " 90 MIN ")))
    }

    @Test
    fun aDurationInAnyOtherFormEndsAtTheStart() {
        assertEquals(1_000L, EndTimeCalculator.parseEndTimeMillis(StartDurationParam(1_000L, "1h")))
        assertEquals(1_000L, EndTimeCalculator.parseEndTimeMillis(StartDurationParam(1_000L, "-5min")))
    }

    @Test
    fun anEndPastTheLongRangeSaturates() {
        assertEquals(Long.MAX_VALUE, EndTimeCalculator.parseEndTimeMillis(StartDurationParam(Long.MAX_VALUE - 1, "2min")))
    }
}
