package app.article.load

import app.collection.teaser.CollectionArticle

/** The teasers whose articles to load, each with its kind (an article or an outside link). */
data class SymeZaRequest(val teasers: List<CollectionArticle>)
