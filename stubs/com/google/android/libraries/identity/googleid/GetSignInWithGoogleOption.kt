// Stand-in for the Google ID library (com.google.android.libraries.identity.googleid): the
// "Sign in with Google" request option LoginActivity builds. The Credential Manager stand-in answers
// it with the Google account its setting names, or with no credential when none is set.
package com.google.android.libraries.identity.googleid

import androidx.credentials.CredentialOption

class GetSignInWithGoogleOption private constructor() : CredentialOption() {
    class Builder(private val serverClientId: String) {
        fun setNonce(nonce: String?): Builder {
            return this
        }

        fun build(): GetSignInWithGoogleOption {
            require(serverClientId.isNotEmpty()) { "serverClientId should not be empty" }
            return GetSignInWithGoogleOption()
        }
    }
}
