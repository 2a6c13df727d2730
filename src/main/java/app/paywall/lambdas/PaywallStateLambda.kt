/*
 * Turns an editor event or state into either a view-model action or a refreshed editor state,
 * chosen by the kind given at construction. Kinds 0 to 3 pass their argument to
 * PaywallEditorDebugViewModel.onAction and return Unit. They either forward an EditorAction
 * unchanged or wrap a String in InputJsonChanged. Any other kind reads seven paywall configs from
 * the view model's RemoteConfig and returns a copy of the given PaywallEditorState with each JSON
 * field filled, leaving its other fields as they were.
 */
package app.paywall.lambdas

import com.priraro.liskov.core.config.remoteconfig.RemoteConfig
import com.google.android.gms.internal.ads.yc_2
import com.squareup.moshi.m0_2

/**
 * viewModel receives the actions in kinds 0 to 3 and supplies the RemoteConfig in every other
 * kind; kind alone picks the branch.
 */
class PaywallStateLambda(@JvmField val viewModel: PaywallEditorDebugViewModel, @JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Kinds 0 and 1 run the same body, as do kinds 2 and 3; the cast throws
                // ClassCastException if p1 is not an EditorAction.
                viewModel.onAction(p1 as EditorAction)
                return Unit
            }
            1 -> {
                viewModel.onAction(p1 as EditorAction)
                return Unit
            }
            2 -> {
                // The raw text is wrapped so the view model receives it as an input-JSON change
                // rather than as a plain string.
                viewModel.onAction(InputJsonChanged(p1 as String))
                return Unit
            }
            3 -> {
                viewModel.onAction(InputJsonChanged(p1 as String))
                return Unit
            }
            else -> {
                // Fills the editor with the current remote paywall configs as JSON, "{}" where a config is absent.
                val state = p1 as PaywallEditorState
                // The config source is read once and reused for all seven lookups below.
                val remoteConfig = viewModel.remoteConfig
                // Each field starts as "{}" and is replaced only when getConfig returns an
                // instance of the expected list type. A null or differently typed result makes the
                // safe cast yield null, so let is skipped and "{}" stays.
                var cards = "{}"
                (
                    remoteConfig
                        .getConfig(
                            com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey.PAYWALL_PRODUCT_CARDS_CONFIG,
                        ) as? RemoteConfig.PaywallProductCardsConfigList
                    )
                    ?.let {
                        // The class literal passed to a matches the type the config was cast to,
                        // and the string from f becomes the field's value.
                        cards =
                            m0_2(yc_2(1))
                                .a(RemoteConfig.PaywallProductCardsConfigList::class.java)
                                .f(it)
                    }
                var feature = "{}"
                (
                    remoteConfig
                        .getConfig(
                            com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey.PAYWALL_PRODUCT_BENEFITS_CONFIG,
                        ) as? RemoteConfig.PaywallProductBenefitsConfigList
                    )
                    ?.let {
                        feature =
                            m0_2(yc_2(1))
                                .a(RemoteConfig.PaywallProductBenefitsConfigList::class.java)
                                .f(it)
                    }
                var restore = "{}"
                (
                    remoteConfig
                        .getConfig(
                            com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey.PAYWALL_RESTORE_SUBSCRIPTION_CONFIG,
                        ) as? RemoteConfig.PaywallRestoreSubConfigList
                    )
                    ?.let {
                        restore =
                            m0_2(yc_2(1))
                                .a(RemoteConfig.PaywallRestoreSubConfigList::class.java)
                                .f(it)
                    }
                // The access, how-it-works and auto-renewal lookups follow the same cast-then-let
                // pattern, each written on one line.
                var access = "{}"
                (remoteConfig.getConfig(com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey.PAYWALL_GET_ACCESS_CONFIG) as? RemoteConfig.PaywallGetAccessConfigList)?.let { access = m0_2(yc_2(1)).a(RemoteConfig.PaywallGetAccessConfigList::class.java).f(it) }
                var howWorks = "{}"
                (remoteConfig.getConfig(com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey.PAYWALL_HOW_SUBS_WORK_CONFIG) as? RemoteConfig.PaywallHowSubsWorkConfigList)?.let { howWorks = m0_2(yc_2(1)).a(RemoteConfig.PaywallHowSubsWorkConfigList::class.java).f(it) }
                var autoRenewal = "{}"
                (remoteConfig.getConfig(com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey.PAYWALL_AUTO_RENEWAL_CONFIG) as? RemoteConfig.PaywallAutoRenewalConfigList)?.let { autoRenewal = m0_2(yc_2(1)).a(RemoteConfig.PaywallAutoRenewalConfigList::class.java).f(it) }
                var terms = "{}"
                (
                    remoteConfig
                        .getConfig(
                            com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey.PAYWALL_TERMS_AND_CONDITIONS_CONFIG,
                        ) as? RemoteConfig.PaywallTermsConfigList
                    )?.let {
                        terms =
                            m0_2(yc_2(1))
                                .a(RemoteConfig.PaywallTermsConfigList::class.java)
                                .f(
                                    it,
                                )
                    }
                // Local names do not all match field names: access fills nonSubRestrictionJson and
                // restore fills restorePurchaseJson. For example, if only the terms config is
                // present, termsJson gets its string and the other six fields become "{}",
                // overwriting whatever they held before.
                return state.copy(
                    cardsJson = cards,
                    featureJson = feature,
                    howItWorksJson = howWorks,
                    restorePurchaseJson = restore,
                    nonSubRestrictionJson = access,
                    autoRenewJson = autoRenewal,
                    termsJson = terms,
                )
            }
        }
    }
}
