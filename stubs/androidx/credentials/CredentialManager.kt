// Stand-in for androidx.credentials (Credential Manager) as LoginActivity calls it. The real
// manager asks Google Play services for the device's Google accounts; this host has no Play
// services and no Google account, so getCredential always fails with NoCredentialException (a
// GetCredentialException, the type LoginActivity catches) and never returns a credential.
package androidx.credentials

import android.content.Context
import androidx.credentials.exceptions.NoCredentialException

interface CredentialManager {
    suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse

    companion object {
        @JvmStatic
        fun create(context: Context): CredentialManager = NoAccountCredentialManager
    }
}

private object NoAccountCredentialManager : CredentialManager {
    override suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse {
        throw NoCredentialException("No credentials available: this host has no Google account (Credential Manager stand-in)")
    }
}
