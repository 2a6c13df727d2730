/*
 * Suspension state for RemoteDataFlowMapper.emit. On resume it stores the result, sets the sign
 * bit of labelBits and re-enters emit with a null value and this object.
 */
package app.tts;

import app.stream2.RemoteDataFlowMapper;

public final class AttributeEmitContinuation extends af1.c_2 {

    public Object result;

    public int labelBits;

    public final RemoteDataFlowMapper owner;

    public AttributeEmitContinuation(RemoteDataFlowMapper owner, ye1.a_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= 0x80000000;
        return owner.emit(null, this);
    }
}
