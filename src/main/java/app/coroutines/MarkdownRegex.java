/*
 * Holds Regex patterns for markdown-style link, bold, italic and underline spans; each pattern
 * captures its inner text non-greedily, and the link pattern also captures the target.
 */
package app.coroutines;

import kotlin.text.Regex;

public abstract class MarkdownRegex {
    public static final Regex boldRegex;
    public static final Regex italicRegex;
    public static final Regex linkRegex;
    public static final Regex underlineRegex;

    static {
        Regex regex = new Regex("\\[(.*?)\\]\\((.*?)\\)");
        linkRegex = regex;
        Regex regex2 = new Regex("\\*\\*(.*?)\\*\\*");
        boldRegex = regex2;
        Regex regex3 = new Regex("\\*(.*?)\\*");
        italicRegex = regex3;
        Regex regex4 = new Regex("__(.*?)__");
        underlineRegex = regex4;
    }
}
