package app.workspec.proto;

import com.google.protobuf.h0_2;
import com.google.protobuf.u1_2;

public abstract class WorkSpecKeys {
    public static final h0_2 DEFAULT_FIELD_DESCRIPTOR = new h0_2(u1_2.STRING, u1_2.INT64, 0L);
}
