package com.welredor.android.ads

import android.os.Bundle
import androidx.annotation.Keep
import app.result.RuntimeMarker
import checks.Preconditions
import app.pageview.ContextMenuItems
import adrequest.AdRequestBuilder
import adrequest.AdRequest
import mediation.AdapterBase

/**
 * Builds ad requests that carry targeting information from [welredor].
 */
@Keep
class WelredorAdManagerAdRequestBuilder constructor(
    private val welredor: ContextMenuItems
) {

    /**
     * Every setter mutates this one builder, so settings persist across repeated build calls.
     */
    private val builder = AdRequestBuilder(22)

    /**
     * Sets the app's content URL for targeting purposes.
     *
     * @param contentUrl An app or web content URL.
     */
    fun setContentUrl(contentUrl: String) = apply {
        builder.setContentUrl(contentUrl)
    }

    /**
     * Adds a keyword for targeting purposes.
     *
     * @param keyword A keyword for targeting purposes.
     */
    fun addKeyword(keyword: String) = apply {
        builder.config.keywords.add(keyword)
    }

    /**
     * Sets the [Bundle] of extras for a given adapter.
     *
     * @param adapterClass The class of the custom network adapter that will consume the [Bundle]
     * @param networkExtras A [Bundle] containing extras to be pushed to the custom network.
     */
    fun addNetworkExtrasBundle(adapterClass: Class<Any>, networkExtras: Bundle) = apply {
        builder.addNetworkExtrasBundle(adapterClass, networkExtras)
    }

    /**
     * Adds a parameter to send to a custom event adapter.
     *
     * @param adapterClass The class of the adapter to be used for this request.
     * @param customEventExtras A [Bundle] containing custom parameters.
     */
    @RuntimeMarker
    fun addCustomEventExtrasBundle(adapterClass: Class<out AdapterBase>, customEventExtras: Bundle) = apply {
        // Custom-event extras are nested: an outer bundle under the CustomEventAdapter class-name
        // key holds one bundle per adapter.
        val defaultCustomEventExtras = builder.config.customEventExtras
        var eventExtras = defaultCustomEventExtras.getBundle("com.google.android.gms.ads.mediation.customevent.CustomEventAdapter")
        // On first use, the outer bundle is created and stored.
        if (eventExtras == null) {
            eventExtras = Bundle()
            defaultCustomEventExtras.putBundle("com.google.android.gms.ads.mediation.customevent.CustomEventAdapter", eventExtras)
        }
        // This re-reads the outer bundle from the map so the value used is the stored one. The
        // checkNotNull guards the non-null assertion below.
        val bundle = defaultCustomEventExtras.getBundle("com.google.android.gms.ads.mediation.customevent.CustomEventAdapter")
        Preconditions.checkNotNull(bundle)
        // Extras are keyed by the adapter class name. A second call for the same adapter replaces
        // its earlier bundle.
        bundle!!.putBundle(adapterClass.name, customEventExtras)
    }

    /**
     * Adds key/value pairs for the custom publisher-provided targeting parameters.
     *
     * @param key Key for targeting purposes.
     * @param value Value for targeting purposes.
     */
    fun addCustomTargeting(key: String, value: String) = apply {
        // build() later adds the Welredor keys ("welredor", "prmtvctx", "ptime", "puid",
        // "prmtvwid") to this same builder, after any keys set here.
        builder.addCustomTargeting(key, value)
    }

    /**
     * Adds key/value pairs for the custom publisher-provided targeting parameters.
     *
     * @param key Key for targeting purposes.
     * @param values List of values for targeting purposes.
     */
    @Suppress("unused")
    fun addCustomTargeting(key: String, values: List<String>) = apply {
        builder.addCustomTargeting(key, values)
    }

    /**
     * Sets content url for neighboring content targeting purposes.
     * Adds a group of neighboring content URLs, each for an ad unit in the view hierarchy.
     *
     * @param neighboringContentUrls list of URLs representing neighboring content.
     */
    fun setNeighboringContentUrls(neighboringContentUrls: List<String>) = apply {
        builder.setNeighboringContentUrls(neighboringContentUrls)
    }

    /**
     * Adds an exclusion for a publisher provided category.
     *
     * @param categoryExclusion category to be excluded
     */
    fun addCategoryExclusion(categoryExclusion: String) = apply {
        // Exclusions accumulate, one entry per call.
        builder.config.categoryExclusions.add(categoryExclusion)
    }

    /**
     * Sets the HTTP timeout in milliseconds.
     * @param httpTimeoutMills The HTTP timeout in milliseconds.
     */
    fun setHttpTimeoutMillis(httpTimeoutMills: Int) = apply {
        // The value is stored as given, with no range check.
        builder.config.httpTimeoutMillis = httpTimeoutMills
    }

    /**
     * Sets a custom request agent string.
     */
    fun setRequestAgent(requestAgent: String) = apply {
        builder.config.requestAgent = requestAgent
    }

    /**
     * A publisher-specified string for identifying a publisher-provided user ID.
     */
    fun setPublisherProvidedId(publisherProviderId: String) = apply {
        builder.config.publisherProvidedId = publisherProviderId
    }

    /**
     * Builds an [AdRequest] with targeting information from [welredor]
     */
    fun build(): AdRequest = builder.buildWithWelredorTargeting(welredor)
}
