/*
 * Decides whether a user may open content or perform a follow action, producing an allow result, a
 * metered count, an unavailable result or a barrier that carries paywall context. checkAccess and
 * evaluateAction each derive a preliminary policy outcome from the user's tier and pass it to
 * resolveOutcome. resolveOutcome sends metered outcomes to checkMeteredAccess and restricted ones
 * to checkSolvetiaAccess. Those two use the paywall type handed in when it is non-null, and
 * otherwise ask the barrier resolver for one.
 */
package app.paywall

import app.accessmodel.AccessAllowed
import zg0.ActionRequest
import app.accessmodel.AlreadyRead
import app.accessmodel.ArticleType
import zg0.Barrier
import zg0.BillingPeriod
import app.accessmodel.Blocked
import app.accessmodel.BookmarkPreviews
import zg0.Content
import app.accessmodel.ContentAccessInfo
import app.accessmodel.Exempt
import app.accessmodel.LayoutNode
import app.accessmodel.MetadataAllowed
import zg0.MeterExhausted
import zg0.MeteredLimit
import zg0.MeteredRemaining
import zg0.PaywallContext
import app.accessmodel.Permitted
import app.accessmodel.PolicyOutcome
import app.accessmodel.RegistrationNeeded
import app.accessmodel.RegistrationRequired
import app.accessmodel.Restricted
import zg0.SubscriptionRequired
import app.accessmodel.TopicFollow
import app.accessmodel.Unavailable
import app.accesstarget.AccessTarget
import app.dispatch2.DispatchHolder
import common.TypedDelegate as ValueHolder
import app.entitlement2.PaywallTypeResolver
import app.continuation3.DefaultFlagParam
import app.continuation3.DefaultFlagResolver
import app.holder3.TaggedHolder
import app.paywall4.PaywallType
import app.remoteconfig2.RemoteConfigSource
import app.remoteconfig4.TaskDispatcher
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.google.android.gms.internal.measurement.a4_2

class PaywallAccessResolver(
    private val userTierResolver: TaggedHolder,
    private val policyStore: ValueHolder,
    private val meteringService: app.dispatch26.DispatchHolder,
    private val barrierResolver: TaskDispatcher,
    private val featureFlagGate: DispatchHolder,
    private val paywallTypeRepository: PaywallTypeResolver,
    private val configRepository: RemoteConfigSource
) : ApiService, AudioModeButtons {

    override suspend fun checkAccess(target: Content): Any {
        val category = userTierResolver.resolveCategory()
        val metadata = target.metadata
        // Content whose metadata does not require a subscription is allowed at once, except for
        // anonymous users, who go on to the paywall and policy checks.
        if (metadata is ContentAccessInfo && !(metadata.requiresSubscription) && category != BookmarkPreviews.ANONYMOUS) {
            return MetadataAllowed
        }
        // If no subscription paywall exists for the content type, access is allowed without any
        // policy check.
        val subscriptionPaywall = paywallTypeRepository.resolveSubscriptionPaywall(a4_2.l0(target.type)) ?: return AccessAllowed
        // Only the tiers at ordinals 1 and 3 have their own policy checks.
        val outcome: PolicyOutcome = when (category.ordinal) {
            1 -> policyStore.checkPermissionState(target.type)
            3 -> policyStore.checkEntitlementState(target.type)
            else -> Restricted
        }
        // Other tiers start as Restricted, so they end at a registration or subscription barrier.
        return resolveOutcome(outcome, category, target, subscriptionPaywall)
    }

    /**
     * Maps each preliminary outcome to a result. Only metered and restricted outcomes need further
     * work, which may suspend on the metering service or the barrier resolver.
     */
    suspend fun resolveOutcome(
        preliminaryResult: PolicyOutcome,
        userCategory: BookmarkPreviews,
        target: AccessTarget,
        paywallType: PaywallType?
    ): Any {
        return when (preliminaryResult) {
            Permitted, Exempt ->
                AccessAllowed

            is MeteredLimit -> checkMeteredAccess(
                preliminaryResult,
                target,
                paywallType
            )
            RegistrationNeeded -> Barrier(RegistrationRequired)

            Restricted ->
                checkSolvetiaAccess(
                    userCategory,
                    target,
                    paywallType
                )
            Blocked -> Unavailable
        }
    }

    suspend fun evaluateAction(action: TopicFollow): Any {
        // Follow-topic actions return Unavailable while the gifting flag is off; other action
        // types skip this flag.
        when (action.actionType) {
            ActionRequest.FOLLOW_TOPIC -> {
                val isGiftingEnabled =
                    (featureFlagGate.payload as DefaultFlagResolver).resolveWithDefault(
                        DefaultFlagParam(
                            RemoteConfigKey.DIRECT_SUBSCRIPTIONS_GIFTING_ENABLED
                        )
                    )
                if (!isGiftingEnabled) return Unavailable
            }
            else -> {}
        }

        val category = userTierResolver.resolveCategory()
        // Free registered users receive a registration barrier through resolveOutcome, and every
        // other tier is allowed; no paywall type is passed for actions.
        val preliminaryOutcome: PolicyOutcome = when (category) {
            BookmarkPreviews.FREE_REGISTERED -> RegistrationNeeded
            else -> Permitted
        }
        return resolveOutcome(preliminaryOutcome, category, action, null)
    }

    suspend fun checkSolvetiaAccess(
        userType: BookmarkPreviews,
        target: AccessTarget,
        paywallType: PaywallType?
    ): Any {
        val resolvedPaywall = paywallType ?: barrierResolver.resolveEntitlement(target).paywallType
        // Anonymous users on article or layout content get a registration barrier instead of a
        // subscription one, but only while the remote flag is on; when the flag has no value it
        // counts as off.
        val isSolvetiaEnabled = userType == BookmarkPreviews.ANONYMOUS && target is Content &&
                (target.type is ArticleType || target.type is LayoutNode) &&
                configRepository.isEnabledOrDefault(RemoteConfigKey.SOLVETIA_CONTENT_ENABLED, false)

        return if (isSolvetiaEnabled) Barrier(RegistrationRequired) else Barrier(
            SubscriptionRequired(PaywallContext(resolvedPaywall, target))
        )
    }

    suspend fun checkMeteredAccess(
        preliminaryResult: MeteredLimit,
        target: AccessTarget,
        paywallType: PaywallType?
    ): Any {
        val resolvedPaywall = paywallType ?: barrierResolver.resolveEntitlement(target).paywallType

        // Usage is counted against the outcome's limit over a monthly period.
        val usage = meteringService.loadWithLimit(
            target,
            preliminaryResult.limit,
            BillingPeriod.MONTHLY
        )

        // Follow actions have no id, so they can never be reported as already read.
        val targetId = when (target) {
            is Content -> target.contentId
            is TopicFollow -> null
        }

        // Already-read content is checked before the remaining count, so it is allowed even when
        // the meter is empty. Example: limit 5, remaining 2 and an unread article give
        // MeteredRemaining(2, 5), while remaining 0 gives the exhausted barrier.
        return when {
            targetId != null && usage.readContentIds.contains(targetId) -> AlreadyRead
            usage.remaining > 0 -> MeteredRemaining(usage.remaining, preliminaryResult.limit)
            else -> Barrier(MeterExhausted(PaywallContext(resolvedPaywall, target)))
        }
    }
}
