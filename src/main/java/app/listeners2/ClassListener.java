/*
 * Single callback whose onClassRegistered receives a Class.
 */
package app.listeners2;

public interface ClassListener extends BaseListener {

    void onClassRegistered(Class type);
}
