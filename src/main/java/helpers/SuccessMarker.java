package helpers;

/**
 * Only a type: passed as null to pick the success form of ListenerNotifier.
 */
public final class SuccessMarker {
}
