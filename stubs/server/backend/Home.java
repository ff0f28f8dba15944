// Part of the stand-in backend: (endpoints to come).
package backend;

final class Home {

    static void register(Backend b) {
    }
}
