package io.reactivex.internal.functions

import app.logging.Logger as Logs
import app.paywall.config.PaywallProductMapperData as ProductCardContent
import app.paywall4.BillingOffer as OfferDetail
import app.paywall4.BillingPlan as Entitlement
import app.paywall4.Discount as DiscountOffer
import app.paywall4.FreeTrial as FreeTrialOffer
import app.paywall4.PaymentTerm as BillingPeriod
import app.paywall4.PaywallType
import com.priraro.liskov.core.model.paywall.v2.PaywallProductCardsConfig
import java.text.NumberFormat
import java.time.Clock
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.ArrayList
import java.util.Currency
import java.util.Locale
import placeholders.applyPlaceholders
import pricetext.toPlaceholderValue
import quantities.quantityLabel

/**
 * The texts of a paywall product card, made from the paywall's configs and the store's prices:
 * the placeholders of a product's prices and terms, the tags that pick the configs that apply to
 * it, and the card's texts.
 */
object PaywallEntitlementMapper {
  fun getCurrencySymbol(
    currencyCode: String?,
    priceFormatted: String,
  ): String =
    try {
      // A null or unknown currency code throws, and the symbol is then taken from the formatted
      // price by stripping digits and separators.
      val currency = Currency.getInstance(currencyCode)
      currency.getSymbol(Locale.getDefault())
    } catch (e: Exception) {
      val tree = Logs.tree
      tree.tag("PaywallEntitlementProductMapper")
      tree.logError(
        e,
        "Failed to get currency symbol for code: $currencyCode",
      )
      priceFormatted.replace("[0-9.,\\s\\u00A0]".toRegex(), "")
    }

  fun formatPriceFallback(
    originalFormattedPrice: String,
    priceValue: Double,
  ): String {
    // Removing digits, separators and spaces, including the non-breaking space, leaves the
    // symbol. "€9,99" gives "€", and a price with no symbol falls back to "$".
    val currencySymbol = originalFormattedPrice.replace("[0-9.,\\s\\u00A0]".toRegex(), "").ifEmpty { "$" }
    // The symbol's position in the original keeps its placement: "$9.99" stays a prefix, and
    // "9,99 €" gives a suffix with a space.
    val isSymbolBefore = originalFormattedPrice.trim().startsWith(currencySymbol)
    // The default locale sets the decimal separator, so 9.5 may come out as "9.50" or "9,50".
    val formattedValue = String.format(Locale.getDefault(), "%.2f", priceValue)

    return if (isSymbolBefore) {
      "$currencySymbol$formattedValue"
    } else {
      "$formattedValue $currencySymbol"
    }
  }

  fun formatSavingAmount(
    currentPriceAmount: Double?,
    monthlyPriceAmount: Double?,
    currencyCode: String?,
    formattedFallbackPrice: String,
  ): String {
    // With no current amount, a zero amount is shown using the fallback price's symbol.
    if (currentPriceAmount == null) {
      return formatPriceFallback(formattedFallbackPrice, 0.0).toPlaceholderValue()
    }

    // monthlyPriceAmount must be non-null once currentPriceAmount is. Negative differences
    // become 0. For 120.0 and 99.0 the saving is 21.0, shown as "$21.00" for USD in a US locale.
    val difference = currentPriceAmount - monthlyPriceAmount!!
    val savings = if (difference < 0.0) 0.0 else difference
    val monthlySavingsPrice =
      try {
        val savingsFormat = NumberFormat.getCurrencyInstance(Locale.getDefault())
        savingsFormat.currency = Currency.getInstance(currencyCode)
        savingsFormat.minimumFractionDigits = 2
        savingsFormat.maximumFractionDigits = 2
        savingsFormat.format(savings)
      } catch (e: Exception) {
        val tree = Logs.tree
        tree.tag("PaywallEntitlementProductMapper")
        tree.logError(e, "Failed to format saving amount for currency code: $currencyCode")
        formatPriceFallback(formattedFallbackPrice, savings)
      }
    return monthlySavingsPrice.toPlaceholderValue()
  }

