/*
 * A query node that pairs two sub-queries. resolve builds the child states from leftInput and
 * rightInput and merges them through GetContentAccessResolverUseCase.combineStates with source.
 * evaluate reads the merged state as a map and returns a Pair of the two children's results, or a
 * Pair of the two monoids' identities when there is no map.
 */
package project.serialization;

import app.codec.ListCodec;

import automation.limits.GetContentAccessResolverUseCase;

import crdt.CrdtState;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;

import app.belmetor.core.SdkUtils;

/**
 * Node over two steps: entry "a" of the state goes to the left step, entry "b" to the right one.
 */
public final class PairQueryNode implements QueryNode {
    public final QueryStep leftStep;
    public final QueryStep rightStep;
    public final QueryStep leftInput;
    public final QueryStep rightInput;
    public final GetContentAccessResolverUseCase source;
    /**
     * Both values of kind take equivalent paths in resolve and evaluate; TuplesKt.to and new Pair
     * build the same Pair type.
     */
    public final /* synthetic */ int kind;

    public PairQueryNode(GetContentAccessResolverUseCase source, QueryStep leftInput, QueryStep rightInput, QueryStep leftStep, QueryStep rightStep, int i) {
        this.kind = i;
        this.source = source;
        this.leftInput = leftInput;
        this.rightInput = rightInput;
        this.leftStep = leftStep;
        this.rightStep = rightStep;
    }

    @Override
    public CrdtState resolve(ListCodec encoding, QueryContext context) {
        switch (this.kind) {
            case 0: {
                // resolve uses leftInput and rightInput, whereas evaluate uses leftStep and
                // rightStep, so changing one pair of fields does not affect the other method.
                CrdtState aState = this.leftInput.node().resolve(encoding, context);
                CrdtState bState = this.rightInput.node().resolve(encoding, context);
                return GetContentAccessResolverUseCase.combineStates(this.source, aState, bState);
            }
            default: {
                CrdtState aState2 = this.leftInput.node().resolve(encoding, context);
                CrdtState bState2 = this.rightInput.node().resolve(encoding, context);
                return GetContentAccessResolverUseCase.combineStates(this.source, aState2, bState2);
            }
        }
    }

    @Override
    public Object evaluate(CrdtState api, QueryContext context) {
        switch (this.kind) {
            case 0: {
                // A null state, or one for which extractMapValue yields null, gives the pair of
                // monoid identities instead of evaluating the children.
                Map entries = api != null ? SdkUtils.extractMapValue(api) : null;
                QueryStep bnext = this.rightStep;
                QueryStep anext = this.leftStep;
                if (entries != null) {
                    // A missing "a" or "b" entry passes a null state to that child's evaluate.
                    return TuplesKt.to(anext.node().evaluate((CrdtState) entries.get("a"), context), bnext.node().evaluate((CrdtState) entries.get("b"), context));
                }
                return TuplesKt.to(anext.monoid().getIdentity(), bnext.monoid().getIdentity());
            }
            default: {
                Map entries2 = api != null ? SdkUtils.extractMapValue(api) : null;
                QueryStep bnext2 = this.rightStep;
                QueryStep anext2 = this.leftStep;
                if (entries2 != null) {
                    return new Pair(anext2.node().evaluate((CrdtState) entries2.get("a"), context), bnext2.node().evaluate((CrdtState) entries2.get("b"), context));
                }
                return new Pair(anext2.monoid().getIdentity(), bnext2.monoid().getIdentity());
            }
        }
    }
}
