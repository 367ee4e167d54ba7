/*
 * Writes messages to Android's Log at debug, info, warn or error level after filtering by a
 * minimum level and an optional set of tags. Both the priority and minLevel go through
 * EnumOrdinals.ordinal before comparison. That ordinal, from 0 to 3, picks the Log method, and any
 * other ordinal throws.
 */
package logging;

import android.util.Log;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import support.EnumOrdinals;

public class LogcatWriter implements LogWriter {
    public final Set<String> tags;
    public final int minLevel;

    public LogcatWriter(int minLevel,  List<String> tags) {
        if (tags != null) {
            // The list is copied into a HashSet, so later changes to the caller's list do not
            // change filtering, and lookups are hashed.
            this.tags = new HashSet<>(tags);
        } else {
            this.tags = null;
        }
        this.minLevel = minLevel;
    }

    public void println(int priority, String tag, String message, long timestamp) {
        boolean canLog = EnumOrdinals.ordinal(priority) >= EnumOrdinals.ordinal(
                minLevel
        );

        // The tag set filters only messages whose ordinal is 0. A null set lets every tag through,
        // and higher ordinals ignore the set.
        if (canLog && (tags == null || EnumOrdinals.ordinal(priority) > 0 || tags.contains(tag))) {
            switch (EnumOrdinals.ordinal(priority)) {
                case 0:
                    Log.d(tag, message);
                    break;
                case 1:
                    Log.i(tag, message);
                    break;
                case 2:
                    Log.w(tag, message);
                    break;
                case 3:
                    Log.e(tag, message);
                    break;
                default:
                    throw new RuntimeException("Should not reach here!");
            }
        }
    }
}
