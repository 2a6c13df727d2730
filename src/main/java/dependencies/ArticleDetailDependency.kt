package dependencies

import articledata.ArticleRepository

/** What the article screen takes from the app's object graph: where its articles come from. */
class ArticleDetailDependency(val articleRepository: ArticleRepository)
