/*
 * Pairs an article's core data with its detail data and exposes the core data through the
 * ArticleDisplay contract.
 */
package app.article2

data class ArticleDetail(
    val articleCoreData: ArticleCoreData,
    val articleDetailData : ArticleDetailData = ArticleDetailData()
) : ArticleDisplay() {

    /**
     * Replaces only the core data; the detail data is carried over unchanged into the copy.
     */
    override fun createArticle(coreData: ArticleCoreData): ArticleDisplay =
        copy(articleCoreData = coreData)

    override val coreData: ArticleCoreData
        get() = articleCoreData

    // Podcasts prefer the show topic carried by the core data.
    override fun getPodcastTopic(): String?{
        return if(isPodcastArticle() && coreData.podcastShowTopic != null){
            coreData.podcastShowTopic
        }else super.getPodcastTopic()
    }
}
