// Stand-in server for the app's backend (not available here): an answer with a non-200 code.
package standin.server;

public class Failure extends RuntimeException {
    public final int code;

    public Failure(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
