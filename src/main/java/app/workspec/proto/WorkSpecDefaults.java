package app.workspec.proto;

import com.google.protobuf.h0_2;
import com.google.protobuf.q1;
import com.google.protobuf.u1_2;

public abstract class WorkSpecDefaults {
    public static final h0_2 DEFAULT_STRING_DESCRIPTOR;

    static {
        q1 stringType = u1_2.STRING;
        DEFAULT_STRING_DESCRIPTOR = new h0_2(stringType, stringType, "");
    }
}
