/*
 * Wraps a single payload under a numeric kind that decides how evaluate reads its input. Kinds 0,
 * 1, 5 and 6 apply a function from the payload to a number, and kind 2 applies one to a map's
 * size. Kinds 3 and 4 and the default fold a list or a bucket map with an inner node's monoid,
 * then evaluate that node on the result. getOperation and getMonoid cast the stored values to the
 * type expected for the kind, so a mismatched kind fails with ClassCastException.
 */
package app.query;

import app.ads4.AdParamsBuilder;
import app.ads4.Coordinator;
import app.common.MixedHelper;
import app.config.ApiConfig;
import app.database.Database;
import app.delegates.UseCaseHost;
import app.dispatch4.WindowedPredicate;
import app.lifecycle4.TaggedHandler;

import com.google.android.gms.internal.ads.r2;
import com.google.android.gms.internal.measurement.d4_2;
import com.google.firebase.messaging.q_2;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class WrappedNode implements Node {
  public final Monoid monoid;
  public final NodeOperation operation;
  public final Object payload;
  public final int kind;

  public WrappedNode(Monoid monoid, NodeOperation operation, Object payload, int kind) {
    this.kind = kind;
    this.payload = payload;
    this.monoid = monoid;
    this.operation = operation;
  }

  @NotNull
  @Override
  public NodeOperation getOperation() {
    return switch (this.kind) {
      case 0 -> (WindowedPredicate)this.operation;
      case 1 -> (UseCaseHost)this.operation;
      case 2 -> (q_2)this.operation;
      case 3 -> (MixedHelper)this.operation;
      case 4 -> (MixedHelper)this.operation;
      case 5 -> (AdParamsBuilder)this.operation;
      case 6 -> (Coordinator)this.operation;
      default -> (WindowNode)this.operation;
    };
  }

  @NotNull
  @Override
  public EvalValue evaluate(EvalContext context, Object input) {
    switch (this.kind) {
      case 0:
        // The number is truncated to long before the predicate sees it, so 12.9 is passed as 12.
        long timestamp = ((Number)input).longValue();
        Function1<Long, Boolean> timePredicate = (Function1)this.payload;
        Object result = timePredicate.invoke(timestamp);
        return d4_2.i(result);
      case 1:
        long time = ((Number)input).longValue();
        Function1<Long, Boolean> predicate = (Function1)this.payload;
        Object predicateResult = predicate.invoke(time);
        return d4_2.i(predicateResult);
      case 2:
        // Only the entry count matters; an empty map passes 0.
        Map<?, ?> map = (Map<?, ?>)input;
        Function1<Integer, Boolean> countPredicate = (Function1)this.payload;
        int size = map.size();
        Object countResult = countPredicate.invoke(size);
        return d4_2.i(countResult);
      case 3:
        List<?> list = (List<?>)input;
        Node node = (Node)this.payload;
        // Folding starts from the inner monoid's identity, so an empty list evaluates the identity
        // itself; with an adding monoid, [2, 3] goes 0, 2, 5.
        Object combined = node.getMonoid().getIdentity();
        for (Object item : list) {
          Monoid monoid = node.getMonoid();
          combined = monoid.combine(combined, item);
        }
        return node.evaluate(context, combined);
      case 4:
        List<?> list1 = (List<?>)input;
        Node node1 = (Node)this.payload;
        Object folded = node1.getMonoid().getIdentity();
        for (Object item : list1) {
          Monoid monoid = node1.getMonoid();
          folded = monoid.combine(folded, item);
        }
        return node1.evaluate(context, folded);
      case 5:
        // The number is passed through unconverted, unlike kinds 0 and 1.
        Number number = (Number)input;
        Function1<Number, Boolean> function = (Function1)this.payload;
        return d4_2.i(function.invoke(number));
      case 6:
        Number value = (Number)input;
        Function1 valueFunction = (Function1)this.payload;
        return d4_2.i(valueFunction.invoke(value));
      default:
        // Only the bucket values are folded, in the map's iteration order; the bucket keys and the
        // start index are dropped.
        Map buckets = ((BucketResult)input).buckets;
        Node valueNode = (Node)this.payload;
        Object aggregate = valueNode.getMonoid().getIdentity();
        for (Object item : buckets.values()) {
          aggregate = valueNode.getMonoid().combine(aggregate, item);
        }
        return valueNode.evaluate(context, aggregate);
    }
  }

  @NotNull
  @Override
  public Monoid getMonoid() {
    // Each kind expects a different monoid type, and any unlisted kind is cast to ApiConfig.
    return switch (this.kind) {
      case 0 -> (r2)this.monoid;
      case 1 -> (Aggregator)this.monoid;
      case 2 -> (IdentityMonoid)this.monoid;
      case 3 -> (TaggedHandler)this.monoid;
      case 4 -> (Database)this.monoid;
      case 5 -> (Aggregator)this.monoid;
      case 6 -> (Aggregator)this.monoid;
      default -> (ApiConfig)this.monoid;
    };
  }
}
