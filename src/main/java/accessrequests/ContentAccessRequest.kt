package accessrequests

import app.entitlement.ui.ContentType

/** Asks whether the reader's access covers content of [contentType] (a weekly download is ARTICLE). */
data class ContentAccessRequest(val contentType: ContentType)
