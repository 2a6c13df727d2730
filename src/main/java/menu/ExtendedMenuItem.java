/*
 * Extends the Android MenuItem with an ActionProvider payload, read through getPayload and
 * attached through withPayload, and redeclares the getters and setters for modifiers, tints,
 * content description and tooltip. setContentDescription and setTooltipText narrow their return
 * type to ExtendedMenuItem, so chained calls on them keep the extended type, while the shortcut
 * and tint setters still return a plain MenuItem.
 */
package menu;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.MenuItem;

import androidx.core.view.ActionProvider;

public interface ExtendedMenuItem extends MenuItem {
    ActionProvider getPayload();

    @Override
    int getAlphabeticModifiers();

    @Override
    CharSequence getContentDescription();

    @Override
    ColorStateList getIconTintList();

    @Override
    PorterDuff.Mode getIconTintMode();

    @Override
    int getNumericModifiers();

    @Override
    CharSequence getTooltipText();

    /**
     * Returns an ExtendedMenuItem carrying the given ActionProvider, which getPayload then exposes.
     */
    ExtendedMenuItem withPayload(ActionProvider apiService);

    /**
     * Like MenuItem's own version, the int argument holds the modifier keys that must be held
     * along with the shortcut character.
     */
    @Override
    MenuItem setAlphabeticShortcut(char c, int i);

    @Override
    ExtendedMenuItem setContentDescription(CharSequence charSequence);

    @Override
    MenuItem setIconTintList(ColorStateList colorStateList);

    @Override
    MenuItem setIconTintMode(PorterDuff.Mode mode);

    @Override
    MenuItem setNumericShortcut(char c, int i);

    @Override
    MenuItem setShortcut(char c, char c1, int i, int i1);

    @Override
    ExtendedMenuItem setTooltipText(CharSequence charSequence);
}
