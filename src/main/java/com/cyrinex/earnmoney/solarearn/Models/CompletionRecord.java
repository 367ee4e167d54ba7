/*
 * Public fields and the empty constructor let the Firebase database fill the record by reflection;
 * missing keys stay false and 0.
 */
package com.cyrinex.earnmoney.solarearn.Models;

/**
 * A user's record under Offer/&lt;keyId&gt;/completedUsers/&lt;uid&gt;: whether the offer was collected
 * (key "isCompleted") and until when it is being verified (key "timestamp", in milliseconds).
 */
public class CompletionRecord {
    public boolean isCompleted;
    public long timestamp;

    public CompletionRecord() {
    }
}
