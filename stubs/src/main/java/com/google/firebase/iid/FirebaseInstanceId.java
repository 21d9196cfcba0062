// Plain stand-in for Firebase's instance id (the served firebase-iid has no public adapter that
// FirebaseRegistrarFactory could make; see Registrar): a type only.
package com.google.firebase.iid;

public class FirebaseInstanceId {
}
