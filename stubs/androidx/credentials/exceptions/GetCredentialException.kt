// Stand-in for androidx.credentials.exceptions: the failure the Credential Manager stand-in
// raises when no Google account is set on this host, caught by LoginActivity.
package androidx.credentials.exceptions

abstract class GetCredentialException(
    val errorMessage: CharSequence? = null
) : Exception(errorMessage?.toString())

class NoCredentialException(errorMessage: CharSequence? = null) :
    GetCredentialException(errorMessage)
