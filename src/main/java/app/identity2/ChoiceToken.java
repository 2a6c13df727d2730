/*
 * Two distinct shared instances, told apart only by identity because nothing overrides equals.
 */
package app.identity2;

public final class ChoiceToken extends Token {
    public static final ChoiceToken first = new ChoiceToken();
    public static final ChoiceToken second = new ChoiceToken();
}