  fun buildPaywallPlaceholders(
    offerDetail: OfferDetail,
    priceMonths: Int,
    priceFormatted: String,
    priceAmount: Double,
    monthlyPriceFormatted: String,
    paywallProductId: String,
    currencyCode: String?,
    savingPercentage: Int,
    monthlyPriceAmount: Double?,
  ): Map<String, String> =
    buildMap {
      // The offer period text is set only for free-trial offers that have a trialPeriod. An
      // unparsable period sets it to "".
      if (offerDetail is FreeTrialOffer) {
        offerDetail.freeTrialPeriod?.let { trialPeriodDuration ->
          val formattedPeriod =
            try {
              val period = Period.parse(trialPeriodDuration)
              val years = period.getYears()
              val months = period.getMonths()
              val days = period.getDays()

              val parts = ArrayList<String>()
              quantityLabel(years, "year")?.let(parts::add)
              quantityLabel(months, "month")?.let(parts::add)
              if (days > 0) {
                // Check if ISO format explicitly used W (weeks) or if days are divisible by 7
                val isWeeks = trialPeriodDuration.contains("W") || (days % 7 == 0)
                if (isWeeks) {
                  quantityLabel(days / 7, "week")?.let(parts::add)
                } else {
                  quantityLabel(days, "day")?.let(parts::add)
                }
              }

              parts.takeIf { it.isNotEmpty() }?.joinToString(", ")
            } catch (e: DateTimeParseException) {
              Logs.tree.log("Invalid trial period duration format: ${e.message}")
              null
            }
          put("{OFFER_PERIOD_DESC}", formattedPeriod ?: "")
        }
      }

      // Only exactly 12 months gets annual wording. Every other value is treated as monthly.
      if (priceMonths == 12) {
        put("{PERIOD}", "Annual")
        put("{PERIODLY}", "annually")
        put("{PERIOD_UNIT}", "year")

        val (priceAnnuallyForDisplay, effectiveMonthlyPrice) =
          when (offerDetail) {
            is DiscountOffer -> {
              // Discount offers show the offer price and the offer's monthly price, falling back
              // to the regular monthly price. The full annual price always stays the regular
              // one.
              val displayPrice = offerDetail.formattedPrice
              val monthlyPrice =
                offerDetail.priceBreakdown?.toPlaceholderValue()
                  ?: monthlyPriceFormatted.toPlaceholderValue()
              displayPrice.toPlaceholderValue() to monthlyPrice
            }

            else -> {
              priceFormatted.toPlaceholderValue() to monthlyPriceFormatted.toPlaceholderValue()
            }
          }

        put("{PRICE_ANNUALLY}", priceAnnuallyForDisplay)
        put("{PRICE_ANNUALLY_FULL}", priceFormatted.toPlaceholderValue())
        put("{PRICE_MONTHLY}", effectiveMonthlyPrice)
        put(
          "{SAVING_AMOUNT}",
          if (offerDetail is DiscountOffer) {
            formatSavingAmount(priceAmount, offerDetail.price, currencyCode, offerDetail.formattedPrice)
          } else {
            formatSavingAmount(monthlyPriceAmount, priceAmount, currencyCode, priceFormatted)
          },
        )
        val savePercentageText = "$savingPercentage%"
        put("{SAVING_PERCENTAGE}", savePercentageText)
        put("{RENEWAL_DATE}", formatRenewalDate(false))
      } else {
        put("{PERIOD}", "Monthly")
        put("{PERIODLY}", "monthly")
        put("{PERIOD_UNIT}", "month")
        put("{PRICE_MONTHLY}", priceFormatted.toPlaceholderValue())
        put("{RENEWAL_DATE}", formatRenewalDate(true))
      }
      put("{STORE_NAME}", "Google Play Store")
      put("{PRODUCT_NAME}", paywallProductId)
      put("{CURRENCY_CODE}", getCurrencySymbol(currencyCode, priceFormatted))
      // This is the currency symbol followed by "0", such as "$0".
      put("{PRICE_ZERO}", getCurrencySymbol(currencyCode, priceFormatted) + "0")
    }

