/*
 * Acts as a zero-argument function whose result is picked on each call by the fixed switchIndex.
 * Indices 0 to 2 delegate to the legacy consent type, 3 returns theme colors, 4 to 15 return
 * serializers, 22 returns the null controller provider, and 26 and 27 return mutable state holding
 * false.
 */
package app.ui.providers

import androidx.compose.runtime.mutableStateOf
import app.compose.dispatch.CompositionLocalHolder
import app.compose.dispatch.NullComponentControllerProvider
import app.theme.defaultThemeColors
import com.sourcepoint.cmplibrary.legacy.USNatLegacyConsent
import podcast.ContactRecord
import podcast.PodcastFeedChapterSerializer
import podcast.PodcastFeedFilterSerializer
import podcast.PodcastFeedItemSerializer
import podcast.PodcastFeedProgressSerializer
import podcast.PodcastFeedSeasonSerializer
import serialization.EnumSerializers
import serialization.SerializerHolder
import serialization.SerializerWrapper

class ProviderFunction(val switchIndex: Int) : Function0<Any?> {
    override operator fun invoke(): Any? {
        // Several indices build identical wrappers: 4 and 11, then 6, 8 and 15, then 10 and 14.
        return when (switchIndex) {
            0 -> USNatLegacyConsent.a()
            1 -> USNatLegacyConsent.UserConsents.b()
            2 -> USNatLegacyConsent.UserConsents.a()
            3 -> defaultThemeColors()
            // Each call constructs a new wrapper, so repeated calls never return the same
            // instance.
            4 -> SerializerWrapper(SerializerHolder, 0)
            5 -> SerializerWrapper(PodcastFeedChapterSerializer, 0)
            6 -> SerializerWrapper(PodcastFeedItemSerializer, 0)
            7 -> ContactRecord.serializer()
            8 -> SerializerWrapper(PodcastFeedItemSerializer, 0)
            9 -> SerializerWrapper(PodcastFeedSeasonSerializer, 0)
            10 -> SerializerWrapper(PodcastFeedFilterSerializer, 0)
            11 -> SerializerWrapper(SerializerHolder, 0)
            12 -> SerializerWrapper(PodcastFeedProgressSerializer, 0)
            13 -> EnumSerializers.createEnumSerializer(
                "com.priraro.liskov.core.model.podcast.PodcastSectionType",
                ContactRecord.values())
            14 -> SerializerWrapper(PodcastFeedFilterSerializer, 0)
            15 -> SerializerWrapper(PodcastFeedItemSerializer, 0)
            16 -> Unit
            17 -> Unit
            18 -> Unit
            19 -> Unit
            20 -> Unit
            21 -> Unit
            22 -> {
                // reads the composition local before handing out the default provider
                CompositionLocalHolder.compositionLocal
                NullComponentControllerProvider
            }
            23 -> Unit
            24 -> Unit
            25 -> Unit
            // A fresh state object per call, so two callers never share it.
            26 -> mutableStateOf(false)
            27 -> mutableStateOf(false)
            // Index 28 and any index outside 0 to 28, negatives included, fall through to Unit.
            28 -> Unit
            else -> Unit
        }
    }
}
