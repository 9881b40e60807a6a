// Stand-in for the Firebase Realtime Database, which no registry here serves: only what the app calls.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
