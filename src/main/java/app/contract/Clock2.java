package app.contract;

/**
 * Mutable date-and-time value exposed only through boxed Integer getters and setters, so any field
 * may hold null.
 */
public interface Clock2 {

    Integer getHour();

    Integer getMinute();

    Integer getSecond();

    void setHour(Integer hour);

    void setMinute(Integer minute);

    void setSecond(Integer second);

    void setDay(Integer day);

    void setYear(Integer year);

    Integer getYear();

    Integer getDay();
}
