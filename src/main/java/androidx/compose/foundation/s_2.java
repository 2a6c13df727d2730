/*
 * Queue entry pairing a task with its execution time and sequence number, ordered by time and then
 * by sequence.
 */
package androidx.compose.foundation;

public final class s_2 implements Comparable {

    public final Runnable a;
    public final long b;
    public final int c;

    public volatile boolean d;

    public s_2(Runnable task, Long time, int sequence) {
        this.a = task;
        this.b = time;
        this.c = sequence;
    }

    @Override
    public final int compareTo(Object t) {
        s_2 obj = (s_2) t;
        int i = b < obj.b ? -1 : (b > obj.b ? 1 : 0);
        if (i == 0) {
            // Equal times fall back to sequence: at time 1000, sequence 3 sorts before sequence 4.
            return c < obj.c ? -1 : (c > obj.c ? 1 : 0);
        }
        return i;
    }
}
