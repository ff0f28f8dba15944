// Part of the stand-in backend: (endpoints to come).
package backend;

final class Profile {

    static void register(Backend b) {
    }
}
