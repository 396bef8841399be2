// Stand-in for the UI framework's error (not served by any registry) that says a called method is not served.
package P4;

public class f_2 extends RuntimeException {
    public f_2(int code) {
        super("method not implemented (" + code + ")");
    }
}
