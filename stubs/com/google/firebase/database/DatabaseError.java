// Stand-in for the Firebase Realtime Database, which no registry here serves: only what the app calls.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
