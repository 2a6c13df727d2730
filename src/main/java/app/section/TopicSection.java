/*
 * Named constant for the topic section; toString gives the plural display label, unlike the
 * lowercase name passed to the constructor.
 */
package app.section;

import app.dispatch3.NamedConstant;

public final class TopicSection extends NamedConstant {
    public static final TopicSection TOPIC = new TopicSection("topic", 2);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Any TopicSection equals any other, whatever constructor arguments it received.
        if (!(o instanceof TopicSection)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return -1457569339;
    }

    @Override
    public final String toString() {
        return "Topics";
    }

    public TopicSection(String str, int i) {
        super(str, i);
    }
}
