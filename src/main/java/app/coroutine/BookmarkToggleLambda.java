/*
 * Adapts a six-argument callback onto j1. The a field of each d_2 argument is converted through
 * j1.a together with the pn.y argument. The first boolean goes to n, and p receives the two
 * converted values, the second boolean and the c0_2 argument, and its result is returned.
 */
package app.coroutine;

import kotlin.jvm.functions.Function6;
import xm.d_2;

public final class BookmarkToggleLambda implements Function6 {
    public final j1 owner;

    public BookmarkToggleLambda(j1 viewModel) {
        owner = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        boolean fullWidthHeight = ((Boolean) obj).booleanValue();
        pn.y menuItemsProvider = (pn.y) obj2;
        d_2 offsetValue = (d_2) obj3;
        d_2 offsetValue2 = (d_2) obj4;
        boolean kerningPair = ((Boolean) obj5).booleanValue();
        c0_2 clusterInfoResult = (c0_2) obj6;
        long h_1byteValue = offsetValue.a;
        j1 hasFineGlyph = owner;
        long h_2byteValue = hasFineGlyph.a(menuItemsProvider, h_1byteValue);
        long gsub = hasFineGlyph.a(menuItemsProvider, offsetValue2.a);
        // n is called on the same owner before p.
        hasFineGlyph.n(fullWidthHeight);
        return hasFineGlyph.p(h_2byteValue, gsub, kerningPair, clusterInfoResult);
    }
}
