/*
 * The use cases of the home's tabs view model (app.home.tabs.HomeTabsViewModel names them; they
 * stood nowhere). The tabs come from the home tabs repository (the app database while fresh, else
 * the server) as the first commit's tabs load maps them (app/home/StateMachineSuspendLambda.kt,
 * runHomeTabs): the home item is the today tab, a topic item a topic tab, the home tab put first
 * when the server sends none; no tabs, or a failed load, is the single feed. The upgrade button
 * shows when its remote flag is on and the reader has no subscription; the upgrade's paywall is
 * the reader's paywall type. The consent override prompt shows once, while the override is on.
 */
package usecases

import analytics4.AnalyticsRepository
import app.feed.list.HomeStatePart
import app.feed.list.HomeTabsDisabled
import app.feed.list.HomeTabsSuccess
import app.article.ui.StringResourceProvider
import app.flow.collect.SharedPrefsHelper
import app.remoteconfig3.RemoteConfigService
import app.schema.CollectionPlatform
import app.settings.BillingSource
import app.subscription2.MainPaywallTypeRepository
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.model.menu.MenuItemType
import consent.ConsentPrefs
import entitlement.SubscriptionEntitlement
import feature.toc.RichTopicTab
import feature.toc.TodayTab
import home.tabs.HomeTabsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import paywallrequest.PaywallRequest
import request.HomeRequest

class HomeTabsUseCases(
    private val homeTabsRepository: HomeTabsRepository,
    private val stringResourceProvider: StringResourceProvider,
    private val remoteConfig: RemoteConfigService,
    private val billing: BillingSource,
    val analytics: Analytics,
    val paywall: Paywall,
    val consent: Consent,
    val userPrompt: UserPrompt,
) {
    /** The tabs, fetched again when [forceUpdate] or when the stored ones are stale. */
    suspend fun refreshTabs(forceUpdate: Boolean): HomeStatePart {
        val items = homeTabsRepository.getHomeTabs(HomeRequest(CollectionPlatform.MOBILE), forceUpdate).getOrNull().orEmpty()
        if (items.isEmpty()) return HomeTabsDisabled
        val tabs = items.mapNotNull { item ->
            when (item.type) {
                MenuItemType.HOME -> TodayTab(item.title)
                MenuItemType.TOPIC -> RichTopicTab(item.title, item.id, item.url)
                else -> null
            }
        }
        val home = if (items.any { it.type == MenuItemType.HOME }) emptyList() else listOf(TodayTab(stringResourceProvider.getString(R.string.home)))
        return HomeTabsSuccess(home + tabs)
    }

    /** Whether the home's top bar shows its upgrade button. */
    fun showUpgradeButton(): Flow<Boolean> = billing.observeSubscription().map {
        remoteConfig.isEnabled(RemoteConfigKey.UPGRADE_BUTTON_HOME_ENABLED) && !it.hasSubscription
    }

    class Analytics(val tracker: AnalyticsRepository)

    class Paywall(private val paywallTypes: MainPaywallTypeRepository) {
        suspend fun resolve(request: PaywallRequest) = PaywallResolution(paywallTypes.getPaywallType(SubscriptionEntitlement.valueOf(request.contentType.name)))
    }

    data class PaywallResolution(val destination: app.paywall4.PaywallType?)

    class Consent(private val consentPrefs: ConsentPrefs, private val preferences: SharedPrefsHelper) {
        fun shouldShowOverridePrompt(): Boolean =
            consentPrefs.isConsentOverrideEnabled() && !preferences.getBoolean("key_show_user_prompt", false)
    }

    class UserPrompt(val store: PromptStore)

    class PromptStore(val preferences: SharedPrefsHelper)
}
