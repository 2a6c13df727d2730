/*
 * Combines two child nodes into one pair-valued operation. compile runs the first and second
 * operands on the same record and merges their states through the combiner. decode splits a stored
 * state into its "a" and "b" parts and decodes them with leftNode and rightNode. Both kind values
 * behave the same way.
 */
package app.query;

import app.delegates.MultiHolder;
import app.engine.Record;
import app.state.QueryStateType;

import com.google.android.gms.internal.measurement.d4_2;

import kotlin.Pair;
import kotlin.TuplesKt;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PairNode implements NodeOperation {
  public final MultiHolder combiner;
  public final Node firstOperand;
  public final Node secondOperand;
  public final Node leftNode;
  public final Node rightNode;
  public final int kind;

  public PairNode(MultiHolder combiner, Node firstOperand, Node secondOperand, 
                  Node leftNode, Node rightNode, int kind) {
    this.kind = kind;
    this.combiner = combiner;
    this.firstOperand = firstOperand;
    this.secondOperand = secondOperand;
    this.leftNode = leftNode;
    this.rightNode = rightNode;
  }

  @Override
  @Nullable
  public QueryStateType compile(Record record, EvalContext context) {
    switch (this.kind) {
      case 0:
        QueryStateType leftState = this.firstOperand.getOperation().compile(record, context);
        QueryStateType rightState = this.secondOperand.getOperation().compile(record, context);
        // Either state may be null here; mergeOptional receives both as they are.
        return MultiHolder.mergeOptional(this.combiner, leftState, rightState);
      default:
        QueryStateType mergedState = this.firstOperand.getOperation().compile(record, context);
        QueryStateType secondState = this.secondOperand.getOperation().compile(record, context);
        return MultiHolder.mergeOptional(this.combiner, mergedState, secondState);
    }
  }

  @NotNull
  @Override
  public Object decode(QueryStateType state, EvalContext context) {
    switch (this.kind) {
      case 0:
        // When there is no state, or no map comes out of it, the pair is built from both nodes'
        // monoid identities instead.
        Map<?, ?> stateMap = state != null ? d4_2.g(state) : null;
        Node leftNode = this.rightNode;
        Node rightNode = this.leftNode;
        // The local names are crossed: the pair's first element always comes from this.leftNode
        // reading key "a", and the second from this.rightNode reading key "b".
        return stateMap != null
            ? TuplesKt.to(
                rightNode.getOperation().decode((QueryStateType)stateMap.get("a"), context),
                leftNode.getOperation().decode((QueryStateType)stateMap.get("b"), context))
            : TuplesKt.to(
                rightNode.getMonoid().getIdentity(),
                leftNode.getMonoid().getIdentity());
      default:
        // Same decoding as kind 0, built with the Pair constructor instead of TuplesKt.to.
        Map<?, ?> firstStateMap = state != null ? d4_2.g(state) : null;
        Node secondLeftNode = this.rightNode;
        Node secondRightNode = this.leftNode;
        return firstStateMap != null
            ? new Pair(
                secondRightNode.getOperation().decode((QueryStateType)firstStateMap.get("a"), context),
                secondLeftNode.getOperation().decode((QueryStateType)firstStateMap.get("b"), context))
            : new Pair(
                secondRightNode.getMonoid().getIdentity(),
                secondLeftNode.getMonoid().getIdentity());
    }
  }
}
