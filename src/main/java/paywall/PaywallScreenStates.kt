/*
 * The purchase paywall's states, actions and events that PaywallViewModel names and that stand
 * nowhere else: before loading and while loading, the screen's retry, restore, back and sign-in
 * actions, and the events its fragment's PaywallEventHandler turns into navigation.
 */
package paywall

import analytics.AnalyticsEvent
import app.paywall4.BillingPlan
import app.paywall4.PaywallEntitlement
import app.paywall4.PaywallType
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import app.paywall4.NoneObject
import app.paywall4.PaymentTerm
import app.paywall4.PaywallEntitlementProduct
import app.paywall4.PaywallEntitlementRenewal
import app.paywallrestore.PaywallExperiment
import paywallcontent.PaywallActions
import experiment.MarketingCardsExperiment
import paywall.events.PaywallScrollEventFDA
import paywall.events.PaywallScrollEventPlay
import paywall.events.PaywallScrollEventPodcast

/** Before the first offers fetch starts. */
object PaywallInitialState : PaywallState()

/** While the offers are fetched. */
object PaywallLoadingState : PaywallState()

/** Fetch the offers again (the error screen's button). */
object RetryAction : PurchaseEvent()

/** Restore the store's subscriptions (the restore block's button). */
object ViewAppearedAction : PurchaseEvent()

/** Leave the paywall (close button, system back). */
object BackAction : PurchaseEvent()

/** The top bar's sign-in button, shown to a reader who is not signed in. */
object SignInPressed : PurchaseEvent()

/** Leave the paywall. */
object NavigateBackEvent : PaywallEvent()

/** Open the sign-in page in the paywall's place. */
object OpenLoginPage : PaywallEvent()

/** A purchase went through for a reader without an account; [isOnboarding] says whether the paywall was startup's. */
data class NavigateAfterPurchase(val isOnboarding: Boolean) : PaywallEvent()

/** A purchase went through for a signed-in reader. */
object PurchaseDone : PaywallEvent()

/** Open the support form. */
object SupportForm : PaywallEvent()

/** Onboarding's paywall is done with and its thanks screen follows. */
object ShowThanksScreenOnboardingCompleted : PaywallEvent()

/** What PaywallViewModel builds its success state from. */
class ToSuccessStateProps(
    val paywallProductEntitlements: List<PaywallEntitlement>,
    val paywallType: PaywallType,
    val isVerified: Boolean,
    val viewModel: PaywallViewModel,
    val marketingCardsExperiment: MarketingCardsExperiment,
)

/** The offers on their first tab, nothing restoring, no tab chosen yet. */
fun toSuccessState(props: ToSuccessStateProps): PaywallSuccessState =
    PaywallSuccessState(
        entitlements = props.paywallProductEntitlements,
        paywallType = props.paywallType,
        isLoggedIn = props.isVerified,
        isRestoring = false,
        isSolviRenAccessConsumed = props.viewModel.freeArticlesConsumed,
        paywallExperimentType = props.marketingCardsExperiment,
        selectedEntitlement = null,
    )

/** The analytics event of a paywall section coming into view ([action]) on the tab of [cardType]. */
fun paywallScrollEvent(cardType: BillingPlan, action: String): AnalyticsEvent {
    val wallType = mapOf<String, Any>("wall_type" to "modular-paywall")
    return when (cardType) {
        BillingPlan.FULL_DIGITAL_ACCESS -> PaywallScrollEventFDA(action, wallType)
        BillingPlan.PODCAST -> PaywallScrollEventPodcast(action, wallType)
        BillingPlan.PLAY -> PaywallScrollEventPlay(action, wallType)
    }
}

/** The success preview's offer: one digital tab with a monthly product. */
class PaywallPreviewParameterProvider : PreviewParameterProvider<PaywallSuccessState> {
    override val values: Sequence<PaywallSuccessState> = sequenceOf(
        PaywallSuccessState(
            entitlements = listOf(
                PaywallEntitlement(
                    "Digital",
                    arrayListOf(
                        PaywallEntitlementProduct(
                            "digital_monthly", "Digital", 9.99, "GBP", "£9.99", PaymentTerm.MONTH, null, null, NoneObject.INSTANCE,
                            "", null, PaywallEntitlementRenewal(emptyList<String>(), emptyList<String>()), listOf("Every article"), emptyList<String>(),
                            PaywallExperiment(PaywallActions("Subscribed already?", "", "Restore subscription"), emptyList(), emptyList(), emptyList(), emptyList()),
                            "", "", "", "Subscribe now", "Every article, on every device", "",
                        ),
                    ),
                    BillingPlan.FULL_DIGITAL_ACCESS, null, "", arrayListOf<Any>(),
                ),
            ),
            paywallType = PaywallType.IAP_FULL_DIGITAL_ACCESS,
            isLoggedIn = false,
            isRestoring = false,
            isSolviRenAccessConsumed = false,
            paywallExperimentType = MarketingCardsExperiment.Unset,
            selectedEntitlement = null,
        ),
    )
}
