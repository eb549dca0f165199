// Stand-in server for the app's backend (not available here): one path of api/ApiInterface.
package standin.server;

/**
 * Answers one request. The returned object becomes the envelope's "data" (null: no data);
 * a {@link Failure} becomes a non-200 code with its message.
 */
public interface Route {
    Object handle(Call call);
}
