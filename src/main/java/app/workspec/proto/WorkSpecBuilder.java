package app.workspec.proto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WorkSpecBuilder extends com.google.protobuf.n_2 {

    public final void setWorkSpec(WorkSpec workSpec) {
        j();
        WorkSpec.setWorkSpec((WorkSpec) instance, workSpec);
    }

    public final void putAllHashMap(HashMap map) {
        j();
        WorkSpec.getMutableLongMap((WorkSpec) instance).putAll(map);
    }

    public final void putAllMap(Map map) {
        j();
        WorkSpec.getMutableStringMap((WorkSpec) instance).putAll(map);
    }

    public final void putLong(long value, String str) {
        str.getClass();
        j();
        WorkSpec.getMutableLongMap((WorkSpec) instance).put(str, Long.valueOf(value));
    }

    public final void setItems(List list) {
        j();
        WorkSpec.setItems((WorkSpec) instance, list);
    }

    public final void setArrayItems(ArrayList arrayList) {
        j();
        WorkSpec.setArrayItems((WorkSpec) instance, arrayList);
    }

    public final void setStatus(WorkSpecField workSpecField) {
        j();
        WorkSpec.setStatus((WorkSpec) instance, workSpecField);
    }

    public final void setSystemDeterminedForeground(String str) {
        j();
        WorkSpec.getMutableStringMap((WorkSpec) instance).put("systemDeterminedForeground", str);
    }

    public final void setStartTime(long value) {
        j();
        WorkSpec.setStartTime((WorkSpec) instance, value);
    }

    public final void setEndTime(long value) {
        j();
        WorkSpec.setEndTime((WorkSpec) instance, value);
    }

    public final void setDescription(String str) {
        j();
        WorkSpec.setDescription((WorkSpec) instance, str);
    }

    public WorkSpecBuilder(com.google.protobuf.p parent) {
        super(parent);
    }
}
