/*
 * Holds no state; both constructors do nothing, and the int argument is ignored.
 */
package app.storage2;

public class Placeholder {

    public Placeholder() {
    }

    public Placeholder(int useless) {
    }
}
