package app.workspec.proto;

public final class WorkSpecFieldBuilder extends com.google.protobuf.n_2 {

    public final void setWorkSpecId(String str) {
        j();
        WorkSpecField.setWorkSpecId((WorkSpecField) instance, str);
    }

    public final void clearWorkSpec() {
        j();
        WorkSpecField.clearWorkSpec((WorkSpecField) instance);
    }

    public WorkSpecFieldBuilder(com.google.protobuf.p parent) {
        super(parent);
    }
}
