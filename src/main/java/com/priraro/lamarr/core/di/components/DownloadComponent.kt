/*
 * Exposes the download stack: the system DownloadManager, the FileDownloader that DownloadModule
 * builds the other downloaders on, and the article, podcast and edition downloaders plus the
 * edition reconciler.
 */
package com.priraro.lamarr.core.di.components

import android.app.DownloadManager
import com.priraro.lamarr.features.articledownloader.ArticleDownloader
import com.priraro.lamarr.features.filedownloader.FileDownloader
import com.priraro.lamarr.features.podcastdownloader.PodcastDownloader
import com.priraro.lamarr.features.zipdownloader.EditionDownloadReconciler
import com.priraro.lamarr.features.zipdownloader.EditionZipDownloader

interface DownloadComponent {
    val downloadManager: DownloadManager
    val fileDownloader: FileDownloader
    val articleDownloader: ArticleDownloader
    val podcastDownloader: PodcastDownloader
    val editionZipDownloader: EditionZipDownloader
    val editionDownloadReconciler: EditionDownloadReconciler
}
