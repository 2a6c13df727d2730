package storage;

import app.dispatch4.TaggedDelegate;

public final class SizedCache extends TaggedDelegate {
    public static final SizedCache INSTANCE = new SizedCache(15);

    public SizedCache(int tag) {
        super(tag);
    }
}
