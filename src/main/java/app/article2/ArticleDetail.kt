/*
 * Pairs an article's core data with its detail data and exposes the core data through the
 * ArticleModel contract.
 */
package app.article2

data class ArticleDetail(
    val articleCoreData: ArticleCoreData,
    val articleDetailData : ArticleDetailData = ArticleDetailData()
) : ArticleModel() {

    /**
     * Replaces only the core data; the detail data is carried over unchanged into the copy.
     */
    override fun withCoreData(coreData: ArticleCoreData): ArticleModel =
        copy(articleCoreData = coreData)

    override val coreData: ArticleCoreData
        get() = articleCoreData

    // Podcasts prefer the show topic carried by the core data.
    override fun getPodcastTopic(): String?{
        return if(isPodcast() && coreData.podcastShowTopic != null){
            coreData.podcastShowTopic
        }else super.getPodcastTopic()
    }
}
