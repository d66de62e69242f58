/*
 * Stand-in for the cloud database client's read failure.
 */
package cloud;

public class ReadError {
    private final Exception cause;

    ReadError(Exception cause) {
        this.cause = cause;
    }

    public Exception toException() {
        return cause;
    }
}
