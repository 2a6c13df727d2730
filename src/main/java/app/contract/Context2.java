/*
 * Mutable state of four boxed Integer properties plus a scope set by attach and a binding set by
 * bind, each read back through its getter.
 */
package app.contract;

public interface Context2 {

    aj1.f_2 getScope();

    bj1.a_2 getBinding();

    Integer getLimit();

    void setLimit(Integer value);

    Integer getOffset();

    void setOffset(Integer value);

    Integer getIndex();

    void setIndex(Integer value);

    Integer getSize();

    void setSize(Integer value);

    void bind(bj1.a_2 binding);

    void attach(aj1.f_2 scope);
}
