/*
 * Run outcomes, each carrying a text label; NONE's label is "running".
 */
package app.runtime2;

public enum RunState {

    NONE("running"),
    NORMAL("normal"),
    CRASHED("crashed"),
    ABNORMAL("abnormal");

    public final String label;

    RunState(String str) {
        this.label = str;
    }
}
