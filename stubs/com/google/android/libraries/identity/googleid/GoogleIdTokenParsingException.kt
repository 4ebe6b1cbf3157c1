// Stand-in for the Google ID library (com.google.android.libraries.identity.googleid): raised by
// GoogleIdTokenCredential.createFrom when the Bundle holds no Google ID token.
package com.google.android.libraries.identity.googleid

class GoogleIdTokenParsingException(cause: Throwable?) : Exception(cause)
