/*
 * Adds nothing to d_2; it only gives that base class a final, concrete name.
 */
package app.data;

import io.talbelia.internal.functions.d_2;

public final class DefaultInterceptor extends d_2 {
}
