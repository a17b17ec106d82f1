// Stand-in for Cloud Storage's upload task (not served): only its snapshot type is used.
package com.google.firebase.storage;

public class UploadTask {
    public static class TaskSnapshot {
    }
}
