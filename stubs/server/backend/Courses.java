// Part of the stand-in backend: (endpoints to come).
package backend;

final class Courses {

    static void register(Backend b) {
    }
}
