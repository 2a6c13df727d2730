/*
 * Stores a List for a suspended PlayerViewModel.filterPlayableItems call, plus the resumed result
 * and the label. invokeSuspend calls filterPlayableItems again with a null list and this object.
 */
package app.player.ui2;

import java.util.List;

public final class FilterPlayableItemsContinuation extends ff1.c_2 {
    public List items;
    public Object result;
    public int label;
    public final PlayerViewModel viewModel;

    public FilterPlayableItemsContinuation(PlayerViewModel viewModel, ff1.c_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.filterPlayableItems(null, this);
    }
}
