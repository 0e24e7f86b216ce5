/* Backend replacement: the boxes' operations (see Backend). */
package backend;

final class BoxApi {
    private BoxApi() {
    }

    static void register(Backend b) {
    }
}
