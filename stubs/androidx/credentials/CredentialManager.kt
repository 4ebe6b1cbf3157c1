// Stand-in for androidx.credentials (Credential Manager) as LoginActivity calls it. The real
// manager asks Google Play services for the device's Google accounts; this host has none, so the
// device's Google account is named by the system property ludocity.google.account (its Google
// account id). With it set, getCredential answers a Google ID-token credential for that account,
// whose token ("google-id-token:<id>") is the form the backend stand-in accepts (AuthApi). With it
// unset or empty, getCredential fails with NoCredentialException (a GetCredentialException, the
// type LoginActivity catches), as on a device with no Google account.
package androidx.credentials

import android.content.Context
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential

interface CredentialManager {
    suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse

    companion object {
        /** The system property naming the device's Google account id. */
        const val GOOGLE_ACCOUNT_PROPERTY = "ludocity.google.account"

        @JvmStatic
        fun create(context: Context): CredentialManager = DeviceAccountCredentialManager
    }
}

private object DeviceAccountCredentialManager : CredentialManager {
    override suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse {
        val account = System.getProperty(CredentialManager.GOOGLE_ACCOUNT_PROPERTY, "")
        if (account.isEmpty()) {
            throw NoCredentialException("No credentials available")
        }
        return GetCredentialResponse(GoogleIdTokenCredential(account, "google-id-token:$account"))
    }
}
