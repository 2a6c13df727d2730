package media.playback.subtitle

import java.util.regex.Pattern
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** The subtitle matcher cache: one matcher a pattern, reset to each input, least recently used evicted past the cap. */
class LruPatternCacheTest {
    @Test
    fun aPatternsMatcherIsReusedAndResetToTheNewInput() {
        val cache = LruPatternCache(16, 0.75f, true, 1)
        val tag = Pattern.compile("<b>")

        val first = LruPatternCache.getMatcher(cache, "plain", tag)
        val second = LruPatternCache.getMatcher(cache, "<b>bold", tag)

        assertSame(first, second)
        assertTrue(second.find())
    }

    @Test
    fun capZeroKeepsFourAndEvictsTheLeastRecentlyUsed() {
        val cache = LruPatternCache(16, 0.75f, true, 0)
        val patterns = (0..4).map { Pattern.compile("p$it") }

        patterns.take(4).forEach { LruPatternCache.getMatcher(cache, "", it) }
        LruPatternCache.getMatcher(cache, "", patterns[0])
        LruPatternCache.getMatcher(cache, "", patterns[4])

        assertEquals(4, cache.size)
        assertFalse(cache.containsKey(patterns[1]))
        assertTrue(cache.containsKey(patterns[0]))
    }

    @Test
    fun anyOtherCapKeepsThirtyTwo() {
        val cache = LruPatternCache(16, 0.75f, true, 7)

        (0..40).forEach { LruPatternCache.getMatcher(cache, "", Pattern.compile("p$it")) }

        assertEquals(32, cache.size)
    }
}
