/*
 * Immutable carrier for one log event's key, count and untyped duration stats; EncodersTest
 * expects the three written under tags one, two and three.
 */
package app.core;

/** The data that StatsEncoder writes. */
public final class EventStats {
    public final String logEventKey;
    public final long eventCount;
    public final Object inferenceDurationStats;

    public EventStats(String logEventKey, long eventCount, Object inferenceDurationStats) {
        this.logEventKey = logEventKey;
        this.eventCount = eventCount;
        this.inferenceDurationStats = inferenceDurationStats;
    }
}
