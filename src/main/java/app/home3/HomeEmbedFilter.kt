/*
 * Keeps a collection teaser only if its type is neither isTwib nor HOME_EMBED_COLLECTION.
 */
package app.home3

import app.collection.teaser.CollectionTeaser
import app.model.content.CollectionType
import app.util.isTwib

internal val HomeEmbedFilter: (CollectionTeaser) -> Boolean = {
    !it.type.isTwib && it.type != CollectionType.HOME_EMBED_COLLECTION
}
