/*
 * A two-method callback: onFailure takes a Throwable and onSuccess2 takes a Comparable.
 */
package md;

public interface b_2 {
    void onFailure(Throwable th);

    void onSuccess2(Comparable comparable);
}
