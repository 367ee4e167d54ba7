/*
 * Formats messages with an optional prefix and passes them to a LogWriter with a fixed tag and the
 * current time. Every log method casts the sink to LogcatWriter, so the sink must be one. Debug
 * output is skipped entirely unless the writer's minimum level maps to ordinal 0 or below.
 */
package logging;

import java.io.PrintWriter;
import java.io.StringWriter;

import support.EnumOrdinals;

public class TaggedLogger {

    /**
     * Writes printStackTrace output, including any causes, through a PrintWriter into a
     * StringWriter and returns it as one String.
     */
    public static String stackTraceToString(Throwable e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        return sw.toString();
    }

    public final LogWriter sink;
    public final String tag;
    public final String prefix;

    public TaggedLogger(LogWriter sink, String tag) {
        this.sink = sink;
        this.tag = tag;
        this.prefix = null;
    }

    public TaggedLogger(LogWriter sink, String tag, String prefix) {
        this.sink = sink;
        this.tag = tag;
        this.prefix = prefix;
    }

    public boolean isDebugEnabled() {
        return EnumOrdinals.ordinal(((LogcatWriter) this.sink).minLevel) <= 0;
    }

    public final String formatMessage(String message, Object... args) {
        // String.format runs only when arguments are given, so a message containing a literal %
        // and no arguments passes through unchanged.
        if (args.length > 0) {
            message = String.format(message, args);
        }
        if (this.prefix != null) {
            // For example, prefix "net" and message "ok" give "net - ok".
            return this.prefix + " - " + message;
        } else {
            return message;
        }
    }

    public void logWarning(String message) {
        ((LogcatWriter) this.sink).println(3, this.tag,  this.formatMessage(message), System.currentTimeMillis());
    }

    public void logDebug( String message,  Throwable e,  Object... args) {
        if (this.isDebugEnabled()) {
            String msg = this.formatMessage(message, args);
            if (e != null) {
                // The arguments are applied before the trace is appended, so format specifiers
                // inside the trace text are never interpreted.
                msg += "\n" + stackTraceToString(e);
            }
            ((LogcatWriter) this.sink).println(1, this.tag,  msg, System.currentTimeMillis());
        }
    }

    public void logErrorWithStack(String message, Throwable e) {
        // Unlike logDebug, this always appends the trace, so callers pass a throwable.
        message = this.formatMessage(message) + "\n" + stackTraceToString(e);
        ((LogcatWriter) this.sink).println(4, this.tag,  message, System.currentTimeMillis());
    }
}
