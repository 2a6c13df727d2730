package app.airship2

import android.net.Uri
import java.util.regex.Pattern
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Whether a link matches an allowed scheme, host and path: each whole, an unset part accepting anything. */
@RunWith(RobolectricTestRunner::class)
class UrlPatternTest {
    private val news = UrlPattern(Pattern.compile("https?"), Pattern.compile("example\\.com"), Pattern.compile("/news/.*"))

    @Test
    fun eachSetPartMustMatchWhole() {
        assertTrue(news.matches(Uri.parse("https://example.com/news/1")))
        assertFalse(news.matches(Uri.parse("https://www.example.com/news/1")))
        assertFalse(news.matches(Uri.parse("ftp://example.com/news/1")))
        assertFalse(news.matches(Uri.parse("https://example.com/sport/1")))
    }

    @Test
    fun anUnsetPartAcceptsAnythingButASetPartRejectsAMissingComponent() {
        assertTrue(UrlPattern(null, null, null).matches(Uri.parse("mailto:a@b")))
        assertFalse(UrlPattern(null, Pattern.compile(".*"), null).matches(Uri.parse("mailto:a@b")))
    }

    @Test
    fun anOpaqueLinkMatchesItsPathPatternAgainstTheSchemeSpecificPart() {
        assertTrue(UrlPattern(Pattern.compile("mailto"), null, Pattern.compile("a@b")).matches(Uri.parse("mailto:a@b")))
    }
}
