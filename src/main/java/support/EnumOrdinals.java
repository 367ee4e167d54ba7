/*
 * Turns a stored enum int back into its ordinal.
 */
package support;

/**
 * An enum kept as an int holds its ordinal plus one (0 stands for null).
 */
public final class EnumOrdinals {
    public static int ordinal(int value) {
        // Example: 3 gives ordinal 2, and 0 gives -1.
        return value - 1;
    }
}
