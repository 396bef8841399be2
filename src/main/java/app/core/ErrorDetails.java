package app.core;

/** The data that ErrorCodeEncoder writes. */
public final class ErrorDetails {
    public final int errorCode;

    public ErrorDetails(int errorCode) {
        this.errorCode = errorCode;
    }
}
