// Stand-in for the Google ID library (com.google.android.libraries.identity.googleid): the
// "Sign in with Google" request option LoginActivity builds. The Credential Manager stand-in answers
// it with the Google account its setting names, or with no credential when none is set.
package com.google.android.libraries.identity.googleid

import android.os.Bundle
import androidx.credentials.CredentialOption

class GetSignInWithGoogleOption private constructor(
    val serverClientId: String,
    val nonce: String?,
    val hostedDomainFilter: String?
) : CredentialOption(TYPE_SIGN_IN_WITH_GOOGLE, Bundle().apply {
    putString("serverClientId", serverClientId)
    putString("nonce", nonce)
    putString("hostedDomainFilter", hostedDomainFilter)
}) {
    class Builder(private val serverClientId: String) {
        private var nonce: String? = null
        private var hostedDomainFilter: String? = null

        fun setNonce(nonce: String?): Builder {
            this.nonce = nonce
            return this
        }

        fun setHostedDomainFilter(hostedDomainFilter: String?): Builder {
            this.hostedDomainFilter = hostedDomainFilter
            return this
        }

        fun build(): GetSignInWithGoogleOption {
            require(serverClientId.isNotEmpty()) { "serverClientId should not be empty" }
            return GetSignInWithGoogleOption(serverClientId, nonce, hostedDomainFilter)
        }
    }

    companion object {
        const val TYPE_SIGN_IN_WITH_GOOGLE =
            "com.google.android.libraries.identity.googleid.TYPE_SIGN_IN_WITH_GOOGLE_CREDENTIAL"
    }
}
