// Stand-in for firebase-database's com.google.firebase.database.ValueEventListener (firebase-database
// is not served here): told the value at a path, on the main looper. Only the members the app uses.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
