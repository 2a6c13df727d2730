/*
 * Implements a Comparator whose rule is chosen by the type tag given at construction, with target
 * holding what that rule needs: an array of key selectors, a two-argument function that returns a
 * Number, or a Ranker. Since target is an untyped Object, a target that does not fit the tag
 * throws ClassCastException on the first compare.
 */
package comparators;

import androidx.compose.foundation.layout.j5_2;

import app.ui.text.PreviewComposableLambda;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

import ranking.Ranker;

public final class ChainedComparator implements Comparator {
    public final int type;
    public final Object target;

    public ChainedComparator(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final int compare(Object a, Object b) {
        int type = this.type;
        Object ks = this.target;
        switch (type) {
            case 0:
                // Compares by each selector in turn until one of them tells the two apart.
                Function1[] ksInvokes = (Function1[]) ks;
                // Stays 0 when the array is empty or every selector gives equal keys, so such
                // elements compare as equal.
                int res = 0;
                int arrLen = ksInvokes.length;
                for (int i = 0; i < arrLen; i++) {
                    Function1 ksInvoked = ksInvokes[i];
                    Comparable ksComparableA = (Comparable) ksInvoked.invoke(a);
                    Comparable ksComparableB = (Comparable) ksInvoked.invoke(b);
                    int ksComparableC = ContentFeedState.compareValues(ksComparableA, ksComparableB);
                    if (ksComparableC != 0) {
                        res = ksComparableC;
                        break;
                    }
                }
                return res;
            case 1:
                // Tags 1 and 2 hand the whole comparison to a two-argument function and keep only
                // the int value of the Number it returns.
                return ((Number) ((j5_2) ks).invoke(a, b)).intValue();
            case 2:
                return ((Number) ((PreviewComposableLambda) ks).invoke(a, b)).intValue();
            default:
                // Higher rank sorts first.
                Ranker ksMain = (Ranker) ks;
                // Every tag other than 0, 1 or 2 lands here. Example: rankOf(a)=5 and rankOf(b)=2
                // give 2-5=-3, so a sorts before b.
                return ksMain.rankOf(b) - ksMain.rankOf(a);
        }
    }
}
