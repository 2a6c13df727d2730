package app.video2

/**
 * Drives one component of a screen that plays on its own (an ad slot, an inline video): the
 * screen's ComponentControllerProvider hands it out by component type and id.
 */
interface ComponentController
