/*
 * The arguments of the article detail destination for an article opened from a directory of the
 * app (the menu's search opens its results with the directory "search"): the article's load data,
 * its collection type and the directory's name and id, under the keys the article detail screen
 * reads.
 */
package navargs

import android.os.Bundle
import androidx.core.os.bundleOf
import app.model.content.CollectionType
import com.priraro.liskov.core.model.article.SymeZaData

fun createArticleDetailArguments(
    symeZaData: SymeZaData,
    collectionType: CollectionType,
    directoryName: String?,
    directoryId: String?,
): Bundle = bundleOf(
    "param_article_load_data" to symeZaData,
    "param_collection_type" to collectionType.name,
    "param_collection_title" to directoryName,
    "param_collection_id" to directoryId,
)