  fun buildTrackingTags(
    source: PaywallType,
    entitlement: Entitlement,
    offer: OfferDetail,
    rawPeriod: BillingPeriod?,
    isUpgradedFromAnnual: Boolean,
  ): Set<String> =
    buildSet {
      // "*" is always present, so a wildcard tag matches every paywall.
      add("*")

      // The paywall types at positions 3 to 5 are upgrade paywalls
      when (source.ordinal) {
        // This branch depends on the declaration order of PaywallType. Reordering that enum
        // changes which paywalls are tagged "upgrade".
        3, 4, 5 -> {
          add("upgrade")
        }

        else -> {}
      }

      if (isUpgradedFromAnnual) {
        add("upgrade-from-annual")
      }

      when (offer) {
        is FreeTrialOffer -> {
          add("free-trial")
        }

        is DiscountOffer -> {
          add("discount")
        }

        else -> Unit
      }

      when (rawPeriod) {
        BillingPeriod.MONTH -> {
          add("monthly")
        }

        BillingPeriod.YEAR -> {
          add("annual")
        }

        else -> Unit
      }

      // Entitlements in declaration order: digital, podcast, play
      when (entitlement.ordinal) {
        // An entitlement with an ordinal above 2 throws here.
        0 -> {
          add("digital")
        }

        1 -> {
          add("podcast")
        }

        2 -> {
          add("play")
        }

        else -> throw NoWhenBranchMatchedException()
      }
    }

  fun buildPaywallCardContent(
    config: List<PaywallProductCardsConfig>,
    placeholders: Map<String, String>,
    productIds: Set<String>,
  ): ProductCardContent {
    // A config applies only when every dot-separated segment of its key is one of the product
    // ids. Key "a.b" needs both "a" and "b".
    val filteredConfigs =
      config.filter { cardsConfig ->
        cardsConfig.assignTo
          .split(".")
          .toSet()
          .let { segments ->
            productIds.containsAll(segments)
          }
      }

    var term: String? = null
    var headline: String? = null
    var subheadline: String? = null
    var tag: String? = null
    var pricePerMonth: String? = null
    var proposition: String? = null
    var billing: String? = null
    var footer: String? = null
    var subscribeButton: String? = null

    // When several configs match, a later one overwrites the same property from an earlier one.
    // Unknown property names are ignored.
    filteredConfigs.forEach { cardsConfig ->
      cardsConfig.data.forEach { property ->
        when (property.property) {
          "term" -> term = property.text
          "headline" -> headline = property.text
          "subheadline" -> subheadline = property.text
          "tag" -> tag = property.text
          "pricePerMonth" -> pricePerMonth = property.text
          "proposition" -> proposition = property.text
          "billing" -> billing = property.text
          "footer" -> footer = property.text
          "subscribeButton" -> subscribeButton = property.text
        }
      }
    }

    // Only term and pricePerMonth have non-empty defaults. Every other field becomes "" when no
    // config sets it.
    return ProductCardContent(
      applyPlaceholders(term ?: "**{PERIOD}**", placeholders),
      applyPlaceholders(headline ?: "", placeholders),
      applyPlaceholders(subheadline ?: "", placeholders),
      applyPlaceholders(tag ?: "", placeholders),
      applyPlaceholders(pricePerMonth ?: "**{PRICE_MONTHLY}**/month", placeholders),
      applyPlaceholders(proposition ?: "", placeholders),
      applyPlaceholders(billing ?: "", placeholders),
      applyPlaceholders(footer ?: "", placeholders),
      applyPlaceholders(subscribeButton ?: "", placeholders),
    )
  }

  fun formatRenewalDate(isMonthly: Boolean): String {
    val today = LocalDate.now(Clock.systemDefaultZone())
    // plusMonths and plusYears clamp to the last valid day, so a month-end day lands on the last
    // day of a shorter month.
    val duration = if (isMonthly) today.plusMonths(1) else today.plusYears(1)
    // Month names are always in English, whatever the device locale.
    val formatter = DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.ENGLISH)
    return duration.format(formatter)
  }
}
