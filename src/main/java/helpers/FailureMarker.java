package helpers;

/**
 * Only a type: passed as null to pick the failure form of ListenerNotifier.
 */
public final class FailureMarker {
}
