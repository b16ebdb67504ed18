/*
 * Holds one call-log entry: name, number, type, time, duration text, a seconds count and a photo
 * string. Only the name has accessors; the other fields are package-private, and toString prints
 * all seven.
 */
package com.garnorel.photocaller.Model;

public class CallLogs {


    String logName;
    String logNumber;
    String logType;
    String logTime;
    String logDuration;
    long logSeconds;
    String logPhoto;

    public String getName() {
        return logName;
    }

    public void setName(String name) {
        this.logName = name;
    }

    @Override
    public String toString() {
        return "CallLogs{" +
                "name='" + logName + '\'' +
                ", number='" + logNumber + '\'' +
                ", type='" + logType + '\'' +
                ", time='" + logTime + '\'' +
                ", duration='" + logDuration + '\'' +
                ", sencond=" + logSeconds +
                ", Photo='" + logPhoto + '\'' +
                '}';
    }
}
