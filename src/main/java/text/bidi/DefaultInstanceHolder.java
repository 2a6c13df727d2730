/*
 * Single shared instance, passed to the two estimated heuristics in TextDirectionHeuristics.
 */
package text.bidi;

public final class DefaultInstanceHolder {

    public static final DefaultInstanceHolder INSTANCE = new DefaultInstanceHolder();

}
