/*
 * Drives an article detail pager from navigation arguments read out of the SavedStateHandle, each
 * with a fallback when absent. On creation it passes the table of contents and child index lists
 * through the ads processor from the ads use cases. It then publishes the article list and the
 * selected position into state, loading the table of contents itself when none was passed.
 * handleAction turns user actions into state changes, one-off effects or a text scale setting
 * update. Both fetch actions share one job slot.
 */
package com.priraro.liskov.feature.article_detail

import toc.GetTocUseCase

import analytics.AnalyticsRepository

import mvi.BaseViewModel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import settings.UpdateSettingTextScaleUseCase

import com.google.android.gms.internal.ads.pc_2

import preferences.GetSettingTextScaleUseCase

import app.textscale.TextScale

import config.ConfigService

import app.model.content.CollectionType

import detail.AdLoaded
import detail.ArticleClicked
import detail.ArticleDetailAction
import detail.ArticleDetailEffect
import detail.ArticleDetailState
import detail.FetchMoreContent
import detail.FetchPreviousContent
import detail.OpenArticle
import detail.PageChanged
import detail.SelectedIndexChanged
import detail.TextScaleChanged

import adsplacement.AdsTocProcessor

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ArticleDetailViewModel(
    savedStateHandle: SavedStateHandle?,
    private val getTocUseCase: GetTocUseCase,
    private val updateSettingTextScaleUseCase: UpdateSettingTextScaleUseCase,
    private val getSettingTextScaleUseCase: GetSettingTextScaleUseCase,
    private val adsUseCases: pc_2,
    private val configService: ConfigService,
    private val analyticsRepository: AnalyticsRepository
): BaseViewModel<ArticleDetailAction, ArticleDetailEffect, ArticleDetailState>() {

    companion object {
        /**
         * These companion fields are shared by every instance, not kept per view model.
         */
        var launchCount = 0
        var firstLaunch = true
    }

    private var retryCount: Int = 0
    private var selectedIndex = 0

    private val editionDataPublished = savedStateHandle?.get<String>("param_edition_data_published") ?: ""
    private val collectionId = savedStateHandle?.get<String>("param_collection_id") ?: ""
    /**
     * A missing or unrecognised collection type value falls back to STANDARD.
     */
    private val collectionType = CollectionType.fromValue(
        savedStateHandle?.get<String>("param_collection_type") ?: ""
    ) ?: CollectionType.STANDARD

    private val collectionAdArticleType = savedStateHandle?.get<String>("param_collection_ad_article_type") ?: ""
    private val collectionChildPosition = savedStateHandle?.get<Int>("param_collection_child_position") ?: 0
    private val collectionParentPosition = savedStateHandle?.get<Int>("param_collection_parent_position") ?: 0
    private val isDemo = savedStateHandle?.get<Boolean>("param_is_demo") ?: false
    private val isFromHome: Boolean = savedStateHandle?.get("is_article_flow_from_home") ?: false
    private val offScreenPageLimit: Int = savedStateHandle?.get("off_screen_page_limit") ?: 1
    private val excludeIdsForRelatedArticles: List<String> = savedStateHandle?.get("param_exclude_ids_for_related_articles") ?: emptyList()
    private val titlesOverridden: Map<String, String> = savedStateHandle?.get("param_titles_overridden") ?: mapOf()
    private val playlistCollectionIds: List<String?> = savedStateHandle?.get("param_playlist_collection_ids") ?: emptyList()
    private val playlistBehaviorType: String? = savedStateHandle?.get("param_playlist_behavior_type")

    val articleId = savedStateHandle?.get<String>("param_article_id") ?: ""
    /**
     * Null here means no table of contents was passed, which makes loading fetch one instead.
     */
    var toc = savedStateHandle?.get<List<String>>("param_toc")
    var childIndex = savedStateHandle?.get<List<String>>("param_child_index") ?: emptyList()

    var textScale = TextScale.DEFAULT
    val textScaleSmall = TextScale.S
    val textScaleLarge = TextScale.XXL

    // in-progress loading job, cancelled before a new one is started
    private var loadJob: Job? = null

    init {
        viewModelScope.launch {
            refreshToc()
        }
    }

    private suspend fun refreshToc() {
        // With no toc argument, loadCollectionItems falls back to loading the toc itself.
        toc = toc?.let { (adsUseCases.Z as AdsTocProcessor).process(it) }
        // The child index list is processed even when the toc is null; with no argument it is an
        // empty list.
        childIndex = (adsUseCases.Z as AdsTocProcessor).process(childIndex)
        loadCollectionItems(toc, childIndex)
    }

    /**
     * Starts in a loading state with no items and position 0 until loadCollectionItems replaces
     * it.
     */
    override fun initialState() = ArticleDetailState(true, emptyList(), emptyList(), 0, false, false, false, false)

    override fun onCleared() {
        super.onCleared()
        // Resets the shared counters when this instance is cleared, which affects any other
        // instance still alive.
        firstLaunch = true
        launchCount = 0
    }

    suspend fun loadCollectionItems(items: List<String>?, childIndex: List<String>) {
        // an already loaded toc is shown without loading it again
        if (items != null) {
            val innerCollectionItems: List<String> = if (items.isNotEmpty()) {
                // For items [a, b, c] and articleId b the selected index is 1. An article id that
                // is not in the list falls back to 0.
                selectedIndex = items.indexOfFirst { it == articleId }.takeIf { it != -1 } ?: 0
                items
            } else {
                selectedIndex = 0
                // An empty toc still shows the opened article as the only page.
                listOf(articleId)
            }

            setState { state ->
                state.copy(
                    isLoading = false,
                    collectionItems = innerCollectionItems,
                    childIndex = childIndex,
                    currentIndex = selectedIndex
                )
            }
            return
        }

        // The fallback fetch uses an empty edition id. selectedIndex is not looked up for
        // articleId here and keeps its current value, 0 on first load.
        val innerCollectionItems: List<String> = getTocUseCase(collectionType = collectionType, editionId = "")
        setState { state ->
            state.copy(
                isLoading = false,
                collectionItems = innerCollectionItems,
                childIndex = childIndex,
                currentIndex = selectedIndex
            )
        }
    }

    override fun handleAction(action: ArticleDetailAction) {
        when (action) {
            is TextScaleChanged -> {
                // The setting is written in a coroutine, and the textScale field on this view
                // model is not changed here.
                viewModelScope.launch {
                    updateSettingTextScaleUseCase(action.textScale)
                }
            }

            is PageChanged -> {
                // Both the private field and the state are updated, so a later AdLoaded check
                // compares against the page the user is on.
                selectedIndex = action.collectionIndex
                setState { state ->
                    state.copy(
                        currentIndex = selectedIndex
                    )
                }
                sendEffect(SelectedIndexChanged(action.collectionIndex))
            }

            is ArticleClicked -> {

                sendEffect(OpenArticle(action.article))
            }

            is FetchMoreContent -> {
                doFetchMoreContent()
            }

            is FetchPreviousContent -> {
                doFetchPreviousContent()
            }

            is AdLoaded -> {
                // The article's position is looked up in the current state. loadedAdArticleId is
                // set only when that position is the selected page, and ads loaded for any other
                // page are ignored.
                val index = stateStore().state.value.collectionItems.indexOfFirst { it == action.articleId }
                if (index == selectedIndex) {
                    setState { state ->
                        state.copy(
                            loadedAdArticleId = action.articleId
                        )
                    }
                }
            }
        }
    }

    private fun doFetchMoreContent() {
        // An earlier fetch that is still running is cancelled first, so at most one fetch job is
        // tracked in loadJob.
        loadJob?.let()
        {
            if (it.isActive) {
                it.cancel()
            }
        }
        loadJob = viewModelScope.launch {

        }
    }

    private fun doFetchPreviousContent() {
        // This uses the same loadJob as doFetchMoreContent, so starting either fetch cancels an
        // active fetch of the other kind.
        loadJob?.let()
        {
            if (it.isActive) {
                it.cancel()
            }
        }
        loadJob = viewModelScope.launch {

        }
    }
}
