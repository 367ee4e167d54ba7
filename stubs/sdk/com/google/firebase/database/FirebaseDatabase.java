// Stand-in for firebase-database's com.google.firebase.database.FirebaseDatabase (firebase-database
// is not served here): a small working database in this process, a tree of maps. Writes apply at
// once; each value listener whose value changed is told on the main looper, and a completed
// write's Task follows. Nothing is kept on disk (setPersistenceEnabled changes nothing).
// reset() gives tests an empty database with no listeners. Only the members the app calls.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private Object root;
    private final List<Listening> listenings = new ArrayList<>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /**
     * The call is accepted at any time here, while the real SDK throws a DatabaseException if it
     * comes after the instance has already been used.
     */
    public void setPersistenceEnabled(boolean isEnabled) {
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, append(Collections.emptyList(), path));
    }

    /** For tests: forgets the database; the next getInstance() is empty, with no listeners. */
    public static synchronized void reset() {
        instance = null;
    }

    static List<String> append(List<String> path, String pathString) {
        List<String> result = new ArrayList<>(path);
        // Segments are not checked here, whereas the real SDK throws a DatabaseException for keys
        // that contain '.', '#', '$', '[' or ']'.
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                result.add(segment);
            }
        }
        return Collections.unmodifiableList(result);
    }

    synchronized void listen(List<String> path, ValueEventListener listener, boolean once) {
        Listening listening = new Listening(path, listener);
        if (!once) {
            listenings.add(listening);
        }
        tell(listening, read(path));
    }

    synchronized void unlisten(List<String> path, ValueEventListener listener) {
        listenings.removeIf(listening -> listening.path.equals(path) && listening.listener == listener);
    }

    /** Writes each plain value at its path (null removes), then tells the listeners whose value changed. */
    synchronized void write(Map<List<String>, Object> writes) {
        List<Object> before = new ArrayList<>();
        for (Listening listening : listenings) {
            before.add(read(listening.path));
        }
        for (Map.Entry<List<String>, Object> entry : writes.entrySet()) {
            root = put(root, entry.getKey(), 0, entry.getValue());
        }
        for (int i = 0; i < listenings.size(); i++) {
            Object now = read(listenings.get(i).path);
            if (!Objects.equals(before.get(i), now)) {
                tell(listenings.get(i), now);
            }
        }
    }

    private Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return ValueMapping.copy(node);
    }

    // Returns the node with value put at path[index..]; empty nodes are dropped, as in the real database.
    private static Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return ValueMapping.copy(value);
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new TreeMap<>();
        Object child = put(map.get(path.get(index)), path, index + 1, value);
        if (child == null) {
            map.remove(path.get(index));
        } else {
            map.put(path.get(index), child);
        }
        return map.isEmpty() ? null : map;
    }

    private static void tell(Listening listening, Object value) {
        String key = listening.path.isEmpty() ? null : listening.path.get(listening.path.size() - 1);
        DataSnapshot snapshot = new DataSnapshot(key, value);
        new Handler(Looper.getMainLooper()).post(() -> listening.listener.onDataChange(snapshot));
    }

    private static final class Listening {
        final List<String> path;
        final ValueEventListener listener;

        Listening(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
