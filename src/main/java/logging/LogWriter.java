package logging;

/**
 * Where a TaggedLogger writes to.
 */
public interface LogWriter {
}
