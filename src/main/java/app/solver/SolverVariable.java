/*
 * Tracks one solver variable: its priority, its solved value and the rows that reference it. Rows
 * register through addRow and leave through removeRow. resolve and propagateFromRow push a change
 * into every registered row and then empty the list. reset returns the object to a blank state for
 * reuse.
 */
package app.solver;

import java.util.Arrays;

public final class SolverVariable implements Comparable {

    public int kind;
    public int priority = -1;
    public int pivot = -1;
    public int count = 0;
    public boolean ready = false;
    public final float[] valueMatrix = new float[9];
    public final float[] scratchMatrix = new float[9];
    /**
     * Registered rows live in positions 0 to size-1, and entries past size are not read.
     */
    public AudioPlayerAction[] audioPlayerActions;
    public int size;
    public int index;

    public float value;
    public boolean finalized;

    public SolverVariable(int kind) {
        size = 0;
        audioPlayerActions = new AudioPlayerAction[16];
        index = 0;
        this.kind = kind;
    }

    /**
     * The identity check keeps each row at most once; when the array is full its capacity doubles,
     * so the initial 16 becomes 32 on the seventeenth distinct add.
     */
    public final void addRow(AudioPlayerAction row) {
        for (int i = 0; i < size; i++) {
            if (audioPlayerActions[i] == row) return;
        }
        if (size >= audioPlayerActions.length) {
            audioPlayerActions = Arrays.copyOf(audioPlayerActions, audioPlayerActions.length * 2);
        }
        audioPlayerActions[size++] = row;
    }

    /**
     * Shifts later rows left by one to keep their order, and a row not in the list leaves it
     * unchanged.
     */
    public final void removeRow(AudioPlayerAction row) {
        int n = size;
        for (int i = 0; i < n; i++) {
            if (audioPlayerActions[i] == row) {
                while (i < n - 1) {
                    audioPlayerActions[i] = audioPlayerActions[i + 1];
                    i++;
                }
                size--;
                return;
            }
        }
    }

    /**
     * Nulls only the live row slots so no row stays referenced, and zeroes scratchMatrix.
     */
    public final void reset() {
        kind = 5;
        count = 0;
        priority = -1;
        pivot = -1;
        value = 0;
        ready = false;

        for (int i = 0; i < size; i++) {
            audioPlayerActions[i] = null;
        }
        size = 0;
        index = 0;
        finalized = false;
        Arrays.fill(scratchMatrix, 0.0F);
    }

    /**
     * Orders by ascending priority: comparing priority 3 with 5 gives -2.
     */
    @Override
    public final int compareTo(Object other) {
        SolverVariable otherVariable = (SolverVariable) other;
        return priority - otherVariable.priority;
    }

    /**
     * The loop bound is taken from size at entry, and size is set to 0 afterwards, which drops
     * every registration once the substitutions have been made.
     */
    public final void resolve(ActionCallback system, float v) {
        value = v;
        ready = true;

        int i;
        int n = size;
        pivot = -1;
        for (i = 0; i < n; i++) {
            audioPlayerActions[i].substituteVariable(system, this, false);
        }
        size = 0;

    }

    public final void propagateFromRow(ActionCallback system, AudioPlayerAction row) {
        int i;
        int n = size;
        for (i = 0; i < n; i++) {
            audioPlayerActions[i].substituteRow(system, row, false);
        }
        size = 0;
    }

    @Override
    public final String toString() {
        // Shows only the priority, so two variables with equal priority print the same.
        return "" + priority;
    }
}
