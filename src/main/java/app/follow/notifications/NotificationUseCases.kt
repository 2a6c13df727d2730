/*
 * Bundles the use cases that follow notifications need into one holder, so that a caller gets all
 * of them through a single constructor argument. It only keeps references and adds no behavior of
 * its own.
 */
package app.follow.notifications

import app.apm.network.NetworkTraceRepository
import app.dispatch11.MultiTypeDispatcher
import app.entitlement.iap.AccountCheckUseCase
import app.feedback2.MultiRoleHandler
import app.network.CheckIsNetworkAvailableUseCase
import app.wrapper.TypedWrapper

class NotificationUseCases(
    val enablePushNotificationsUseCase: TypedWrapper,
    val checkNotificationPermissionStatusUseCase: MultiTypeDispatcher,
    val requestNotificationPermissionUseCase: MultiRoleHandler,
    val checkIsLoggedInUseCase: AccountCheckUseCase,
    val checkIsNetworkAvailableUseCase: CheckIsNetworkAvailableUseCase,
    val followShowActionUseCase: NetworkTraceRepository,
)
