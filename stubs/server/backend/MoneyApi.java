/* Backend replacement: the green stones, red packets, income and withdrawal operations (see Backend). */
package backend;

final class MoneyApi {
    private MoneyApi() {
    }

    static void register(Backend b) {
    }
}
