/*
 * Holds a single constant, DEFAULT_KIND, set to 0 in a static initializer.
 */
package tasks;

public final class TaskConstants {

    public static final int DEFAULT_KIND;
    static {
        DEFAULT_KIND = 0;
    }
}
