/*
 * A query step whose behaviour kind selects. With kind 0 it scores a user: group lists come from
 * context.weights, per-user feature weights from context.counts, and the summed weights pass
 * through a logistic curve before function receives the score. Any other kind splits a Pair input,
 * runs the QuerySteps held in first and second on its halves, adds their numeric results as longs
 * and gives the sum to function. node() and monoid() cast the stored fields to the class each kind
 * expects.
 */
package project.serialization;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import automation.limits.GetContentAccessResolverUseCase;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

import app.player.state.TaggedDelegate;

import app.notify.MultiNotificationHandler;

import app.belmetor.core.SdkUtils;

public final class ComputeNode implements QueryStep {
    public final Function1 function;
    public final Object first;
    public final Object second;
    public final QueryMonoid monoid;
    public final QueryNode node;
    /**
     * Selects the branch in node(), monoid() and apply(): 0 for scoring, any other value for the
     * pair sum; the other fields must hold the types that branch casts them to.
     */
    public final /* synthetic */ int kind;

    public ComputeNode(QueryMonoid monoid, QueryNode node, Function1 function, Object first, Object second, int i) {
        this.kind = i;
        this.function = function;
        this.first = first;
        this.second = second;
        this.monoid = monoid;
        this.node = node;
    }

    @Override
    public QueryNode node() {
        switch (this.kind) {
            case 0:
                return (QueryAlgebra) this.node;
            default:
                return (PairQueryNode) this.node;
        }
    }

    @Override
    public QueryMonoid monoid() {
        switch (this.kind) {
            case 0:
                return (MultiNotificationHandler) this.monoid;
            default:
                return (TaggedDelegate) this.monoid;
        }
    }

    @Override
    public ValueResult apply(QueryContext context, Object input) {
        switch (this.kind) {
            case 0: {
                Unit xsEvent = (Unit) input;
                GetContentAccessResolverUseCase model = (GetContentAccessResolverUseCase) this.first;
                String userId = (String) this.second;
                Map config = context.weights;
                Map factors = context.counts;
                // Dereferences first so that a null model fails here with a NullPointerException.
                model.getClass();
                Map userFeatures = (Map) factors.get(userId);
                if (userFeatures == null) {
                    userFeatures = MapsKt.emptyMap();
                }
                // Stays 0.0 when weights is empty or no group has a known feature; the logistic
                // step is then skipped, so the score is 0.0 rather than 0.5.
                double weight = 0.0;
                if (!config.isEmpty()) {
                    outer:
                    for (Map.Entry entry : (Set<Map.Entry>) config.entrySet()) {
                        String key = (String) entry.getKey();
                        Iterable it2 = (List) entry.getValue();
                        if (it2 instanceof Collection && ((Collection) it2).isEmpty()) {
                            continue;
                        }
                        Iterator it3 = it2.iterator();
                        String item;
                        Map features;
                        // Scans the group's items until one appears in the user's map for that
                        // group key; running out moves on to the next group.
                        do {
                            if (!it3.hasNext()) {
                                continue outer;
                            }
                            item = (String) it3.next();
                            features = (Map) userFeatures.get(key);
                        } while (features == null || !features.containsKey(item));
                        // At least one listed feature is known: sum the weights of every group
                        ArrayList destination$iv$iv = new ArrayList<>(config.size());
                        // Groups that did not match are summed too, and a feature missing from the
                        // user's map adds 0: group topics [x, y] with user weights x=0.4 and y
                        // absent gives 0.4.
                        for (Map.Entry entry2 : (Set<Map.Entry>) config.entrySet()) {
                            String entryKey = (String) entry2.getKey();
                            double rank = 0.0;
                            for (String feature : (List<String>) entry2.getValue()) {
                                Map featureWeights = (Map) userFeatures.get(entryKey);
                                Double boost;
                                double featureWeight;
                                if (featureWeights != null && (boost = (Double) featureWeights.get(feature)) != null) {
                                    featureWeight = boost;
                                } else {
                                    featureWeight = 0.0;
                                }
                                rank += featureWeight;
                            }
                            destination$iv$iv.add(Double.valueOf(rank));
                        }
                        // The "1p" map's "const" entry, when present, is the starting bias;
                        // otherwise the total starts from zero.
                        Map bias = (Map) userFeatures.get("1p");
                        if (bias != null) {
                            Double aboost = (Double) bias.get("const");
                            if (aboost != null) {
                                weight = aboost;
                            }
                        }
                        for (Number weight2 : (ArrayList<Number>) destination$iv$iv) {
                            weight += weight2.doubleValue();
                        }
                        // Example: bias 0.5 plus group sums 0.4 and 0.6 gives 1.5, and 1 / (e^-1.5
                        // + 1) is about 0.82.
                        double one = 1;
                        // Logistic function of the summed weights
                        weight = one / (Math.pow(2.718281828459045, -weight) + one);
                        // Only the first matching group triggers the computation; the break ends
                        // the outer scan because the sums already cover every group.
                        break;
                    }
                }
                Double score = weight;
                return SdkUtils.toQueryResult(this.function.invoke(score));
            }
            default: {
                Pair p = (Pair) input;
                // Each half of the pair goes to its own step: first handles getFirst and second
                // handles getSecond.
                ValueResult aResult = ((QueryStep) this.first).apply(context, p.getFirst());
                ValueResult bResult = ((QueryStep) this.second).apply(context, p.getSecond());
                long operator$iv = aResult.asNumber().longValue();
                // Both results are truncated to long and added with Java wrap-around on overflow;
                // 3.9 and 4 give 3 + 4 = 7.
                Long sum = bResult.asNumber().longValue() + operator$iv;
                return SdkUtils.toQueryResult(this.function.invoke(sum));
            }
        }
    }
}
