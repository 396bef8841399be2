/*
 * Encodes an ErrorDetails object by writing its errorCode as protobuf field 1, with default
 * integer encoding, through the s3 encoder context; one static instance is exposed.
 */
package app.core;

import java.io.IOException;

import support.EncoderSupport;

public final class ErrorCodeEncoder implements s3.d_2 {
    public static final ErrorCodeEncoder instance = new ErrorCodeEncoder();
    public static final s3.c_2 errorCodeField = new s3.c_2("errorCode", EncoderSupport.readOnly(EncoderSupport.propertyMap(ProtoField.class, new ProtoFieldValue(1, IntEncoding.DEFAULT))));

    @Override
    public void a(Object source, Object encoderContext) throws IOException {
        ((s3.e_2) encoderContext).a(errorCodeField, ((ErrorDetails) source).errorCode);
    }
}
