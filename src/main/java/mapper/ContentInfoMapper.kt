package mapper

import app.model.article.Article
import contentinfo.ContentInfo

/** The article as content that a page opens, opened from [source] (null when unknown). */
fun Article.toContentInfo(source: String?): ContentInfo =
    ContentInfo(id = id, name = title, source = source, type = "article")
