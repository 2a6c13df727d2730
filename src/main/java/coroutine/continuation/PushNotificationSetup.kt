package coroutine.continuation

import ai.belmetor.apm.f_2
import anr.ConfigHolder
import common.TypedDelegate as ValueHolder
import app.entitlement.iap.AccountStatusChecker
import connectivity.CheckIsNetworkAvailableUseCase
import events3.TaggedDelegate

/**
 * Holds the use cases involved in setting up push notifications.
 */
class PushNotificationSetup(
    private val enablePushNotificationsUseCase: TaggedDelegate,
    private val checkNotificationPermissionStatusUseCase: f_2,
    private val requestNotificationPermissionUseCase: ValueHolder,
    private val checkIsLoggedInUseCase: AccountStatusChecker,
    private val checkIsNetworkAvailableUseCase: CheckIsNetworkAvailableUseCase,
    private val followShowActionUseCase: ConfigHolder
)
