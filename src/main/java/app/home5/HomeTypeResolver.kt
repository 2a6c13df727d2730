/*
 * Chooses the home screen type from the account type, the user's subscription variant and a
 * remote-config flag, then passes the choice and every input to a format-string call on
 * SubscriberRegistry.lock. resolve() runs its four lookups one after another before deciding.
 */
package app.home5

import account.link.SignupUrlBuilder
import account.model.AccountType
import account.model.AppVariant
import app.bridge2.TaggedDelegate
import app.home.collection.HomeType
import app.continuation3.StickyFlagParam
import app.continuation3.StickyFlagResolver
import app.core4.MultiTask
import app.logging4.SubscriberRegistry
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey

class HomeTypeResolver(
    val getAccountTypeUseCase: TaggedDelegate,
    val getUserSubscriptionTypeUseCase: MultiTask,
    val getExperimentBooleanUseCase: StickyFlagResolver,
    val getAccountProductsUseCase: SignupUrlBuilder
) {
    suspend fun resolve(): HomeType {
        // A null account type counts as B2C, so a missing account can never lead to B2B_MOBILE.
        val accountType = getAccountTypeUseCase.fetchToken() ?: AccountType.B2C
        val subscriptionType = getUserSubscriptionTypeUseCase.invokeSuspend()
        val productEntitlements = getAccountProductsUseCase.loadInterests()
        val hasFullDigital = subscriptionType == AppVariant.B2C_CORE
        val hasPlay = subscriptionType == AppVariant.B2C_PLAY
        val isHomePlayEnabled = getExperimentBooleanUseCase.resolveSticky(
            StickyFlagParam(key= RemoteConfigKey.HOME_PLAY_ENABLED, defaultValue = false)
        )
        // Branch order matters: a B2B group account wins whatever the subscription, and B2C_PLAY
        // gives PLAY_MOBILE only with the flag on, so B2C_PLAY with the flag off ends as MOBILE.
        val homeType = when {
            accountType == AccountType.B2B_GROUP -> HomeType.B2B_MOBILE
            hasFullDigital -> HomeType.MOBILE
            hasPlay && isHomePlayEnabled -> HomeType.PLAY_MOBILE
            else -> HomeType.MOBILE
        }
        SubscriberRegistry.lock.a("resolve HomeType -> %s | accountType=%s, subscriptionType=%s, " +
                "productEntitlements=%s, hasFullDigital=%s, hasPlay=%s, isHomePlayEnabled=%s",
            homeType, accountType, subscriptionType,
            productEntitlements, hasFullDigital, hasPlay, isHomePlayEnabled)
        return homeType
    }
}
