/*
 * Turns Apollo GraphQL fragments into app models: editions with their articles and cover images,
 * and articles and episodes with their audio and image files. toEdition calls toArticle for each
 * part that carries an article fragment and passes its own id down, so each article file is linked
 * to the edition. Null ids become empty strings on the returned models, and URLs that are missing
 * or empty add no File.
 */
package com.priraro.lamarr.core.networks.graphql

import com.priraro.lamarr.core.models.Article
import com.priraro.lamarr.core.models.Edition
import com.priraro.lamarr.core.models.Episode
import com.priraro.lamarr.core.models.File
import com.priraro.lamarr.core.models.FileType
import com.priraro.lamarr.core.networks.graphql.model.fragment.ArticleFragment
import com.priraro.lamarr.core.networks.graphql.model.fragment.EpisodeFragment
import com.priraro.lamarr.core.networks.graphql.model.fragment.MiveViaFragment

fun MiveViaFragment.toEdition() : Edition {
    val imageCoverFragment = this.image?.imageCoverFragment
    val articles = arrayListOf<Article>()

    // Parts with no article fragment are skipped, and a null edition id is handed to toArticle as
    // an empty string.
    this.hasPart?.parts?.forEach { part ->
        if (part?.articleFragment != null) {
            val editionId = this.id ?: ""
            articles.add(part.articleFragment.toArticle(editionId))
        }
    }

    // mapNotNull drops cover URLs that are null or not Strings, and filter drops empty ones; each
    // URL left becomes one cover File.
    val images = (imageCoverFragment?.cover?.mapNotNull { it?.url?.canonical as? String }
        ?: listOf())
        .filter { it.isNotEmpty() }
        .map {
            File(null, this.id, url = it, type = FileType.Image.Cover)
        }

    return Edition(
        this.id ?: "",
        this.tegID ?: "",
        articles,
        images
    )
}

fun ArticleFragment.toArticle(editionId: String? = null): Article {
    val files = arrayListOf<File>()
    if (this.audio != null) {
        // The audio File is added only when the main audio has both an id and a URL.
        val audioUrl = this.audio.main?.url?.canonical as String?
        if (this.audio.main?.id != null && audioUrl != null) {
            files.add(
                File(
                    articleId = this.id,
                    editionId = editionId,
                    url = audioUrl,
                    type = FileType.Audio
                )
            )
        }
    }
    // Files are appended in a fixed order: audio, promo image, inline images, then main image.
    val imageUrl = this.image?.imagePromoFragment?.promo?.url?.canonical?.toString()
    if (!imageUrl.isNullOrEmpty()) {
        files.add(
            File(
                articleId = this.id,
                editionId = editionId,
                url = imageUrl,
                type = FileType.Image.Promo
            )
        )
    }

    // Inline images without a URL are skipped
    val imageInlines = this.image?.imageInlineFragment?.inline?.mapNotNull { it?.url?.canonical }
        ?: listOf()
    // Inline image URLs are stored with the Promo type, the same type as the promo image.
    imageInlines.forEach { url ->
        val urlStr = url.toString()
        if (urlStr.isNotEmpty()) {
            files.add(
                File(
                    articleId = this.id,
                    editionId = editionId,
                    url = urlStr,
                    type = FileType.Image.Promo
                )
            )
        }
    }

    val imageMainUrl = this.image?.imageMainFragment?.main?.url?.canonical?.toString()
    if (!imageMainUrl.isNullOrEmpty()) {
        files.add(
            File(
                articleId = this.id,
                editionId = editionId,
                url = imageMainUrl,
                type = FileType.Image.Main
            )
        )
    }

    // Only the article id falls back to an empty string; each File keeps the id as it is, even
    // when null.
    return Article(
        this.id ?: "",
        files = files
    )
}

/**
 * Follows the audio and main image steps of toArticle, but links files by episodeId and adds no
 * edition, promo or inline images.
 */
fun EpisodeFragment.toEpisode() : Episode {
    val files = arrayListOf<File>()
    if (this.audio != null) {
        val audioUrl = this.audio.main?.url?.canonical as String?
        if (this.audio.main?.id != null && audioUrl != null) {
            files.add(
                File(
                    episodeId = this.id,
                    url = audioUrl,
                    type = FileType.Audio
                )
            )
        }
    }

    val imageMainUrl = this.image?.imageMainFragment?.main?.url?.canonical?.toString()
    if (!imageMainUrl.isNullOrEmpty()) {
        files.add(
            File(
                episodeId = this.id,
                url = imageMainUrl,
                type = FileType.Image.Main
            )
        )
    }

    // As in toArticle, a null id becomes an empty string here.
    return Episode(
        this.id ?: "",
        files = files
    )
}
