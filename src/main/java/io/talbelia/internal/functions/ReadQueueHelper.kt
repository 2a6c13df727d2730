package io.talbelia.internal.functions

import com.priraro.liskov.core.model.paywall.v2.PaywallRemoteProductConfig
import com.priraro.liskov.core.model.paywall.v2.PaywallRemoteProductData

/** The benefit texts of a paywall product, from the paywall's benefit configs. */
object ReadQueueHelper {
    /**
     * Returns the benefit texts of the products matching the paywall tags,
     * ordered by benefit number.
     */
    @JvmStatic
    fun resolveItems(productBenefitsConfigList: List<PaywallRemoteProductConfig>,
        textMapper: Map<String, String>,
        paywallTags: Set<String>): List<String> {
        val benefitTexts = sortedMapOf<Int, String>()
        // A config applies only when every dot-separated segment of its path is among the
        // paywall tags. A path "a.b" matches tags {a, b, c}.
        val productBenefitConfigs = productBenefitsConfigList.filter { config ->
            paywallTags.containsAll(config.assignTo.split(".").toSet())
        }
        for (productBenefits in productBenefitConfigs) {
            val data: List<PaywallRemoteProductData> = productBenefits.data
            for (item in data.filter {
                // this wil skip non-numeric benefit properties
                it.property.toIntOrNull() != null
            }) {
                // Later configs overwrite earlier ones for the same benefit number.
                val property = item.property.toInt()
                val benefitText = item.text
                if (benefitText != null) {
                    var processedBenefitText = benefitText
                    if (textMapper.isNotEmpty() && processedBenefitText.isNotEmpty()) {
                        // Each mapper key holds its braces. With {"{PRICE}": "£5"}, "Only
                        // {PRICE}" becomes "Only £5".
                        val pattern = textMapper.keys.sortedByDescending { it }
                            .joinToString("|") { Regex.escape(it) }
                        val regex = pattern.toRegex()
                        processedBenefitText = regex.replace(processedBenefitText) { matchResult ->
                            textMapper[matchResult.value]
                                ?: matchResult.value
                        }
                    }
                    benefitTexts[property] = processedBenefitText
                } else {
                    // A null text removes a benefit set by an earlier matching config.
                    benefitTexts.remove(property)
                }
            }
        }
        // Texts come out ordered by benefit number. Properties "2", "1" and "x" give the texts
        // of 1 then 2.
        return benefitTexts.toSortedMap().values.toList()
    }
}
