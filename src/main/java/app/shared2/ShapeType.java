/*
 * Three shape kinds; their ordinals are 0, 1 and 2 in declaration order.
 */
package app.shared2;

public enum ShapeType {
   SIMPLE,
   DOUBLE,
   RECTANGLE;
}
