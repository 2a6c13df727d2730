package autoplay;

import app.sync2.QueueItem;

import kotlin.jvm.functions.Function0;

/**
 * Reports gate.isSatisfied() as a boxed Boolean; every kind gives the same result.
 */
public final class ConditionInvoker implements Function0 {

    public final int kind;
    public final QueueItem gate;

    @Override
    public final Object invoke() {

        boolean evaluation;
        switch (this.kind) {
            case 0:
                // Evaluated again on each invoke and never cached.
                evaluation = this.gate.isSatisfied();
                return evaluation;
            default:
                evaluation = this.gate.isSatisfied();
                return evaluation;
        }
    }

    public ConditionInvoker(QueueItem gate, int kind) {

        this.kind = kind;
        switch (kind) {
            default:
                this.gate = gate;
                break;
        }
    }
}
