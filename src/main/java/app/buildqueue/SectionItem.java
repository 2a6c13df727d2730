/*
 * Empty abstract base type that build queue item rendering receives as its item.
 */
package app.buildqueue;

public abstract class SectionItem {}
