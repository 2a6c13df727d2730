/*
 * Resume state for EditionSectionsUseCase.loadSections, which each resume re-enters with two null
 * arguments and this object.
 */
package app.coroutine.blocks;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.priraro.lamarr.core.models.Edition;
import java.util.ArrayList;

public final class SuspendListContinuation extends ContinuationImpl {

    /**
     * Neither source nor items is read or written here; any values in them are set from outside
     * this class.
     */
    public Edition source;
    public ArrayList items;
    public int label;
    public Object result;
    public final EditionSectionsUseCase owner;

    public SuspendListContinuation(EditionSectionsUseCase editionSectionsUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.owner = editionSectionsUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadSections(null, null, this);
    }
}
