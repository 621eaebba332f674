// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth, not served by Maven
// Central). Anonymous sign-in only, as the app uses it: the first sign-in makes a random uid that
// stays the current user for the rest of the process. No server, no tokens.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import java.util.UUID

val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.instance

class FirebaseAuth private constructor() {

    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    @Synchronized
    fun signInAnonymously(): Task<AuthResult> {
        val user = currentUser ?: FirebaseUser(UUID.randomUUID().toString().replace("-", "")).also { currentUser = it }
        return Tasks.forResult(AuthResult(user))
    }

    companion object {
        internal val instance = FirebaseAuth()
    }
}

class FirebaseUser(val uid: String)

class AuthResult(val user: FirebaseUser?)
