/*
 * An abstract holder of a value and an int count. Its increment helper goes through getCount and
 * setCount, so at Integer.MAX_VALUE the count wraps to Integer.MIN_VALUE.
 */
package serialization;

public abstract class Counter {
    public abstract Object getValue();

    public abstract void setCount(int i);

    public abstract int getCount();

    public static void increment(Counter counter) {
        counter.setCount(counter.getCount() + 1);
    }
}
