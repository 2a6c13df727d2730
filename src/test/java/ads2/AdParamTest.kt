package ads2

import com.google.android.gms.ads.AdSize
import org.junit.Assert.assertEquals
import org.junit.Test

/** The cache key of an ad request: its placement fields only, so new targeting keeps the cached ad. */
class AdParamTest {
    @Test
    fun theCacheKeyJoinsThePlacementFieldsAndIgnoresTargetingAndSizes() {
        val param = AdParam(300, 250, "top", "home", articleUrl = "/a")

        val retargeted = param.withParams(mapOf("k" to "v"), arrayOf(AdSize.BANNER))

        assertEquals("home_top_300_250___/a", param.toCacheKey())
        assertEquals(param.toCacheKey(), retargeted.toCacheKey())
        assertEquals(mapOf("k" to "v"), retargeted.customParams)
    }
}
