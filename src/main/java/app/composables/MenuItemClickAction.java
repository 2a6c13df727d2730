/*
 * Defers a menu click: when run, it packages the item, the source group's title and a computed
 * position and depth into MenuNavigationData and passes them to the callback.
 */
package app.composables;

import explore.MenuNavigationData;

import menu.MenuGroup;

import com.priraro.liskov.core.model.menu.MenuItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MenuItemClickAction implements Function0 {
    public final Function1 callback;
    public final MenuGroup source;
    public final MenuItem menuItem;
    public final int groupIndex;
    public final int childCount;
    public final int depth;

    public MenuItemClickAction(Function1 callback, MenuGroup source, MenuItem menuItem, int groupIndex, int childCount, int depth) {
        this.callback = callback;
        this.source = source;
        this.menuItem = menuItem;
        this.groupIndex = groupIndex;
        this.childCount = childCount;
        this.depth = depth;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MenuItem menuItem = this.menuItem;
        // Position is groupIndex + childCount + 1, and depth is one level deeper. For example,
        // groupIndex 2, childCount 3 and depth 0 give 6 and 1.
        MenuNavigationData navigationData = new MenuNavigationData(this.source.title, menuItem, this.groupIndex + this.childCount + 1, this.depth + 1);
        this.callback.invoke(navigationData);
        return Unit.INSTANCE;
    }
}
