package zg0

import app.util4.CommonHelpers
import app.bridge3.ContentMetadata
import app.helpers.CommonUtils

/**
 * Content descriptor: type, optional content id and metadata.
 */
public data class Content(val type: CommonUtils, val contentId: String? = null, val metadata: ContentMetadata = PlaybackCaption.EMPTY_METADATA) : CommonHelpers()
