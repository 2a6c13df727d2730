/*
 * Two-valued flag, private or public; PRIVATE has ordinal 0.
 */
package app.airship2;

public enum Visibility
{
    PRIVATE,
    PUBLIC;
}
