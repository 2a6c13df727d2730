/*
 * Translates ActionType ordinals into case numbers for a switch: ordinals 1, 2 and 6 map to 1, 2
 * and 3. Every other ordinal stays 0, which matches no case.
 */
package app.enums;

import com.sourcepoint.cmplibrary.model.exposed.ActionType;

public abstract class ActionTypeMap
{
    public static final int[] $SwitchMap$app$types$ActionType;

    static
    {
        int[] map = new int[ActionType.values().length];
        try
        {
            map[1] = 1;
        }
        catch ( NoSuchFieldError e )
        {
        }
        try
        {
            map[2] = 2;
        }
        catch ( NoSuchFieldError e )
        {
        }
        try
        {
            map[6] = 3;
        }
        catch ( NoSuchFieldError e )
        {
        }
        $SwitchMap$app$types$ActionType = map;
    }
}
