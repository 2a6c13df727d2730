package io.reactivex.internal.operators.observable

import app.paywall.config.PaywallRestoreSubAndTermsConfigBundle
import app.paywallrestore.PaywallExperiment
import com.priraro.liskov.core.model.paywall.v2.PaywallRemoteProductConfig
import paywall.model.PaywallTextItem as PaywallExperimentItem
import paywallcontent.PaywallActions as PaywallDialogText

/**
 * The restore-subscription block and the term texts (pricing, renewal, cancellation, legal) under
 * a paywall product, from the paywall's configs of those sections.
 */
object PaywallAndSurveyHelper {
    /**
     * Keeps only configs whose dot-separated tags are all in paywallTags. For example, tags
     * "a.b" need both "a" and "b".
     */
    fun filterProductData(paywallRemoteConfig: List<PaywallRemoteProductConfig>, paywallTextMapper: Map<String, String>, paywallTags: Set<String>): List<PaywallExperimentItem> {
        return paywallRemoteConfig.filter { id ->
            paywallTags.containsAll(id.assignTo.split(".").toSet())
        }.fold(hashMapOf<Int, PaywallExperimentItem>(), { acc, products ->
            products.data.filter {
                // Items whose property is not an integer are skipped, because the integer is
                // both the map key and the sort order.
                it.property.toIntOrNull() != null
            }.forEach {
                val propertyName = it.property.toInt()

                // Later configs override earlier ones for the same property, and an item with
                // null text removes whatever an earlier config set.
                if (it.text != null) {
                    val bulletSymbol = it.bulletSymbol ?: ""
                    acc[propertyName] = PaywallExperimentItem(
                        text = replacePlaceholders(it.text, paywallTextMapper),
                        bullet = bulletSymbol
                    )
                } else {
                    acc.remove(propertyName)
                }
            }
            // Sorting by integer key gives numeric order: properties "2" and "10" come out as
            // 2, then 10.
            acc
        }).toSortedMap().values.toList()
    }

    fun buildPaywallConfig(paywallTags: Set<String>, paywallTextMapper: Map<String, String>, payWallRestoreSubAndTermsConfigBundle: PaywallRestoreSubAndTermsConfigBundle): PaywallExperiment {
        val paywallRestoreSubConfig = payWallRestoreSubAndTermsConfigBundle.paywallRestoreSubConfig
        // Uses the same tag filter and override/remove rules as filterProductData, but keys by
        // the raw property string and does not sort.
        val dialogText: HashMap<String, String> = paywallRestoreSubConfig.filter { id ->
            paywallTags.containsAll(id.assignTo.split(".").toSet())
        }.fold(hashMapOf<String, String>()) { d, products ->
            products.data.forEach {
                if (it.text != null) {
                    d[it.property] = replacePlaceholders(it.text, paywallTextMapper)
                } else {
                    d.remove(it.property)
                }
            }
            d
        }
        // A title, message or button missing after the fold becomes an empty string rather
        // than null.
        val paywallDialogText = PaywallDialogText(
            title = dialogText.getOrDefault("title", ""),
            subtitle = dialogText.getOrDefault("message", ""),
            buttonLabel = dialogText.getOrDefault("button", ""),
        )
        return PaywallExperiment(
            restoreSubscription = paywallDialogText,
            pricing = filterProductData(payWallRestoreSubAndTermsConfigBundle.paywallGetAccessConfig, paywallTextMapper, paywallTags),
            renewal = filterProductData(payWallRestoreSubAndTermsConfigBundle.paywallHowSubsWorkConfig, paywallTextMapper, paywallTags),
            cancellation = filterProductData(payWallRestoreSubAndTermsConfigBundle.paywallAutoRenewalConfig, paywallTextMapper, paywallTags),
            legal = filterProductData(payWallRestoreSubAndTermsConfigBundle.paywallTermsConfig, paywallTextMapper, paywallTags)
        )
    }

    /**
     * Builds one regex that alternates every key (each holds its braces), longest first. A
     * placeholder with no entry in the map is left as written. An empty map or empty message is
     * returned unchanged.
     */
    fun replacePlaceholders(
        message: String,
        compiledData: Map<String, String>,
    ): String {
        return if (compiledData.isEmpty() || message.isEmpty()) {
            message
        } else {
            compiledData
                .keys
                .sortedByDescending { it.length }
                .joinToString("|", transform = { Regex.escape(it) })
                .toRegex()
                .replace(message) {
                    // The matched text is the map key. For example, with {"{NAME}": "Ann"},
                    // "Hi {NAME}" becomes "Hi Ann".
                    compiledData[it.value]
                        ?: it.value
                }
        }
    }
}
