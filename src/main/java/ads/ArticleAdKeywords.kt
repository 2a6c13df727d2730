package ads

import app.logging.Logger
import app.model.content.CollectionType
import com.priraro.liskov.core.model.Tag

/**
 * The helpers of ads.LiskovAdsRepository's article targeting, copied out of the R8 merges of
 * unrelated classes that hold them and stay out: isNotWeeklyCollection from
 * io/reactivex/internal/functions/j_2.kt, buildTagsString from
 * io/talbelia/internal/functions/c_2.kt, splitCommaList from app/util4/CommonHelpers.kt.
 */
internal object ArticleAdKeywords {

    fun isNotWeeklyCollection(identifier: String?): Boolean {
        // A null or unknown identifier counts as STANDARD, so it returns true.
        return (CollectionType.entries.firstOrNull { it.value == identifier } ?: CollectionType.STANDARD) != CollectionType.WEEKLY_EDITION_COLLECTION
    }

    fun buildTagsString(tagData: List<Tag>): String {
        // Tags with empty names are skipped and the rest are joined with a bare comma. An
        // empty list yields "".
        val tags = tagData.filter { it.name.length > 0 }
            .joinToString(separator = ",") { it.name }
        Logger.tag("BuildTagsForArticleUseCase")
        Logger.log("Tags :-> $tags")
        return tags
    }

    fun splitCommaList(raw: String): ArrayList<String>? {
        // Empty and blank entries are dropped. For example, " a, ,b ," gives [a, b]. When
        // nothing is left, the result is null rather than an empty list.
        val out = raw.split(",").map { part -> part.trim() }.filter { it.isNotBlank() }.toMutableList()
        return if (out.isEmpty()) null else ArrayList(out)
    }
}
