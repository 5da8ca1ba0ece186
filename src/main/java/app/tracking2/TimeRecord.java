/*
 * Holds a start time, end time and duration as three independent fields; duration is never
 * computed from the other two, so callers must set it themselves.
 */
package app.tracking2;

/**
 * 时间记录实体类
 */
public class TimeRecord {

    public long startTime;

    public long endTime;

    public long duration;

    public long getDuration() {
        return this.duration;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public void setEndTime(long j) {
        this.endTime = j;
    }

    public void setStartTime(long j) {
        this.startTime = j;
    }

    public void setDuration(long j) {
        this.duration = j;
    }

    public long getStartTime() {
        return this.startTime;
    }
}
