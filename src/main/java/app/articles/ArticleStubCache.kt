/*
 * Article stubs kept for articles that a list shows but that are not loaded yet (an episode's
 * related article on the show page), so the article screen can show their title and image while
 * the article loads.
 */
package app.articles

class ArticleStubCache {
    private val stubs = java.util.concurrent.ConcurrentHashMap<String, ArticleStub>()

    fun cacheArticleStub(stub: ArticleStub): Result<Unit> = runCatching { stubs[stub.tegId] = stub }
}
