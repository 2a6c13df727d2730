package app.articles2

import app.entitlement.ui.LeadFormat
import com.priraro.liskov.core.model.ContentIdentity
import app.schema.LeadMediaType as ContentKind

/**
 * The app's rules for an article from the server: whether its address opens in the web view, and
 * which lead format its lead media kind gives. ArticleEligibility is the app's implementation.
 */
interface ArticleDataUtil {
    fun isEligibleUrl(url: String?, contentDisplayModel: ContentIdentity): Boolean

    fun toContentKind(contentKind: ContentKind?): LeadFormat
}
