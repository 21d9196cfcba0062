// Plain stand-in for Firebase's instance-id registrar; the served firebase-iid keeps its nested
// adapter package-private. The adapter holds the instance id it is made for.
package com.google.firebase.iid;

public final class Registrar {
    public static class a {
        public final FirebaseInstanceId instanceId;

        public a(FirebaseInstanceId instanceId) {
            this.instanceId = instanceId;
        }
    }
}
