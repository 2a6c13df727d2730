/*
 * Annotation with no members and default class-file retention, so reflection cannot see it.
 */
package app.result;

public @interface MarkerAnnotation {}
