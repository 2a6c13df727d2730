package app.explore.navigation

/**
 * The outcome of loading the explore menu.
 */
public abstract class DaoHolderV
