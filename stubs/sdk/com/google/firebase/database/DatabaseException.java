// Stand-in for firebase-database's com.google.firebase.database.DatabaseException (firebase-database
// is not served here): thrown when a value cannot be mapped to or from the database's types.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
