/*
 * Surrounds text with Unicode direction marks, adding an explicit embedding when the text's
 * direction differs from the formatter's. Two static scanners walk a BidiCharIterator forward or
 * backward, tracking embedding levels opened by LRE, LRO, RLE or RLO and closed by PDF, to find
 * the direction of the first or last strong character. wrapWithDirection combines their results
 * with heuristics from TextDirectionHeuristics to choose its opening and closing marks.
 */
package text.bidi;

import android.text.SpannableStringBuilder;

import com.android.billingclient.api.m0_2;

public final class BidiFormatter {

    /**
     * Shared instances for a left-to-right and a right-to-left surrounding context.
     */
    public static final BidiFormatter defaultLtr;
    public static final BidiFormatter defaultRtl;
    public final boolean isRtl;

    public static final String ltrMark;
    public static final String rtlMark;

    static {
        m0_2 heuristic = TextDirectionHeuristics.estimatedLtr;
        // U+200E is the left-to-right mark (LRM) and U+200F the right-to-left mark (RLM).
        ltrMark = Character.toString((char) 8206);
        rtlMark = Character.toString((char) 8207);
        defaultLtr = new BidiFormatter(false);
        defaultRtl = new BidiFormatter(true);
    }

    public BidiFormatter(boolean rtl) {
        m0_2 heuristic = TextDirectionHeuristics.ltr;
        this.isRtl = rtl;
    }

    // Direction of the first strong character, following embeddings: 1 for RTL, -1 for LTR, 0 if none.
    public static int getFirstStrongDirection(CharSequence charSequence) {
        BidiCharIterator bidiCharIterator = new BidiCharIterator(charSequence);
        bidiCharIterator.position = 0;
        int entryLevel = 0;
        int lastDirection = 0;
        int level = 0;
        // Directionality values are the Character constants: 0 is left-to-right, 1 and 2
        // right-to-left, 9 boundary neutral, and 14 to 18 are LRE, LRO, RLE, RLO and PDF. The loop
        // ends once any other character sits inside an open embedding, which makes entryLevel
        // nonzero.
        while (bidiCharIterator.position < bidiCharIterator.length && entryLevel == 0) {
            CharSequence text = bidiCharIterator.text;
            char charAt = text.charAt(bidiCharIterator.position);
            bidiCharIterator.currentChar = charAt;
            byte directionality;
            if (Character.isHighSurrogate(charAt)) {
                int codePointAt = Character.codePointAt(text, bidiCharIterator.position);
                bidiCharIterator.position += Character.charCount(codePointAt);
                directionality = Character.getDirectionality(codePointAt);
            } else {
                bidiCharIterator.position++;
                char c = bidiCharIterator.currentChar;
                directionality = c < 1792 ? BidiCharIterator.directionalityTable[c] : Character.getDirectionality(c);
            }
            if (directionality != 0) {
                if (directionality != 1 && directionality != 2) {
                    if (directionality == 9) {
                        continue;
                    }
                    switch (directionality) {
                        case 14:
                        case 15:
                            level++;
                            lastDirection = -1;
                            continue;
                        case 16:
                        case 17:
                            level++;
                            lastDirection = 1;
                            continue;
                        case 18:
                            level--;
                            lastDirection = 0;
                            continue;
                        default:
                            break;
                    }
                } else if (level == 0) {
                    return 1;
                }
            } else if (level == 0) {
                return -1;
            }
            entryLevel = level;
        }
        if (entryLevel != 0) {
            // A nonzero lastDirection is the direction of the most recently opened embedding, with
            // no PDF after it.
            if (lastDirection != 0) {
                return lastDirection;
            }
            // Otherwise, scan back for the opener of entryLevel. For RLE LRE PDF a, PDF raises
            // level to 2, LRE lowers it to 1, and then RLE matches and gives 1.
            while (bidiCharIterator.position > 0) {
                switch (bidiCharIterator.previousDirectionality()) {
                    case 14:
                    case 15:
                        if (entryLevel == level) {
                            return -1;
                        }
                        break;
                    case 16:
                    case 17:
                        if (entryLevel == level) {
                            return 1;
                        }
                        break;
                    case 18:
                        level++;
                        continue;
                    default:
                        continue;
                }
                level--;
            }
        }
        // Also reached for empty text or text holding only neutral characters.
        return 0;
    }

