/*
 * Turns a menu tap into navigation: it captures the action, source, item and offsets, and when
 * invoked builds a MenuNavigationData for the action to consume.
 */
package menu;

import app.explore.navigation.MenuNavigationData;

import source.MenuSource;

import com.priraro.liskov.core.model.menu.MenuItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MenuItemAction implements Function0 {
    public final Function1 $action;
    public final int $groupOffset;
    public final int $itemOffset;
    public final MenuItem $menuItem;
    public final int $position;
    public final MenuSource $source;

    public MenuItemAction(Function1 function1, MenuSource menuSource, MenuItem menuItem, int groupOffset, int itemOffset, int position) {
        this.$action = function1;
        this.$source = menuSource;
        this.$menuItem = menuItem;
        this.$groupOffset = groupOffset;
        this.$itemOffset = itemOffset;
        this.$position = position;
    }

    @Override
    public final Object invoke() {
        Function1 action = this.$action;
        // Both indices are converted to one-based values. For example, groupOffset 2, itemOffset 3
        // and position 0 give an item index of 6 and a position of 1.
        MenuNavigationData menuNavigationData = new MenuNavigationData(this.$source.name, this.$menuItem, (this.$groupOffset + this.$itemOffset) + 1, this.$position + 1);
        action.invoke(menuNavigationData);
        // The action's own result is discarded, and Unit is always returned.
        return Unit.INSTANCE;
    }
}
