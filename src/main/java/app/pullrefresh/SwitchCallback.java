/*
 * A single Function0 that runs one of six callbacks chosen by kind. Each case casts the shared
 * receiver to the type it expects and uses flag as its input. Both constructors fill the same
 * three fields, only in a different parameter order, so a kind must be paired with a receiver of
 * the matching type or the cast fails with ClassCastException.
 */
package app.pullrefresh;

import android.database.SQLException;

import app.buildqueue.SelectionListener;
import app.handlers2.TextInputServiceAdapter;
import app.util2.CursorUtil;

import database.ContentFeedState;

import flow.MutableStateFlow2;
import flow.NexdInterscrollerComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import query.SearchQueryState;

public final class SwitchCallback implements Function0 {
    public final int kind;
    public final Object receiver;
    public final boolean flag;

    public SwitchCallback(Object receiver, boolean flag, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.flag = flag;
    }

    @Override
    public Object invoke() {
        int kind = this.kind;
        Object receiver = this.receiver;
        boolean flag = this.flag;
        // Kinds 5 and above, and negative kinds, all reach the default branch.
        switch (kind) {
            case 0: {
                PullRefreshState instance = (PullRefreshState) receiver;
                // The only case that returns a boxed Boolean instead of Unit: true when flag is
                // set or the drag offset exceeds 0.5, so offset 0.4 with flag false gives false.
                boolean result = flag || instance.dragOffset.getFloatValue() > 0.5f;
                return result;
            }
            case 1: {
                ContentFeedState instance = (ContentFeedState) receiver;
                // flag only chooses which pool the message names; both pool states are appended in
                // writer-then-reader order either way.
                String type = flag ? "reader" : "writer";
                StringBuilder builder = new StringBuilder();
                builder.append("Timed out attempting to acquire a " + type + " connection.");
                builder.append("\n\nWriter pool:\n");
                instance.writerPool.appendState(builder);
                builder.append("Reader pool:");
                builder.append('\n');
                instance.readerPool.appendState(builder);
                String message = builder.toString();
                try {
                    CursorUtil.throwSqlError(5, message);
                    // throwSqlError is not expected to return
                    throw null;
                }
                catch(SQLException e) {
                    e.printStackTrace();
                    throw e;
                }
            }
            case 2: {
                SearchQueryState instance = (SearchQueryState) receiver;
                // Only a true flag triggers the query state.
                if(flag) {
                    SearchQueryState defaultState = SearchQueryState.DEFAULT;
                    instance.trigger();
                }

                return Unit.INSTANCE;
            }
            case 3: {
                SelectionListener instance = (SelectionListener) receiver;
                instance.onSelectionChanged(flag);
                return Unit.INSTANCE;
            }
            case 4: {
                NexdInterscrollerComposables instance = (NexdInterscrollerComposables) receiver;
                if(flag) {
                    instance.emit(Unit.INSTANCE);
                }

                return Unit.INSTANCE;
            }
            default: {
                TextInputServiceAdapter instance = (TextInputServiceAdapter) receiver;
                // Emission needs both a true flag and a non-null signal.
                if(flag) {
                    NexdInterscrollerComposables signal = instance.getSignal();
                    if(signal != null) {
                        Unit unit = Unit.INSTANCE;
                        ((MutableStateFlow2)signal).emit(unit);
                    }
                }

                return Unit.INSTANCE;
            }
        }
    }

    public SwitchCallback(boolean flag, Object receiver, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.receiver = receiver;
    }
}
