/*
 * Declares suspending lookups of an article, edition or episode by id, each returning a Result
 * that holds either the model or an error.
 */
package com.priraro.lamarr.core.repositories

import com.priraro.lamarr.core.commons.Result
import com.priraro.lamarr.core.models.Article
import com.priraro.lamarr.core.models.Edition
import com.priraro.lamarr.core.models.Episode

interface ContentRepository {
    suspend fun getArticle(articleId: String): Result<Article>
    suspend fun getEdition(editionId: String): Result<Edition>
    suspend fun getEpisode(episodeId: String): Result<Episode>
}
