/*
 * Adds a JSON content converter to the pending registrations of a SessionSets configuration. On
 * first access the object also registers a serializer for IoDispatcherHolder.Default.
 */
package app.serialization3

import ai.belmetor.apm.f_2
import app.belmetor.flow.JsonContentConverter
import app.network9.LambdaDispatcher
import app.podcast.detail.SwitchFunction
import app.session.flow.CarouselCollectionItems
import app.session.flow.ConverterRegistration
import app.session.flow.SessionSets
import disposition.ContentTypeMatcher
import disposition.ContentTypes
import format.IoDispatcherHolder
import registry.Attributes

internal object ContentNegotiationSupport {
    init {
        Attributes.registerSerializer(IoDispatcherHolder.Default, LambdaDispatcher(2))
    }

    fun registerConverter(
        configuration: SessionSets,
        json: IoDispatcherHolder,
    ) {
        val contentType = ContentTypes.JSON
        // When the JSON content type matches itself, the registration accepts all content through
        // matchAll; otherwise the matcher comes from f_2.
        val matcher: ContentTypeMatcher = if (contentType.matches(contentType)) {
            CarouselCollectionItems.matchAll
        } else {
            f_2(contentType, 18)
        }
        val converter = JsonContentConverter(json)
        SwitchFunction(13).invoke(converter)
        // The registration is only queued here; it pairs the converter with its content type and
        // matcher.
        configuration.pending.add(ConverterRegistration(converter, contentType, matcher))
    }
}
