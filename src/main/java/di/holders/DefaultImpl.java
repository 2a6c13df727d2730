/*
 * StateContract implementation with no members beyond its shared static instance.
 */
package di.holders;

public final class DefaultImpl
        implements StateContract
{
    public static final DefaultImpl instance = new DefaultImpl();
}
