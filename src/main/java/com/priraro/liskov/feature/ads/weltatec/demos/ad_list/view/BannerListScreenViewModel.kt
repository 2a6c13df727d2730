/*
 * Keeps a Compose-observable list of ad items and an exposed read-only state flow, and loads a
 * banner on request. loadBanner attaches a listener that carries this view model and the item's
 * index, then loads a fresh ad request into the banner at that position.
 */
package com.priraro.liskov.feature.ads.weltatec.demos.ad_list.view

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import adview.BannerAdRequest
import adview.BannerAdView

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel

import com.google.android.gms.ads.AdRequest
import com.newrelic.agent.android.instrumentation.Instrumented

import bannerlist.BannerListState

import listeners.BannerAdListener

@Instrumented
class BannerListScreenViewModel : ViewModel() {

    private val tag = BannerListScreenViewModel::class.java.name

    val adItems: SnapshotStateList<Any> = mutableStateListOf()

    private val _state = MutableStateFlow(BannerListState())
    val state: StateFlow<BannerListState> = _state.asStateFlow()

    fun loadBanner(index: Int) {

        // An index past the end of the list is ignored without loading anything.
        if (index >= adItems.size) return

        // Any item at this position that is not a BannerAdView fails loudly instead of being
        // skipped.
        val bannerItem = adItems[index] as? BannerAdView
            ?: throw ClassCastException("Expected item at index $index to be a banner ad.")

        // The listener is attached before loading, so it already receives the callbacks that this
        // load produces.
        bannerItem.setAdListener(BannerAdListener(this, index))

        val adRequestBuilder = AdRequest.Builder()

        bannerItem.loadAd(BannerAdRequest(adRequestBuilder))
    }
}
