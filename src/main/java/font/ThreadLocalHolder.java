/*
 * One shared ThreadLocal whose value each thread sets and reads separately.
 */
package font;

public abstract class ThreadLocalHolder {
    public static final ThreadLocal threadLocal = new ThreadLocal<>();
}
