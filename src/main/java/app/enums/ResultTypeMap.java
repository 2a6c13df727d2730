/*
 * Translates ActionType ordinals into switch case numbers. Ordinals 2, 3, 6, 0, 1, 5 and 4 get 1
 * through 7 in that order. Any ordinal not listed stays 0, which matches no case.
 */
package app.enums;

import com.sourcepoint.cmplibrary.model.exposed.ActionType;

public abstract class ResultTypeMap
{
    public static final int[] $SwitchMap$app$types$ActionType;

    static
    {
        // One slot per ActionType constant, indexed by ordinal; for example, ordinal 4 reads 7.
        int[] map = new int[ActionType.values().length];
        try
        {
            map[2] = 1;
        }
        catch ( NoSuchFieldError e )
        {
        }
        try
        {
            map[3] = 2;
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
        try
        {
            map[0] = 4;
        }
        catch ( NoSuchFieldError e )
        {
        }
        try
        {
            map[1] = 5;
        }
        catch ( NoSuchFieldError e )
        {
        }
        try
        {
            map[5] = 6;
        }
        catch ( NoSuchFieldError e )
        {
        }
        try
        {
            map[4] = 7;
        }
        catch ( NoSuchFieldError e )
        {
        }
        $SwitchMap$app$types$ActionType = map;
    }
}
