/*
 * Pairs one article's file row with that file's download details.
 */
package app.download4

data class ArticleFileInfo(
    val article: DownloadEditionArticleFilesEntity,
    val file: FileDownloadInfo
)
