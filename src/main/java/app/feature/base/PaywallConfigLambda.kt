/*
 * Adapts PaywallViewModel actions and a remote-config fill into a single Function1 selected by
 * kind. Kinds 0 to 3 turn the argument into an action and dispatch it to the view model. The
 * remaining kind is a state reducer that serialises seven remote config lists to JSON and writes
 * them into a SuccessState copy, which PaywallViewModel passes to setState when handling
 * LoadRemoteConfig.
 */
package app.feature.base

import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.PaywallAutoRenewalConfigList
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.PaywallGetAccessConfigList
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.PaywallHowSubsWorkConfigList
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.PaywallProductBenefitsConfigList
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.PaywallProductCardsConfigList
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.PaywallRestoreSubConfigList
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.PaywallTermsConfigList
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.squareup.moshi.Moshi

/**
 * kind is fixed at construction; PaywallViewModel uses 4 for the config fill.
 */
internal class PaywallConfigLambda(
    val viewModel: PaywallViewModel,
    val kind: Int,
) : Function1<Any, Any?> {

    // kind 0-1 forward an action; 2-3 forward JSON input; else fill the JSON fields from remote config
    override fun invoke(p1: Any): Any? {
        return when (kind) {
            0 -> {
                viewModel.dispatch(p1 as PaywallEditorAction)
                Unit
            }

            1 -> {
                viewModel.dispatch(p1 as PaywallEditorAction)
                Unit
            }

            2 -> {
                // The raw string is wrapped in InputJsonChanged before dispatch, so p1 must be a
                // String.
                viewModel.dispatch(InputJsonChanged(p1 as String))
                Unit
            }

            3 -> {
                viewModel.dispatch(InputJsonChanged(p1 as String))
                Unit
            }

            else -> {
                val state = p1 as SuccessState
                val protoList = viewModel.remoteConfig
                // A new Moshi instance is built on each call and a separate adapter is created per
                // config type.
                val gson = Moshi.Builder().build()
                // Each field is set only if the entry under its key is of the matching list type;
                // a missing entry or one of another type yields "{}", e.g. no terms entry gives
                // termAndCondJson = "{}", unlike the empty string of the initial state.
                state.copy(
                    productJson = (protoList[RemoteConfigKey.PAYWALL_PRODUCT_CARDS_CONFIG] as? PaywallProductCardsConfigList)?.let(gson.adapter(PaywallProductCardsConfigList::class.java)::toJson) ?: "{}",
                    productBenefitJson = (protoList[RemoteConfigKey.PAYWALL_PRODUCT_BENEFITS_CONFIG] as? PaywallProductBenefitsConfigList)?.let(gson.adapter(PaywallProductBenefitsConfigList::class.java)::toJson) ?: "{}",
                    subscriptionRestoreJson = (protoList[RemoteConfigKey.PAYWALL_RESTORE_SUBSCRIPTION_CONFIG] as? PaywallRestoreSubConfigList)?.let(gson.adapter(PaywallRestoreSubConfigList::class.java)::toJson) ?: "{}",
                    getContentAccessConfigJson = (protoList[RemoteConfigKey.PAYWALL_GET_ACCESS_CONFIG] as? PaywallGetAccessConfigList)?.let(gson.adapter(PaywallGetAccessConfigList::class.java)::toJson) ?: "{}",
                    howItWorkJson = (protoList[RemoteConfigKey.PAYWALL_HOW_SUBS_WORK_CONFIG] as? PaywallHowSubsWorkConfigList)?.let(gson.adapter(PaywallHowSubsWorkConfigList::class.java)::toJson) ?: "{}",
                    autoRenewJson = (protoList[RemoteConfigKey.PAYWALL_AUTO_RENEWAL_CONFIG] as? PaywallAutoRenewalConfigList)?.let(gson.adapter(PaywallAutoRenewalConfigList::class.java)::toJson) ?: "{}",
                    termAndCondJson = (protoList[RemoteConfigKey.PAYWALL_TERMS_AND_CONDITIONS_CONFIG] as? PaywallTermsConfigList)?.let(gson.adapter(PaywallTermsConfigList::class.java)::toJson) ?: "{}",
                )
            }
        }
    }
}
