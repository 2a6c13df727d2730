/*
 * Gives subclasses a DaoHolderO reference fixed at construction and requires each subclass to turn
 * a TimeZone into an AppUtils result through formatForZone.
 */
package app.content3;

import app.common2.AppUtils;

import audio.AudioClickLambda;

import java.util.TimeZone;

/**
 * Base class that holds a config reference and produces a result for a time zone.
 */
public abstract class ZoneFormatterBase implements AudioClickLambda {
    public final DaoHolderO config;

    public ZoneFormatterBase(DaoHolderO config) {
        this.config = config;
    }

    public abstract AppUtils formatForZone(TimeZone zone);
}
