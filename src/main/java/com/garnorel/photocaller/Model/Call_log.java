package com.garnorel.photocaller.Model;

/**
 * One call log row: the cached name (null when the number has no contact), the number, the
 * weekday, the duration as "minutes:seconds" and the type ("INCOMING", "OUTGOING" or "MISSED").
 */
public class Call_log {

    String name;
    String number;
    String day;
    String time;
    String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
