package app.core;

/** The protobuf property of one field: its tag and its int encoding. */
public record ProtoFieldValue(int tag, IntEncoding intEncoding) implements ProtoField {
}
