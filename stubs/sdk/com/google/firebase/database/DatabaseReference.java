// Stand-in for firebase-database's com.google.firebase.database.DatabaseReference (firebase-database
// is not served here): a path in the in-process database of FirebaseDatabase. setValue and
// updateChildren write at once (objects are mapped through their public fields and getters, as
// the real mapper does) and give a completed play-services Task. addValueEventListener tells the
// listener the value now and after every change of it, until removeEventListener;
// addListenerForSingleValueEvent tells it once; both on the main looper (the real SDK has these
// three on Query, DatabaseReference's superclass). Only the members the app calls.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static long pushCount;

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, FirebaseDatabase.append(path, pathString));
    }

    public DatabaseReference push() {
        return child(nextPushId());
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.listen(path, listener, true);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener);
    }

    public Task<Void> setValue(Object value) {
        Map<List<String>, Object> writes = new LinkedHashMap<>();
        writes.put(path, ValueMapping.toPlain(value));
        database.write(writes);
        return done();
    }

    public Task<Void> updateChildren(Map<String, Object> update) {
        Map<List<String>, Object> writes = new LinkedHashMap<>();
        // Overlapping keys such as "a" and "a/b" are applied one after another in the map's order,
        // while the real SDK rejects such an update with a DatabaseException.
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            writes.put(FirebaseDatabase.append(path, entry.getKey()), ValueMapping.toPlain(entry.getValue()));
        }
        database.write(writes);
        return done();
    }

    private static Task<Void> done() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }

    // Like the real push ids: 8 characters of time, then 12 that grow, so ids sort by creation.
    private static synchronized String nextPushId() {
        char[] id = new char[20];
        long time = System.currentTimeMillis();
        for (int i = 7; i >= 0; i--) {
            id[i] = PUSH_CHARS.charAt((int) (time % 64));
            time /= 64;
        }
        // The last 12 characters come from one counter for the whole process that starts at zero
        // and is not reset by FirebaseDatabase.reset(), whereas real push ids begin them at
        // random.
        long count = pushCount++;
        for (int i = 19; i >= 8; i--) {
            id[i] = PUSH_CHARS.charAt((int) (count % 64));
            count /= 64;
        }
        return new String(id);
    }
}
