/*
 * Abstract typed list of options that also says whether several may be chosen.
 */
package app.selection;

import app.typed.Typed;

import java.util.List;

public abstract class SelectableList implements Typed {
    public abstract boolean isMultiSelect();

    public abstract List getOptions();
}
