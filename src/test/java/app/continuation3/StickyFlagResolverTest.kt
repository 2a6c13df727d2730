package app.continuation3

import app.remoteconfig2.RemoteConfigSource
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

/** A flag is read through the sticky lookup or the plain one, as the parameter asks. */
class StickyFlagResolverTest {
    private val asked = mutableListOf<Pair<String, Any?>>()

    /** Answers isFeatureOn with true and isEnabled with false, recording each call. */
    private val config =
        Proxy.newProxyInstance(RemoteConfigSource::class.java.classLoader, arrayOf(RemoteConfigSource::class.java)) { _, method, args ->
            asked += method.name to args?.firstOrNull()
            when (method.name) {
                "isFeatureOn" -> true
                "isEnabled" -> false
                else -> throw UnsupportedOperationException(method.name)
            }
        } as RemoteConfigSource

    private val resolver = StickyFlagResolver(config)

    @Test
    fun aStickyFlagIsReadThroughTheStickyLookup() {
        assertEquals(true, resolver.resolveSticky(StickyFlagParam(RemoteConfigKey.VIDEO_ENABLED, sticky = true)))
        assertEquals(listOf("isFeatureOn" to RemoteConfigKey.VIDEO_ENABLED), asked)
    }

    @Test
    fun aPlainFlagIsReadThroughThePlainLookup() {
        assertEquals(false, resolver.resolveSticky(StickyFlagParam(RemoteConfigKey.TOPICS_ENABLED, sticky = false)))
        assertEquals(listOf("isEnabled" to RemoteConfigKey.TOPICS_ENABLED), asked)
    }
}
