/*
 * Width, height and depth as boxed Integer properties, plus an enabled setter with no getter and
 * an isNegative query with no setter.
 */
package app.contract;

public interface Dimensions {

    Integer getWidth();

    Integer getHeight();

    Integer getDepth();

    void setWidth(Integer value);

    void setHeight(Integer value);

    void setDepth(Integer value);

    void setEnabled(Boolean value);

    Boolean isNegative();
}
