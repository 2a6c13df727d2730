/*
 * Token with two constructors; the int argument is accepted but not stored.
 */
package app.model;

public class Token {
    public Token() {}

    public Token(int token) {
    }

}
