package app.insider2;

/**
 * Empty base type, taken as the scaffold parameter of CymeDexScreenLambda.
 */
public abstract class ScreenParams {}
