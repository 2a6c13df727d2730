/*
 * Extends Android's MenuItem with an attached ActionProvider. It narrows the return
 * type of some setters so calls can be chained without a cast.
 */
package menu2;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.MenuItem;

import androidx.core.view.ActionProvider;

/**
 * Interface for the extended menu item that supports additional features.
 */
public interface ExtendedMenuItem extends MenuItem {

    @Override
    CharSequence getContentDescription();

    @Override
    CharSequence getTooltipText();

    @Override
    ColorStateList getIconTintList();

    @Override
    PorterDuff.Mode getIconTintMode();

    @Override
    int getAlphabeticModifiers();

    @Override
    int getNumericModifiers();

    /**
     * These two setters return ExtendedMenuItem, so a chain can go on to withItemData. The
     * icon-tint and shortcut setters below still return plain MenuItem, so chaining through them
     * loses the extended type.
     */
    @Override
    ExtendedMenuItem setContentDescription(CharSequence description);

    @Override
    ExtendedMenuItem setTooltipText(CharSequence tooltipText);

    @Override
    MenuItem setIconTintList(ColorStateList iconTintList);

    @Override
    MenuItem setIconTintMode(PorterDuff.Mode iconTintMode);

    /**
     * As in MenuItem, the modifier arguments are KeyEvent meta-state masks that apply to the
     * shortcut key.
     */
    @Override
    MenuItem setAlphabeticShortcut(char alphaChar, int alphaModifiers);

    @Override
    MenuItem setNumericShortcut(char numericChar, int numericModifiers);

    @Override
    MenuItem setShortcut(char numericChar, char alphaChar, int numericModifiers, int alphaModifiers);

    /**
     * Sets the item data of this menu item.
     *
     * @param extras the item data
     * @return the menu item
     */
    ExtendedMenuItem withItemData(ActionProvider extras);

    /**
     * @return the item data of this menu item
     */
    ActionProvider getItemData();
}
