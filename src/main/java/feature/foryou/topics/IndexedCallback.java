/*
 * Turns an index and a Function1 into a no-argument callback. Each call passes the index to the
 * callback once and returns Unit. Only kind 2 differs: it sends an OverviewPageSelected built from
 * the index instead of the boxed integer. Every other kind, including values outside 0 to 7, sends
 * the integer.
 */
package feature.foryou.topics;

import app.pdfviewer.OverviewPageSelected;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexedCallback implements Function0 {
    // Selects which lambda body runs.
    public final int kind;
    public final Function1 callback;
    /**
     * Fixed at construction, so every call sends the same value.
     */
    public final int index;

    /**
     * Takes index before kind, which is not the order the fields are declared in.
     */
    public IndexedCallback(int index, int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        Function1 function1;
        Integer num;
        // Kinds 0, 1, 3 to 7 and the default behave the same; for example, kind 5 with index 3
        // invokes callback with Integer 3.
        switch (this.kind) {
            case 0:
                function1 = this.callback;
                num = Integer.valueOf(this.index);
                function1.invoke(num);
                return Unit.INSTANCE;
            case 1:
                function1 = this.callback;
                num = Integer.valueOf(this.index);
                function1.invoke(num);
                return Unit.INSTANCE;
            case 2:
                function1 = this.callback;
                // A new OverviewPageSelected is created on every call, so the callback never
                // receives the same instance twice.
                OverviewPageSelected overviewPageSelected = new OverviewPageSelected(this.index);
                function1.invoke(overviewPageSelected);
                return Unit.INSTANCE;
            case 3:
                function1 = this.callback;
                num = Integer.valueOf(this.index);
                function1.invoke(num);
                return Unit.INSTANCE;
            case 4:
                function1 = this.callback;
                num = Integer.valueOf(this.index);
                function1.invoke(num);
                return Unit.INSTANCE;
            case 5:
                function1 = this.callback;
                num = Integer.valueOf(this.index);
                function1.invoke(num);
                return Unit.INSTANCE;
            case 6:
                function1 = this.callback;
                num = Integer.valueOf(this.index);
                function1.invoke(num);
                return Unit.INSTANCE;
            case 7:
                function1 = this.callback;
                num = Integer.valueOf(this.index);
                function1.invoke(num);
                return Unit.INSTANCE;
            default:
                function1 = this.callback;
                num = Integer.valueOf(this.index);
                function1.invoke(num);
                return Unit.INSTANCE;
        }
    }
}
