/*
 * A query step whose node, monoid and apply behaviour kind chooses, 0 through 6, with every other
 * value handled as the windowed case. Kinds 0, 1, 5 and 6 pass a number to function, and kind 2
 * passes a map's size. Kinds 3 and 4 and the default treat function as another QueryStep: they
 * fold a list, or the tag values of a TimeWindowMonoidState, with that step's monoid and then
 * apply that step to the folded value.
 */
package project.serialization;

import app.core3.AppServiceHub;
import app.core3.MediaCoordinator;
import app.core3.MultiPurposeHelper;

import app.database.dao.RequestDispatcher;

import app.event4.TelemetryHub;

import app.feedback.DiagnosticsStore;

import app.storage.StorageQueryNode;

import anr.ConfigHolder;

import com.google.android.gms.internal.ads.s2;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import app.belmetor.core.SdkUtils;

import text.matcher.TextMatcher;

public final class SwitchQueryStep implements QueryStep {
    /**
     * Holds a Function1 for kinds 0, 1, 2, 5 and 6 and a QueryStep for the rest; apply casts it to
     * match.
     */
    public final Object function;
    public final QueryNode node;
    public final QueryMonoid monoid;
    /**
     * Must match the classes held in node and monoid, since node() and monoid() cast them by kind
     * and a mismatch throws ClassCastException when called.
     */
    public final /* synthetic */ int kind;

    public SwitchQueryStep(QueryMonoid monoid, QueryNode node, Object function, int i) {
        this.kind = i;
        this.function = function;
        this.monoid = monoid;
        this.node = node;
    }

    @Override
    public QueryNode node() {
        switch (this.kind) {
            case 0:
                return (StorageQueryNode) this.node;
            case 1:
                return (DiagnosticsStore) this.node;
            case 2:
                return (com.google.firebase.messaging.r_2) this.node;
            case 3:
                return (TelemetryHub) this.node;
            case 4:
                return (TelemetryHub) this.node;
            case 5:
                return (RequestDispatcher) this.node;
            case 6:
                return (AppServiceHub) this.node;
            default:
                return (WindowedQueryNode) this.node;
        }
    }

    @Override
    public QueryMonoid monoid() {
        switch (this.kind) {
            case 0:
                return (s2) this.monoid;
            case 1:
                return (QueryAlgebra) this.monoid;
            case 2:
                return (TextMatcher) this.monoid;
            case 3:
                return (MultiPurposeHelper) this.monoid;
            case 4:
                return (MediaCoordinator) this.monoid;
            case 5:
                return (QueryAlgebra) this.monoid;
            case 6:
                return (QueryAlgebra) this.monoid;
            default:
                return (ConfigHolder) this.monoid;
        }
    }

    @Override
    public ValueResult apply(QueryContext context, Object input) {
        switch (this.kind) {
            case 0: {
                // longValue truncates, so an input of 2.9 reaches function as 2L.
                long value = ((Number) input).longValue();
                return SdkUtils.toQueryResult(((Function1) this.function).invoke(Long.valueOf(value)));
            }
            case 1: {
                long value2 = ((Number) input).longValue();
                return SdkUtils.toQueryResult(((Function1) this.function).invoke(Long.valueOf(value2)));
            }
            case 2: {
                Map input3 = (Map) input;
                // Only the map's entry count is used; a map of three entries passes 3.
                return SdkUtils.toQueryResult(((Function1) this.function).invoke(Integer.valueOf(input3.size())));
            }
            case 3: {
                List inputs = (List) input;
                QueryStep returning = (QueryStep) this.function;
                Iterable<Object> $this$fold$iv = (Iterable) inputs;
                // The fold starts from the inner step's identity, so an empty list applies that
                // step to the identity itself.
                Object accumulator$iv = returning.monoid().getIdentity();
                for (Object element$iv : $this$fold$iv) {
                    // Elements are combined in list order: with a monoid that adds and has
                    // identity 0, [2, 5] folds to 7.
                    accumulator$iv = returning.monoid().combine(accumulator$iv, element$iv);
                }
                return returning.apply(context, accumulator$iv);
            }
            case 4: {
                List inputs2 = (List) input;
                QueryStep returning2 = (QueryStep) this.function;
                Iterable<Object> $this$fold$iv2 = (Iterable) inputs2;
                Object accumulator$iv2 = returning2.monoid().getIdentity();
                for (Object element$iv2 : $this$fold$iv2) {
                    accumulator$iv2 = returning2.monoid().combine(accumulator$iv2, element$iv2);
                }
                return returning2.apply(context, accumulator$iv2);
            }
            case 5: {
                Number value3 = (Number) input;
                // The Number is passed unchanged and keeps its fractional part, unlike kinds 0 and
                // 1.
                return SdkUtils.toQueryResult(((Function1) this.function).invoke(value3));
            }
            case 6: {
                Number value4 = (Number) input;
                return SdkUtils.toQueryResult(((Function1) this.function).invoke(value4));
            }
            default: {
                // Only the values of the tags map are folded; its keys and the rest of the state
                // are ignored, and an empty map yields the identity.
                Map values = ((TimeWindowMonoidState) input).tags;
                QueryStep returning4 = (QueryStep) this.function;
                Iterable<Object> $this$fold$iv3 = (Iterable) values.values();
                Object accumulator$iv3 = returning4.monoid().getIdentity();
                for (Object element$iv3 : $this$fold$iv3) {
                    accumulator$iv3 = returning4.monoid().combine(accumulator$iv3, element$iv3);
                }
                return returning4.apply(context, accumulator$iv3);
            }
        }
    }
}
