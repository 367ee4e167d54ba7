/*
 * Builds each string by drawing every character uniformly from 62 letters and digits, using one
 * Random per instance.
 */
package app.helpers;

import java.util.Random;

/**
 * The app's own maker of random alphanumeric strings (the 15-character uid and the 6-character
 * referral code sent to register.php).
 */
public class RandomStringGenerator {
    private static final String ALPHANUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private final Random random = new Random();

    /**
     * A length of 0 gives an empty string, and a negative length makes the StringBuilder
     * constructor throw NegativeArraySizeException.
     */
    public String nextString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(ALPHANUMERIC.charAt(random.nextInt(ALPHANUMERIC.length())));
        }
        return builder.toString();
    }
}
