/*
 * Builds three cj1.v_2 fields once at class load, each with its own cj1.r_2 but sharing one
 * SharedConfig instance.
 */
package app.contract;

public abstract class TimeFields {

    public static final cj1.v_2 hourField;

    public static final cj1.v_2 minuteField;

    public static final cj1.v_2 secondField;

    static {
        SharedConfig sharedConfig = new SharedConfig();
        // All three receive the same SharedConfig, and with it the same range object.
        hourField = new cj1.v_2(new cj1.r_2(aj1.e1_2.b), 0, 18, sharedConfig, 8);
        minuteField = new cj1.v_2(new cj1.r_2(aj1.a1.b), 0, 59, sharedConfig, 8);
        secondField = new cj1.v_2(new cj1.r_2(aj1.b1_2.b), 0, 59, sharedConfig, 8);
    }
}
