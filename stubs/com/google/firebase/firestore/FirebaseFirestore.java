// Stand-in for Firebase Cloud Firestore (not served): a document store that keeps each document
// as a JSON file under the app's files folder, firestore/<collection>/<document>.json.
package com.google.firebase.firestore;

import android.app.ActivityThread;

import java.io.File;

public class FirebaseFirestore {
    public static FirebaseFirestore getInstance() {
        return new FirebaseFirestore();
    }

    public CollectionReference collection(String collectionPath) {
        File root = new File(ActivityThread.currentApplication().getFilesDir(), "firestore");
        return new CollectionReference(new File(root, collectionPath));
    }
}
