// Part of the stand-in backend: (endpoints to come).
package backend;

final class Tracks {

    static void register(Backend b) {
    }
}
