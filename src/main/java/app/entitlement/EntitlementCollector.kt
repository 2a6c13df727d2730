/*
 * Receives emissions from the entitlement flows and records each one as user attributes on the
 * manager's diagnostics reporter, logging a line for each. With kind 0 a value is read as an
 * account state and reduced to a single status tier. Any other kind reads it as a purchase list
 * and maps it to an IAP status. When the validation repository returns a result for that status,
 * the result is recorded as well.
 */
package app.entitlement

import account.AccountInfo
import app.handlers2.ContentSourceFormatter
import entitlements.AccountEntitlementMapper
import entitlementstatus.AccountEntitlementStatus
import kotlinx.coroutines.flow.FlowCollector
import ol1.d_2

internal class EntitlementCollector(
    private val manager: EntitlementManager,
    private val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // A null value stands for no account, and the elvis below turns it into an empty
                // entitlement list.
                val accountState = value as AccountInfo?
                val entitlements = accountState?.entitlements?.items ?: emptyList()
                val reporter = manager.diagnosticsReporter
                // The checks run in priority order, so an account holding both insider and full
                // digital entitlements reports INSIDER; reordering them changes the reported tier.
                val entitlementStatus = when {
                    AccountEntitlementMapper.containsEntitlement(entitlements, AccountEntitlementMapper.INSIDER_ENTITLEMENT) ->
                        AccountEntitlementStatus.INSIDER
                    AccountEntitlementMapper.containsEntitlement(entitlements, AccountEntitlementMapper.FULL_DIGITAL_ENTITLEMENT) ->
                        AccountEntitlementStatus.FULL_DIGITAL_ACCESS
                    AccountEntitlementMapper.containsEntitlement(entitlements, AccountEntitlementMapper.PODCAST_ENTITLEMENT) ->
                        AccountEntitlementStatus.PODCAST
                    AccountEntitlementMapper.containsEntitlement(entitlements, AccountEntitlementMapper.ESPRESSO_ENTITLEMENT) ->
                        AccountEntitlementStatus.ESPRESSO
                    // Entitlements that match none of the four known ones still count as
                    // REGISTERED; only an empty list, which includes a null account state, gives
                    // LOGGED_OUT.
                    entitlements.any() -> AccountEntitlementStatus.REGISTERED
                    else -> AccountEntitlementStatus.LOGGED_OUT
                }
                val logger = d_2.a
                logger.q("EntitlementsLoggerImpl")
                logger.i("Account entitlement status: $entitlementStatus")
                val msg = d_2.a
                msg.q("EntitlementsLoggerImpl")
                msg.i(ContentSourceFormatter.format("Account type: ", accountState?.accountType))
                reporter.setUserAttribute("salesforce_entitlement", entitlementStatus.name)
                // A missing account type is sent as an empty string, so this attribute is set on
                // every account emission.
                reporter.setUserAttribute("account_type", accountState?.accountType ?: "")
            }
            else -> {
                // A null or non-list value fails this cast with a ClassCastException, which ends
                // the collection.
                val purchases = value as List<*>
                val iapStatus = manager.iapEntitlementMapper.map(purchases)
                val logger = d_2.a
                logger.q("EntitlementsLoggerImpl")
                logger.i("IAP entitlement status: $iapStatus")
                val reporter = manager.diagnosticsReporter
                reporter.setUserAttribute("iap_entitlement", iapStatus.name)
                val validation = manager.iapValidationRepository.validate(iapStatus)
                // The validation attribute is written only when validate returns a result;
                // otherwise the previous purchase_validation attribute is left as it was.
                if (validation != null) {
                    // The IAP status name and the validation name are joined with a single space,
                    // so one attribute carries both.
                    val validationStatus = "${iapStatus.name} ${validation.name}"
                    val msg = d_2.a
                    msg.q("EntitlementsLoggerImpl")
                    msg.i(ContentSourceFormatter.format("Purchase validation status: ", validationStatus))
                    reporter.setUserAttribute("purchase_validation", validationStatus)
                }
            }
        }
    }
}
