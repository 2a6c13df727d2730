/*
 * Suspend block that copies the current position from positionState into targetState once, unless
 * isPip currently reads true. create builds a fresh instance with the same three states and id for
 * each launch, and invoke creates and runs it at once. The block never suspends, so each run
 * completes in a single invokeSuspend call. All four id values perform the same copy.
 */
package app.player.ui;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.State;

import app.player.composables.PlayerProgressPanels;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PositionSyncCoroutine extends ff1.i_2 implements Function2 {
    public final int id;
    /**
     * Read as a Boolean; the cast fails if the state holds any other type.
     */
    public final State isPip;
    public final MutableLongState positionState;
    public final MutableLongState targetState;

    /**
     * The 2 passed to super matches the two arguments that invoke takes.
     */
    public PositionSyncCoroutine(State state, MutableLongState mutableLongState, MutableLongState mutableLongState2, df1.a_2 continuation, int i) {
        super(2, continuation);
        this.id = i;
        this.isPip = state;
        this.positionState = mutableLongState;
        this.targetState = mutableLongState2;
    }

    @Override
    public final df1.a_2 create(Object obj, df1.a_2 continuation) {
        // Each id makes a copy with the same id, so the chosen branch of invokeSuspend is kept.
        // Ids above 2 or below 0 all become 3.
        switch (this.id) {
            case 0:
                return new PositionSyncCoroutine(this.isPip, this.positionState, this.targetState, continuation, 0);
            case 1:
                return new PositionSyncCoroutine(this.isPip, this.positionState, this.targetState, continuation, 1);
            case 2:
                return new PositionSyncCoroutine(this.isPip, this.positionState, this.targetState, continuation, 2);
            default:
                return new PositionSyncCoroutine(this.isPip, this.positionState, this.targetState, continuation, 3);
        }
    }

    @Override
    public final Object invoke(Object obj, Object object) {
        switch (this.id) {
            case 0:
            case 1:
            case 2:
                // The incoming arguments are cast to pi1.b0_2 and df1.a_2, and the new instance
                // runs synchronously with Unit as its input.
                PositionSyncCoroutine variable = (PositionSyncCoroutine) this.create((pi1.b0_2) obj, (df1.a_2) object);
                return variable.invokeSuspend(Unit.INSTANCE);
            default:
                return ((PositionSyncCoroutine) create((pi1.b0_2) obj, (df1.a_2) object)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ef1.a_2 suspended = ef1.a_2.COROUTINE_SUSPENDED;
        switch (this.id) {
            case 0:
                qc1.a_2.r0(object);
                // While isPip is true, targetState keeps its old value. For example, with
                // positionState at 45000 and isPip false, targetState becomes 45000.
                if (!((Boolean) this.isPip.getValue()).booleanValue()) {
                    this.targetState.setLongValue(this.positionState.getLongValue());
                }
                return Unit.INSTANCE;
            case 1:
                qc1.a_2.r0(object);
                if (!((Boolean) this.isPip.getValue()).booleanValue()) {
                    this.targetState.setLongValue(this.positionState.getLongValue());
                }
                return Unit.INSTANCE;
            case 2:
                qc1.a_2.r0(object);
                if (!((Boolean) this.isPip.getValue()).booleanValue()) {
                    this.targetState.setLongValue(this.positionState.getLongValue());
                }
                return Unit.INSTANCE;
            default:
                qc1.a_2.r0(object);
                float sliderTrackWidth = PlayerProgressPanels.sliderTrackWidth;
                if (!((Boolean) this.isPip.getValue()).booleanValue()) {
                    this.targetState.setLongValue(this.positionState.getLongValue());
                }
                return Unit.INSTANCE;
        }
    }
}
