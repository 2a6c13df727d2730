/*
 * Abstract base with no members; ChoiceToken extends it.
 */
package app.identity2;

public abstract class Token {
}
