// Stand-in for firebase-database's com.google.firebase.database.DatabaseError (firebase-database
// is not served here). The in-process stand-in database never cancels a listener, so none is made.
package com.google.firebase.database;

public final class DatabaseError {
    private DatabaseError() {
    }
}
