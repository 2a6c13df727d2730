/*
 * Flow collector for PaywallViewModel whose behavior depends on kind. Kind 0 receives a list of
 * Purchase objects and passes the first one covering selectedProductId to
 * handleSuccessfulPurchase. Any other kind receives a ResultUtils wrapper: a success calls
 * observeStoreState, and a BillingException other than a user cancellation is logged and reported.
 * Any other error is logged, shown as a retryable error and reported as a new BillingException.
 * Both branches return a COROUTINE_SUSPENDED marker from the called function to the flow, so
 * collection can pause.
 */
package paywall;

import com.android.billingclient.api.Purchase;
import com.priraro.lamarr.R;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

import app.airship2.AppUtils;
import sdk.error.SdkBaseException;
import app.error.ErrorCode;
import app.error.ErrorCodes;
import app.logging.LogTree;
import app.logging.Logger;
import app.result.ResultUtils;
import billing.BillingException;

public final class PurchaseCollector implements FlowCollector {
    public final int kind;
    public final PaywallViewModel $receiver;

    public PurchaseCollector(PaywallViewModel $receiver, int i) {
        this.kind = i;
        this.$receiver = $receiver;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                // Finds the purchase that contains the selected product
                Iterator iterator = ((List) obj).iterator();
                Object match = null;
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    // Only the first matching purchase is used. A list with no match, including an
                    // empty list, completes with Unit and changes nothing.
                    if (((Purchase) next).getProducts().contains(this.$receiver.selectedProductId)) {
                        match = next;
                        break;
                    }
                }
                Purchase purchase = (Purchase) match;
                Object result;
                if (purchase != null) {
                    result = PaywallViewModel.handleSuccessfulPurchase(this.$receiver, purchase, continuation);
                    // Any result that is not the suspension marker is replaced by Unit, so the
                    // flow never receives the handler's return value.
                    if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                        result = Unit.INSTANCE;
                    }
                } else {
                    result = Unit.INSTANCE;
                }
                return result;
            }
            default: {
                Object value = ((ResultUtils) obj).value;
                Throwable error = ResultUtils.exceptionOrNull(value);
                // exceptionOrNull yields null for a successful result, which is the only case that
                // calls observeStoreState.
                if (error == null) {
                    Object result = PaywallViewModel.observeStoreState(this.$receiver, continuation);
                    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return result;
                    }
                } else if (error instanceof BillingException) {
                    ErrorCode billingErrorCode = ((BillingException) error).errorCode;
                    // A user cancellation is dropped silently: it is not logged, not reported, and
                    // no error UI is shown for it.
                    if (billingErrorCode != ErrorCodes.USER_CANCELLED) {
                        LogTree logger = Logger.logger;
                        logger.tag("PaywallViewModel");
                        logger.logError(error, "PaywallViewModel PostPurchase returned exception: error_code=" + billingErrorCode.getCode() + ", error_description=" + billingErrorCode.getDescription());
                        this.$receiver.reportPurchaseError((SdkBaseException) error);
                    }
                } else {
                    // Non-billing errors go through toNetworkException only to get a code and
                    // description for the log line.
                    ErrorCode errorCode = AppUtils.toNetworkException(error).errorCode;
                    LogTree logger = Logger.logger;
                    logger.tag("PaywallViewModel");
                    logger.logError(error, "PaywallViewModel PostPurchase returned non-billing exception: error_code=" + errorCode.getCode() + ", error_description=" + errorCode.getDescription());
                    BillingException billingException = new BillingException(null);
                    // The retry action is an AudioRelationLoader bound to this view model with
                    // kind 2. The exception passed to showRetryableError and the one reported next
                    // are separate BillingException instances, both built with null.
                    this.$receiver.showRetryableError(R.string.paywall_error_modal_view_subscriptions, new AudioRelationLoader(this.$receiver, 2), billingException);
                    this.$receiver.reportPurchaseError(new BillingException(null));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
