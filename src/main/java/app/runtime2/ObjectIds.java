/*
 * Shared Random instance plus a pattern for exactly 24 lowercase hexadecimal characters.
 */
package app.runtime2;

import java.util.Random;

import kotlin.text.Regex;

public abstract class ObjectIds {
    public static final Random random = new Random();
    public static final Regex idPattern = new Regex("[0-9a-f]{24}");
}
