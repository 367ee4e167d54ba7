// Stand-in for firebase-database's com.google.firebase.database.DataSnapshot (firebase-database is
// not served here): a copy of the value at a path when it was read. getValue() gives the plain
// value (Map<String, Object> for a node, else Boolean, Long, Double or String); getValue(Class)
// maps it to the class (public fields and setters, as the real mapper). Only the members the app
// calls.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public <T> T getValue(Class<T> valueType) {
        return ValueMapping.toClass(value, valueType);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        // Children come in the value map's own iteration order, while the real SDK orders them by
        // key, with integer keys first in number order.
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }
}
