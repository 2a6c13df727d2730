package app.ads.tracking

import org.junit.Assert.assertEquals
import org.junit.Test

/** Visible play time of an ad slot: counted only after the impression, one report a visible stretch. */
class ImpressionTrackerTest {
    private var now = 0L
    private val reported = mutableListOf<Long>()
    private val tracker = ImpressionTracker("slot", { reported += it }, { now })

    private fun at(time: Long, action: ImpressionTracker.() -> Unit) {
        now = time
        tracker.action()
    }

    @Test
    fun anImpressionOnAVisibleAdStartsTheCountAndEachVisibleStretchIsReportedOnItsOwn() {
        at(0) { onVisibilityChanged(true) }
        at(100) { onImpression() }
        at(350) { onVisibilityChanged(false) }
        at(400) { onVisibilityChanged(true) }
        at(450) { onVisibilityChanged(false) }

        assertEquals(listOf(250L, 50L), reported)
    }

    @Test
    fun visibilityBeforeTheImpressionCountsNothingAndAnImpressionOnAHiddenAdWaitsForVisibility() {
        at(0) { onVisibilityChanged(true) }
        at(100) { onVisibilityChanged(false) }
        at(200) { onImpression() }
        at(300) { onVisibilityChanged(true) }
        at(420) { onVisibilityChanged(false) }

        assertEquals(listOf(120L), reported)
    }

    @Test
    fun aRepeatedVisibleReportDoesNotRestartTheRunningStretch() {
        at(0) { onImpression() }
        at(100) { onVisibilityChanged(true) }
        at(200) { onVisibilityChanged(true) }
        at(300) { onVisibilityChanged(false) }

        assertEquals(listOf(200L), reported)
    }

    @Test
    fun aResetCountsANewAdFromNowAndReportsTheStretchOfTheAdBefore() {
        at(0) { onVisibilityChanged(true) }
        at(100) { reset() }
        at(300) { reset() }
        at(350) { onVisibilityChanged(false) }
        at(400) { reset() }
        at(500) { onVisibilityChanged(true) }
        at(600) { onVisibilityChanged(false) }

        assertEquals(listOf(200L, 50L, 100L), reported)
    }

    @Test
    fun aRepeatedImpressionDoesNotRestartTheRunningStretch() {
        at(0) { onVisibilityChanged(true) }
        at(100) { onImpression() }
        at(200) { onImpression() }
        at(300) { onVisibilityChanged(false) }

        assertEquals(listOf(200L), reported)
    }

    @Test
    fun aClockThatWentBackwardsReportsNothing() {
        at(500) { onImpression() }
        at(500) { onVisibilityChanged(true) }
        at(400) { onVisibilityChanged(false) }

        assertEquals(emptyList<Long>(), reported)
    }

    @Test
    fun aStretchIsReportedOnceEvenWhenTheCallbackEmitsAgain() {
        lateinit var reentrant: ImpressionTracker
        val seen = mutableListOf<Long>()
        reentrant = ImpressionTracker("slot", { seen += it; reentrant.emitSegment() }, { now })

        now = 0
        reentrant.onImpression()
        reentrant.onVisibilityChanged(true)
        now = 70
        reentrant.onVisibilityChanged(false)
        reentrant.emitSegment()

        assertEquals(listOf(70L), seen)
    }
}
