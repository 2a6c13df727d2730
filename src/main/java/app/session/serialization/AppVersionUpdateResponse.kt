/*
 * Holds one update entry: a version, title, subtitle and content, plus optional button texts and
 * button URL. Instances are built by AppVersionUpdateResponseSerializer.
 */
package app.session.serialization

import app.serial.WithSerializer
import plugin.PluginExceptions

@WithSerializer(AppVersionUpdateResponseSerializer::class)
data class AppVersionUpdateResponse(
    val appVersion: String,
    val title: String,
    val subtitle: String,
    val primaryButtonText: String?,
    val primaryButtonUrl: String?,
    val dismissButtonText: String?,
    val content: String
) {

    // Used by the serializer; fails unless all seven fields were read
    constructor(
        seenFields: Int,
        appVersion: String?,
        title: String?,
        subtitle: String?,
        primaryButtonText: String?,
        primaryButtonUrl: String?,
        dismissButtonText: String?,
        content: String?
    ) : this(
        appVersion.also {
            // 0x7f covers all seven element bits, so the nullable button elements must also
            // appear, although their values may be null. For example, a mask of 0x77 lacks bit 8
            // (primaryButtonText) and fails.
            if (127 != (seenFields and 0x7f)) {
                PluginExceptions.throwMissingFieldException(seenFields, 127, AppVersionUpdateResponseSerializer.descriptor)
            }
        }!!,
        title!!,
        subtitle!!,
        primaryButtonText,
        primaryButtonUrl,
        dismissButtonText,
        content!!
    )
}
