// Part of the stand-in backend: (endpoints to come).
package backend;

final class Matches {

    static void register(Backend b) {
    }
}
