/*
 * Evaluates one of two computations chosen by kind. Kind 0 scores the context's tags against a
 * per-segment weight model with a logistic function. Any other kind evaluates two child nodes on
 * the halves of a pair and adds their numbers. Either way the number goes through transform and
 * the output is wrapped by d4_2.i, while getOperation and getMonoid cast to the kind's expected
 * types.
 */
package app.query;

import app.article.ArticleDetailByUrlUseCase;
import app.delegates.MultiHolder;
import app.holder.MultiRoleHolder;

import com.google.android.gms.internal.measurement.d4_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class FoldNode implements Node {
  public final Monoid monoid;
  public final NodeOperation operation;
  public final Function1<?, ?> transform;
  public final Object left;
  public final Object right;
  public final int kind;

  public FoldNode(Monoid monoid, NodeOperation operation, Function1<?, ?> transform, 
                  Object left, Object right, int kind) {
    this.kind = kind;
    this.transform = transform;
    this.left = left;
    this.right = right;
    this.monoid = monoid;
    this.operation = operation;
  }

  @NotNull
  @Override
  public NodeOperation getOperation() {
    return switch (this.kind) {
      case 0 -> (Aggregator)this.operation;
      default -> (PairNode)this.operation;
    };
  }

  @NotNull
  @Override
  public EvalValue evaluate(EvalContext context, Object input) {
    switch (this.kind) {
      case 0:
        // The input must be Unit; it carries nothing, and scoring reads only the context.
        Unit unitInput = (Unit)input;
        double matchScore = 0.0;
        MultiHolder multiHolder = (MultiHolder)this.left;
        String segmentName = (String)this.right;
        Map<String, List<String>> userTags = context.tags;
        Map<String, Map<String, Map<String, Double>>> modelSegments = context.segments;
        // Fails with NullPointerException here if left was null.
        multiHolder.getClass();

        // A segment missing from the context scores as an empty model, which can never match,
        // giving 0.0.
        Map<String, Map<String, Double>> segmentModel = modelSegments.get(segmentName);
        if (segmentModel == null) {
          segmentModel = MapsKt.emptyMap();
        }
        // The score is only computed when at least one user tag is known to the model
        boolean hasMatchingCategory = false;
        if (!userTags.isEmpty()) {
          for (Map.Entry<String, List<String>> category : userTags.entrySet()) {
            String categoryKey = category.getKey();
            List<String> categoryValues = category.getValue();
            // Categories with no values are skipped in the search for a match.
            boolean hasEmptyList = categoryValues instanceof Collection && ((Collection)categoryValues).isEmpty();
            if (!hasEmptyList) {
              Iterator valueIterator = categoryValues.iterator();
              while (valueIterator.hasNext()) {
                String value = (String)valueIterator.next();
                Map<String, Double> segmentCategory = segmentModel.get(categoryKey);
                if (segmentCategory != null && segmentCategory.containsKey(value)) {
                  hasMatchingCategory = true;
                  // Leaves only the value loop; the check below decides whether to score.
                  break;
                }
              }
              if (hasMatchingCategory) {
                // Once one value is known to the model, every category is scored, including ones
                // with no known values, which add 0.
                ArrayList<Double> categoryScores = new ArrayList(userTags.size());
                
                for (Map.Entry<String, List<String>> tagEntry : userTags.entrySet()) {
                  String tagKey = tagEntry.getKey();
                  List<String> tagValues = tagEntry.getValue();
                  double score = 0.0;
                  for (String tagValue : tagValues) {
                    Map<String, Double> modelCategory = segmentModel.get(tagKey);
                    Double weight;
                    double modelScore = (modelCategory != null && (weight = modelCategory.get(tagValue)) != null)
                                      ? weight : 0.0;
                    // Repeated values in one category are counted once each, so their weight adds
                    // twice.
                    score += modelScore;
                  }
                  categoryScores.add(score);
                }
                double intercept = 0.0;
                // The intercept is the "const" weight under the "1p" category, or 0.0 when either
                // is absent.
                Map<String, Double> interceptCategory = segmentModel.get("1p");
                if (interceptCategory != null) {
                  Double constant = interceptCategory.get("const");
                  if (constant != null) {
                    intercept = constant;
                  }
                }
                
                double sum = intercept;
                
                for (Number categoryScore : categoryScores) {
                  sum += categoryScore.doubleValue();
                }
                // Logistic function of the summed weights
                matchScore = 1 / (1 + Math.pow(Math.E, -sum));
                // Scoring happens at most once; this ends the outer category loop.
                break;
              }
            }
          }
        }
        Double finalScore = matchScore;
        return d4_2.i(((Function1)this.transform).invoke(finalScore));
      default:
        Pair<?, ?> tuple = (Pair<?, ?>)input;
        Node leftNode = (Node)this.left;
        Node rightNode = (Node)this.right;
        EvalValue leftValue = leftNode.evaluate(context, tuple.getFirst());
        EvalValue rightValue = rightNode.evaluate(context, tuple.getSecond());
        // Both numbers are truncated to long before adding, so 2.9 and 3 give 5.
        long combinedValue = leftValue.getNumber().longValue() + rightValue.getNumber().longValue();
        Long result = combinedValue;
        return d4_2.i(((Function1)this.transform).invoke(result));
    }
  }

  @NotNull
  @Override
  public Monoid getMonoid() {
    return switch (this.kind) {
      case 0 -> (ArticleDetailByUrlUseCase)this.monoid;
      default -> (MultiRoleHolder)this.monoid;
    };
  }
}
