/*
 * Serializes an EventStats object through the s3 encoder context as three protobuf fields, each
 * with default integer encoding: logEventKey as tag 1, eventCount as tag 2 and
 * inferenceDurationStats as tag 3. The field descriptors are static and built once, and one static
 * instance is exposed.
 */
package app.core;

import java.io.IOException;

import support.EncoderSupport;

public final class StatsEncoder implements s3.d_2 {
    public static final StatsEncoder instance = new StatsEncoder();
    public static final s3.c_2 logEventKeyField = new s3.c_2("logEventKey", EncoderSupport.readOnly(EncoderSupport.propertyMap(ProtoField.class, new ProtoFieldValue(1, IntEncoding.DEFAULT))));
    public static final s3.c_2 eventCountField = new s3.c_2("eventCount", EncoderSupport.readOnly(EncoderSupport.propertyMap(ProtoField.class, new ProtoFieldValue(2, IntEncoding.DEFAULT))));
    public static final s3.c_2 inferenceDurationField = new s3.c_2("inferenceDurationStats", EncoderSupport.readOnly(EncoderSupport.propertyMap(ProtoField.class, new ProtoFieldValue(3, IntEncoding.DEFAULT))));

    @Override
    public void a(Object source, Object encoderContext) throws IOException {
        EventStats stats = (EventStats) source;
        s3.e_2 context = (s3.e_2) encoderContext;
        // Fields are written in ascending tag order.
        context.a(logEventKeyField, stats.logEventKey);
        context.a(eventCountField, stats.eventCount);
        context.a(inferenceDurationField, stats.inferenceDurationStats);
    }
}
