// The serializers below are built through kotlinx.serialization's published internal constructors.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package search.components

import androidx.compose.runtime.mutableStateOf
import com.sourcepoint.cmplibrary.data.network.model.optimized.USNatConsentData
import compose.CompositionLocals
import compose.LocalDefaults
import instrumentation.TestMode
import instrumentation.TestModeState
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer
import okhttp3.OkHttpClient
import quicklinks.ItemSerializer
import quicklinks.QuickLinkStatus

// No-argument factory whose result is chosen by the index it was created with.
class ProviderByIndex(@JvmField val index: Int) : Function0<Any> {
  /**
   * Each call runs the branch for the fixed index again, so results such as the mutable state or
   * the HTTP client are new objects per call; indexes 0–5, 7–9 and 23–28 yield Unit.
   */
  override fun invoke(): Any {
    when (index) {
      0 -> return Unit
      1 -> return Unit
      2 -> return Unit
      3 -> return Unit
      4 -> return Unit
      5 -> return Unit
      // Returns a new Compose mutable state starting at false, so callers that need one shared
      // flag must keep the first result.
      6 -> return mutableStateOf(false)
      7 -> return Unit
      8 -> return Unit
      9 -> return Unit
      10 -> return USNatConsentData.a()
      11 -> return USNatConsentData.UserConsents.a()
      12 -> return USNatConsentData.UserConsents.b()
      // Reads the instrumented flag when invoke runs, not when the provider was built, so later
      // changes to that flag show up in later calls.
      13 -> return if (TestModeState.instrumented.value) TestMode.INSTRUMENTED else TestMode.NORMAL
      14 -> {
        // true when the Espresso test framework is on the classpath
        var espressoPresent = true
        try {
          // Only whether the lookup succeeds matters; the loaded class is discarded.
          Class.forName("androidx.test.espresso.Espresso")
        } catch (e: ClassNotFoundException) {
          espressoPresent = false
        }

        return espressoPresent
      }
      15 -> return QuickLinkStatus.serializer()
      // The subclass array and the serializer array are matched by position: Unknown pairs with
      // its generated serializer, and New, None and Saved pair with object serializers, so
      // reordering one array without the other would mispair them.
      16 -> return SealedClassSerializer("com.priraro.liskov.core.model.quicklinks.QuickLinkStatus", QuickLinkStatus::class, arrayOf(QuickLinkStatus.Unknown::class, QuickLinkStatus.New::class, QuickLinkStatus.None::class, QuickLinkStatus.Saved::class), arrayOf(QuickLinkStatus.Unknown.serializer(), ObjectSerializer("com.priraro.liskov.core.model.quicklinks.QuickLinkStatus.New", QuickLinkStatus.New, arrayOf()), ObjectSerializer("com.priraro.liskov.core.model.quicklinks.QuickLinkStatus.None", QuickLinkStatus.None, arrayOf()), ObjectSerializer("com.priraro.liskov.core.model.quicklinks.QuickLinkStatus.Saved", QuickLinkStatus.Saved, arrayOf())), arrayOf())
      // Indexes 17 to 19 return the same kind of object serializers that are used inside the
      // sealed serializer above, each tied to the singleton it decodes to.
      17 -> return ObjectSerializer("com.priraro.liskov.core.model.quicklinks.QuickLinkStatus.New", QuickLinkStatus.New, arrayOf())
      18 -> return ObjectSerializer("com.priraro.liskov.core.model.quicklinks.QuickLinkStatus.None", QuickLinkStatus.None, arrayOf())
      19 -> return ObjectSerializer("com.priraro.liskov.core.model.quicklinks.QuickLinkStatus.Saved", QuickLinkStatus.Saved, arrayOf())
      20 -> return sj1.d_2(ItemSerializer, 0)
      // Builds a client with OkHttp's default settings, so each call yields a separate client with
      // its own connection pool and dispatcher.
      21 -> return OkHttpClient.Builder().build()
      22 -> {
        // reads the composition local's holder before handing back the default value
        val local = CompositionLocals.defaultLocal
        return LocalDefaults
      }
      23 -> return Unit
      24 -> return Unit
      25 -> return Unit
      26 -> return Unit
      27 -> return Unit
      28 -> return Unit
    }

    // Reached for any index not listed above, such as a negative value or one above 28, which
    // therefore also gives Unit.
    return Unit
  }
}
