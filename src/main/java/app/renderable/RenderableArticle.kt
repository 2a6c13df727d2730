/*
 * Holds everything needed to render an article: its identity, type, headlines, lead image, audio
 * metadata and body content, plus optional footer, summary, tag, ad, identity and media settings.
 * Only id, articleType, isFeaturedArticle, headline, printHeadline, leadImage, audioMetadata,
 * metadata and bodyParts must be passed; every other property has a default.
 */
package app.renderable

import app.entitlement.ui.LeadFormat

import app.content.article.ArticleType

import com.priraro.liskov.core.model.ContentIdentity
import com.priraro.liskov.core.model.ContentPlatform
import com.priraro.liskov.core.model.TeaserBackgroundColor

import app.ads.AdResponse

/**
 * Part lists are typed List<Any>, so their element types are not checked here. Unlike the other
 * lists, footerInlineImage, dvBSCData and dvABSData are nullable and default to null rather than
 * to an empty list. Every Boolean flag defaults to false.
 */
data class RenderableArticle(
    val id: String,
    val articleType: ArticleType,
    val isFeaturedArticle: Boolean,
    val headline: RenderableArticleHeadline,
    val printHeadline: RenderableArticleHeadline?,
    val leadImage: RenderableArticleLeadImage?,
    val audioMetadata: RenderableAudioMetadata?,
    val metadata: RenderableArticleMetadata,
    val bodyParts: List<Any>,
    val footerParts: List<Any> = emptyList(),
    val aiSummaryParts: List<Any> = emptyList(),
    val footerInlineImage: List<Any>? = null,
    val tags: List<Any> = emptyList(),
    val leadFormat: LeadFormat? = null,
    val source: ContentPlatform? = null,
    val twibFooterAd: AdResponse? = null,
    val dvBSCData: List<Any>? = null,
    val dvABSData: List<Any>? =null,
    val contentIdentity: ContentIdentity? = null,
    val articleUrl : String = "",
    val isAiGenerated: Boolean = false,
    val relatedArticlesHeaderTitle: String = "",
    val teaserBackgroundColor: TeaserBackgroundColor? = null,
    val mediaType: String? = null,
    val showName: String? = null,
    val isPodcastEpisode: Boolean = false,
    val isAudioDownloadEnabled: Boolean = false,
    val isVideoDownloadEnabled: Boolean = false,
    val isHeaderDownloadEnabled: Boolean = false,
    val isInsiderShow: Boolean = false,
    val isUpcoming: Boolean = false,
    val isInsiderThemeEnabled: Boolean = false,
)