    // Direction of the last strong character, following embeddings: 1 for RTL, -1 for LTR, 0 if none.
    public static int getLastStrongDirection(CharSequence charSequence) {
        BidiCharIterator bidiCharIterator = new BidiCharIterator(charSequence);
        bidiCharIterator.position = bidiCharIterator.length;
        int level = 0;
        loop0: while (true) {
            // lastLevel becomes the level of the last character inside an embedding that is not a
            // control or boundary neutral. loop0 restarts to set it only while it is still 0.
            int lastLevel = level;
            while (bidiCharIterator.position > 0) {
                byte previousDirectionality = bidiCharIterator.previousDirectionality();
                if (previousDirectionality != 0) {
                    if (previousDirectionality != 1 && previousDirectionality != 2) {
                        if (previousDirectionality != 9) {
                            switch (previousDirectionality) {
                                case 14:
                                case 15:
                                    // An opener at lastLevel holds the last content, so its
                                    // direction is the result; otherwise level drops by one.
                                    if (lastLevel == level) {
                                        return -1;
                                    }
                                    break;
                                case 16:
                                case 17:
                                    if (lastLevel == level) {
                                        return 1;
                                    }
                                    break;
                                case 18:
                                    level++;
                                    continue;
                                default:
                                    if (lastLevel == 0) {
                                        continue loop0;
                                    }
                                    continue;
                            }
                            level--;
                        }
                        continue;
                    }
                    if (level != 0) {
                        if (lastLevel == 0) {
                            continue loop0;
                        }
                        continue;
                    }
                    return 1;
                }
                // Strong characters decide the result only at level 0. For a RLE b PDF, PDF raises
                // level to 1, b sets lastLevel to 1, and RLE then matches and returns 1.
                if (level == 0) {
                    return -1;
                }
                if (lastLevel == 0) {
                    continue loop0;
                }
            }
            return 0;
        }
    }

    /**
     * Returns null for null input. The opening mark is LRM for a left-to-right formatter when
     * entryFlag is true or the text starts right-to-left. It is RLM for a right-to-left formatter
     * when entryFlag is false or the text starts left-to-right, and empty otherwise. The closing
     * mark follows the same rule with exitFlag and the last strong direction.
     */
    public final SpannableStringBuilder wrapWithDirection(CharSequence charSequence) {
        m0_2 heuristic = TextDirectionHeuristics.estimatedLtr;
        if (charSequence == null) {
            return null;
        }
        // contextRtl is estimatedLtr.t over the whole text. It picks rtl or ltr for the entry and
        // exit flags and decides whether to embed.
        boolean contextRtl = heuristic.t(charSequence.length(), charSequence);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        boolean entryFlag = (contextRtl ? TextDirectionHeuristics.rtl : TextDirectionHeuristics.ltr).t(charSequence.length(), charSequence);
        String suffix = "";
        String ltr = ltrMark;
        String rtl = rtlMark;
        // Because of short-circuit evaluation, getFirstStrongDirection runs only when the flag
        // alone does not settle the mark.
        spannableStringBuilder.append(!this.isRtl && (entryFlag || getFirstStrongDirection(charSequence) == 1) ? ltr : (this.isRtl && (!entryFlag || getFirstStrongDirection(charSequence) == -1)) ? rtl : "");
        if (contextRtl != this.isRtl) {
            // RLE (U+202B) is used when contextRtl is true and LRE (U+202A) otherwise, with PDF
            // (U+202C) closing the embedding.
            spannableStringBuilder.append(contextRtl ? (char) 8235 : (char) 8234).append(charSequence).append((char) 8236);
        } else {
            spannableStringBuilder.append(charSequence);
        }
        boolean exitFlag = (contextRtl ? TextDirectionHeuristics.rtl : TextDirectionHeuristics.ltr).t(charSequence.length(), charSequence);
        if (!this.isRtl && (exitFlag || getLastStrongDirection(charSequence) == 1)) {
            suffix = ltr;
        } else if (this.isRtl && (!exitFlag || getLastStrongDirection(charSequence) == -1)) {
            suffix = rtl;
        }
        spannableStringBuilder.append((CharSequence) suffix);
        return spannableStringBuilder;
    }
}
