/*
 * Identifies an interscroller ad request by id, article section, params and targeting strings,
 * with the section defaulting to ARTICLE.
 */
package ads.model

import app.section.ArticleSection2

data class InterscrollerParam(
        val id: String,
         val screenType: ArticleSection2 = ArticleSection2.ARTICLE,
         val params: Map<String, String>,
         val adIdOptionalParams: String,
         val tegId: String,
         val articleUrl: String) {

    /**
     * Folds all six fields in declaration order with multiplier 31, covering the same fields that
     * data-class equality compares.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + screenType.hashCode()
        result = 31 * result + params.hashCode()
        result = 31 * result + adIdOptionalParams.hashCode()
        result = 31 * result + tegId.hashCode()
        result = 31 * result + articleUrl.hashCode()
        return result
    }
}
