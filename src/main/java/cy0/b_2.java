/*
 * Callback with a single method that receives a loading flag.
 */
package cy0;

public interface b_2 {
    void a(boolean loading);
}
