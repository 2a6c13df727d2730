/*
 * Everything the settings view model reads or changes, one use case per concern: the account and
 * its state, stored settings and their changes, the Play subscription, the gifting flag and the
 * country, the paywall check, the three toggles, logout and the Brirarix setting.
 */
package app.settings

import app.remoteconfig.GetFlagUseCase
import app.subscription2.MainPaywallTypeRepository

class SettingsUseCases(
    val accountProvider: AccountSource,
    val taggedDelegate: UseCaseTarget<AccountSource>,
    val typedDelegate: UseCaseTarget<SettingsPreferences>,
    val iapBillingHolder: IapBillingHolder,
    val giftingUseCase: GetFlagUseCase,
    val geoWrapper: UseCaseTarget<GeoSource>,
    val paywallDelegate: UseCaseTarget<MainPaywallTypeRepository>,
    /** Turns the edition background download on or off. */
    val multiDelegate: StoredSettingUseCase,
    val chapterDelegate: ChapterLoader,
    /** Turns the audio queue on or off. */
    val actionHandler: StoredSettingUseCase,
    /** Turns Brirarix on or off. */
    val bridgeDelegate: StoredSettingUseCase,
    val authDelegate: UseCaseTarget<AccountSource>,
    val editionDownloadSetting: UseCaseRepository<SettingsPreferences>,
    val dataSourceDelegate: UseCaseRepository<SettingsPreferences>,
    val displaySettings: SettingsPreferences,
    val audioQueueSetting: UseCaseRepository<SettingsPreferences>,
    val brirarixProvider: SettingsPreferences,
    val accountCheckUseCase: AccountCheckUseCase
)
