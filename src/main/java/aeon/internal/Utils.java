/*
 * Holds one static helper that throws a message-less NullPointerException on null; the private
 * constructor prevents instances.
 */
package aeon.internal;

/**
 * Argument checks shared by the internal and query packages.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * Returns the reference unchanged, so a check can stand inside an assignment.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
