/* Backend replacement: the account and Mine tab operations (see Backend). */
package backend;

final class AccountApi {
    private AccountApi() {
    }

    static void register(Backend b) {
    }
}
