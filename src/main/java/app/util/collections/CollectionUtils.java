/*
 * List helpers: one joins elements into a string with defaults chosen by bit flags, one copies out
 * the non-null elements, and two only throw NoSuchElementException or
 * UnsupportedOperationException.
 */
package app.util.collections;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public abstract class CollectionUtils {
    /**
     * Bits of i pick defaults: 1 replaces the separator with a comma and space, 2 clears the
     * prefix, 4 clears the postfix, and 32 drops the transform. For example, with i = 6, separator
     * "," and a null function, the list a, b gives a,b.
     */
    public static String joinToString(List list, String separator, final Function1 function1, final int i) {
        Function1 function12 = function1;
        if ((i & 1) != 0) {
            separator = ", ";
        }
        // When bit 2 is unset the output opens with a bracket, newline and tab; when bit 4 is
        // unset it closes with a newline and bracket.
        String prefix = (i & 2) != 0 ? "" : "[\n\t";
        String postfix = (i & 4) != 0 ? "" : "\n]";
        if ((i & 32) != 0) {
            function12 = null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append((CharSequence) prefix);
        int size = list.size();
        int count = 0;
        for (int index = 0; index < size; index++) {
            Object element = list.get(index);
            count++;
            // The separator goes before every element but the first, so an empty list yields only
            // the prefix and the postfix.
            if (count > 1) {
                sb.append((CharSequence) separator);
            }
            if (function12 != null) {
                sb.append((CharSequence) ((CharSequence) function12.invoke(element)));
            } else {
                // Null takes the CharSequence path, where StringBuilder writes the text null; a
                // Character is appended as a char and anything else through toString.
                boolean isCharSequence = element == null || element instanceof CharSequence;
                if (isCharSequence) {
                    sb.append((CharSequence) element);
                } else if (element instanceof Character) {
                    sb.append((char) ((Character) element).charValue());
                } else {
                    sb.append((CharSequence) element.toString());
                }
            }
        }
        sb.append((CharSequence) postfix);
        return sb.toString();
    }

    public static final ArrayList nonNullElements(List list) {
        // Presized to the whole list, although the result may be shorter; the elements keep their
        // order.
        ArrayList arrayList = new ArrayList(list.size());
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Object element = list.get(i);
            if (element != null) {
                arrayList.add(element);
            }
        }
        return arrayList;
    }

    @NotNull
    public static final Void failNoSuchElement(@NotNull String str) {
        throw new NoSuchElementException(str);
    }

    public static final void failUnsupported(@NotNull String str) {
        throw new UnsupportedOperationException(str);
    }
}
