/*
 * Turns each value emitted by a flow into an entitlement status, logs it and records it as a
 * diagnostics user attribute. The kind passed to the constructor picks the branch: 0 treats each
 * value as a nullable account, and any other kind treats it as a list of purchases. The owning
 * EntitlementSyncManager supplies the reporter, the purchase mapper and the validation repository,
 * so one collector serves both sync jobs.
 */
package app.coroutine12

import account.model.Account as Account2
import app.account.PaywallAccountOptionsState
import app.billing.TopicGroups
import app.logging4.Logger2
import app.logging4.SubscriberRegistry
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.FlowCollector

internal class EntitlementStatusCollector(
    private val kind: Int,
    private val owner: EntitlementSyncManager,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Unchecked cast. A null account gives an empty entitlement list, which falls
                // through every check below to LOGGED_OUT.
                val account = value as Account2?
                val entitlements = account?.productEntitlements?.entitlements ?: emptyList()
                val accountEntitlementMapper = owner.accountEntitlementMapper
                val diagnosticsReporter = owner.diagnosticsReporter
                // The checks run in order and the first match wins. For example, entitlements in
                // both the app and podcast groups give FULL_DIGITAL_ACCESS, not PODCAST.
                val status = if (TopicGroups.containsAny(entitlements, TopicGroups.INSIDER_TOPICS)) {
                    PaywallAccountOptionsState.INSIDER
                } else if (TopicGroups.containsAny(entitlements, TopicGroups.APP_TOPICS)) {
                    PaywallAccountOptionsState.FULL_DIGITAL_ACCESS
                } else if (TopicGroups.containsAny(entitlements, TopicGroups.PODCAST_TOPICS)) {
                    PaywallAccountOptionsState.PODCAST
                } else if (TopicGroups.containsAny(entitlements, TopicGroups.ESPRESSO_TOPICS)) {
                    PaywallAccountOptionsState.ESPRESSO
                } else if (entitlements.any()) {
                    PaywallAccountOptionsState.REGISTERED
                } else {
                    PaywallAccountOptionsState.LOGGED_OUT
                }
                // The tag is set again before each info call, so every line is logged under the
                // same tag.
                val logger: Logger2 = SubscriberRegistry.lock
                logger.setTag("EntitlementsLoggerImpl")
                logger.info("Account entitlement status: $status")
                logger.setTag("EntitlementsLoggerImpl")
                logger.info("Account type: ${account?.accountType}")
                diagnosticsReporter.setUserAttribute("salesforce_entitlement", status.name)
                // A null account or account type is recorded as an empty string, not left unset.
                diagnosticsReporter.setUserAttribute("account_type", account?.accountType ?: "")
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<Purchase>
                val status = owner.iapEntitlementMapper.getSubscriptionStatus(list)
                val logger: Logger2 = SubscriberRegistry.lock
                logger.setTag("EntitlementsLoggerImpl")
                logger.info("IAP entitlement status: $status")
                val diagnosticsReporter = owner.diagnosticsReporter
                diagnosticsReporter.setUserAttribute("iap_entitlement", status.name)
                // A null result means there is no validation to report, so only the IAP attribute
                // is set.
                val validationStatus = owner.iapValidationRepository.buildRequest(status)
                if (validationStatus != null) {
                    // The label is the subscription status name, a space, then the validation
                    // status name.
                    val validationLabel = status.name + " " + validationStatus.name
                    logger.setTag("EntitlementsLoggerImpl")
                    logger.info("Purchase validation status: $validationLabel")
                    diagnosticsReporter.setUserAttribute("purchase_validation", validationLabel)
                }
            }
        }
    }
}
