/*
 * Translates Mode ordinals into switch case numbers: ordinal 0 gives 1 and ordinal 1 gives 2. Any
 * further ordinal stays 0 and matches no case.
 */
package app.mapping;

import app.model.Mode;

public abstract class ModeSwitchMap
{
    public static final int[] $SwitchMap$app$model$Mode;

    static
    {
        int[] map = new int[Mode.values().length];
        try
        {
            map[0] = 1;
        }
        catch ( NoSuchFieldError e )
        {
        }
        try
        {
            map[1] = 2;
        }
        catch ( NoSuchFieldError e )
        {
        }
        $SwitchMap$app$model$Mode = map;
    }
}
