/*
 * Supplies two lookup tables that map a plain character to the string that shows it raised or
 * lowered. Each table has 40 keys: the digits 0 to 9, the lowercase letters a to z, and æ, œ, ł
 * and ø. Callers look a character up by its boxed Character key. Any other character, uppercase
 * letters included, has no entry, and the Kotlin map returns null for it.
 */
package app.ui.compose;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Declared abstract and holds only static tables, so it is used without an instance.
 */
public abstract class UnicodeScripts {

    /**
     * Digits map to the standard Unicode superscript digits, which are split across two blocks: 1,
     * 2 and 3 sit in Latin-1 at U+00B9, U+00B2 and U+00B3, while 0 and 4 to 9 sit at U+2070 and
     * U+2074 to U+2079. Letters map to consecutive Private Use Area code points starting at U+EC00
     * in key order, so 'c' gives U+EC00 + 2 = U+EC02. Such code points have no standard glyph, so
     * how they look depends on the font in use.
     */
    public static final Map superscripts = MapsKt.mapOf(new Pair[]{TuplesKt.to(Character.valueOf('0'), "\u2070"), TuplesKt.to(Character.valueOf('1'), "\u00b9"), TuplesKt.to(Character.valueOf('2'), "\u00b2"), TuplesKt.to(Character.valueOf('3'), "\u00b3"), TuplesKt.to(Character.valueOf('4'), "\u2074"), TuplesKt.to(Character.valueOf('5'), "\u2075"), TuplesKt.to(Character.valueOf('6'), "\u2076"), TuplesKt.to(Character.valueOf('7'), "\u2077"), TuplesKt.to(Character.valueOf('8'), "\u2078"), TuplesKt.to(Character.valueOf('9'), "\u2079"), TuplesKt.to(Character.valueOf('a'), "\uec00"), TuplesKt.to(Character.valueOf('b'), "\uec01"), TuplesKt.to(Character.valueOf('c'), "\uec02"), TuplesKt.to(Character.valueOf('d'), "\uec03"), TuplesKt.to(Character.valueOf('e'), "\uec04"), TuplesKt.to(Character.valueOf('f'), "\uec05"), TuplesKt.to(Character.valueOf('g'), "\uec06"), TuplesKt.to(Character.valueOf('h'), "\uec07"), TuplesKt.to(Character.valueOf('i'), "\uec08"), TuplesKt.to(Character.valueOf('j'), "\uec09"), TuplesKt.to(Character.valueOf('k'), "\uec0a"), TuplesKt.to(Character.valueOf('l'), "\uec0b"), TuplesKt.to(Character.valueOf('m'), "\uec0c"), TuplesKt.to(Character.valueOf('n'), "\uec0d"), TuplesKt.to(Character.valueOf('o'), "\uec0e"), TuplesKt.to(Character.valueOf('p'), "\uec0f"), TuplesKt.to(Character.valueOf('q'), "\uec10"), TuplesKt.to(Character.valueOf('r'), "\uec11"), TuplesKt.to(Character.valueOf('s'), "\uec12"), TuplesKt.to(Character.valueOf('t'), "\uec13"), TuplesKt.to(Character.valueOf('u'), "\uec14"), TuplesKt.to(Character.valueOf('v'), "\uec15"), TuplesKt.to(Character.valueOf('w'), "\uec16"), TuplesKt.to(Character.valueOf('x'), "\uec17"), TuplesKt.to(Character.valueOf('y'), "\uec18"), TuplesKt.to(Character.valueOf('z'), "\uec19"), TuplesKt.to(Character.valueOf('\u00e6'), "\uec1a"), TuplesKt.to(Character.valueOf('\u0153'), "\uec1b"), TuplesKt.to(Character.valueOf('\u0142'), "\uec1c"), TuplesKt.to(Character.valueOf('\u00f8'), "\uec1d")});
    /**
     * Subscript digits are contiguous from U+2080, so '7' gives U+2087. Subscript letters continue
     * the private range right after the superscripts end at U+EC1D, starting at U+EC1E. So 'c'
     * gives U+EC1E + 2 = U+EC20, and the two tables never share a code point.
     */
    public static final Map subscripts = MapsKt.mapOf(new Pair[]{TuplesKt.to(Character.valueOf('0'), "\u2080"), TuplesKt.to(Character.valueOf('1'), "\u2081"), TuplesKt.to(Character.valueOf('2'), "\u2082"), TuplesKt.to(Character.valueOf('3'), "\u2083"), TuplesKt.to(Character.valueOf('4'), "\u2084"), TuplesKt.to(Character.valueOf('5'), "\u2085"), TuplesKt.to(Character.valueOf('6'), "\u2086"), TuplesKt.to(Character.valueOf('7'), "\u2087"), TuplesKt.to(Character.valueOf('8'), "\u2088"), TuplesKt.to(Character.valueOf('9'), "\u2089"), TuplesKt.to(Character.valueOf('a'), "\uec1e"), TuplesKt.to(Character.valueOf('b'), "\uec1f"), TuplesKt.to(Character.valueOf('c'), "\uec20"), TuplesKt.to(Character.valueOf('d'), "\uec21"), TuplesKt.to(Character.valueOf('e'), "\uec22"), TuplesKt.to(Character.valueOf('f'), "\uec23"), TuplesKt.to(Character.valueOf('g'), "\uec24"), TuplesKt.to(Character.valueOf('h'), "\uec25"), TuplesKt.to(Character.valueOf('i'), "\uec26"), TuplesKt.to(Character.valueOf('j'), "\uec27"), TuplesKt.to(Character.valueOf('k'), "\uec28"), TuplesKt.to(Character.valueOf('l'), "\uec29"), TuplesKt.to(Character.valueOf('m'), "\uec2a"), TuplesKt.to(Character.valueOf('n'), "\uec2b"), TuplesKt.to(Character.valueOf('o'), "\uec2c"), TuplesKt.to(Character.valueOf('p'), "\uec2d"), TuplesKt.to(Character.valueOf('q'), "\uec2e"), TuplesKt.to(Character.valueOf('r'), "\uec2f"), TuplesKt.to(Character.valueOf('s'), "\uec30"), TuplesKt.to(Character.valueOf('t'), "\uec31"), TuplesKt.to(Character.valueOf('u'), "\uec32"), TuplesKt.to(Character.valueOf('v'), "\uec33"), TuplesKt.to(Character.valueOf('w'), "\uec34"), TuplesKt.to(Character.valueOf('x'), "\uec35"), TuplesKt.to(Character.valueOf('y'), "\uec36"), TuplesKt.to(Character.valueOf('z'), "\uec37"), TuplesKt.to(Character.valueOf('\u00e6'), "\uec38"), TuplesKt.to(Character.valueOf('\u0153'), "\uec39"), TuplesKt.to(Character.valueOf('\u0142'), "\uec3a"), TuplesKt.to(Character.valueOf('\u00f8'), "\uec3b")});
}
