/*
 * Translates Status ordinals into switch case numbers: ordinal 1 gives 1, ordinal 0 gives 2 and
 * ordinal 2 gives 3. Any other ordinal stays 0. The case order therefore differs from declaration
 * order.
 */
package app.mapping;

import app.model.Status;

public abstract class StatusSwitchMap
{
    public static final int[] $SwitchMap$app$model$Status;

    static
    {
        int[] map = new int[Status.values().length];
        try
        {
            map[1] = 1;
        }
        catch ( NoSuchFieldError e )
        {
        }
        try
        {
            map[0] = 2;
        }
        catch ( NoSuchFieldError e )
        {
        }
        try
        {
            map[2] = 3;
        }
        catch ( NoSuchFieldError e )
        {
        }
        $SwitchMap$app$model$Status = map;
    }
}
