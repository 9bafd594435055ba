/*
 * Periodic task, run every 1000 ms, that checks whether one named event still passes validation
 * and turns off verification for that event after repeated failures.
 */
package app.device;

import events.EventSender;

public class EventVerifyTask extends PeriodicTask {
    /**
     * Counts consecutive failed checks; any success resets it to zero.
     */
    public int failCount;
    public final String eventName;

    public EventVerifyTask(TaskConfig taskConfig, String eventName) {
        super(taskConfig);
        this.failCount = 0;
        this.eventName = eventName;
    }

    @Override
    public boolean verify() {
        // After the fourth failure in a row (count 4 > 3) verification is disabled, and it is
        // disabled again on every further failure.
        this.failCount = EventValidator.verifyEvent(null, this.eventName) ? 0 : this.failCount + 1;
        if (this.failCount > 3) {
            EventSender.setEventVerifyEnabled(false, this.eventName);
        }
        // Returns true whatever the outcome.
        return true;
    }

    @Override
    public String getTag() {
        return "RangersEventVerify";
    }

    @Override
    public long[] getIntervals() {
        return new long[]{1000};
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public long getIntervalMs() {
        return 1000;
    }
}
