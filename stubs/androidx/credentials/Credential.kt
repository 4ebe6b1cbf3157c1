// Stand-in for androidx.credentials: the credential types LoginActivity reads (see CredentialManager.kt).
package androidx.credentials

import android.os.Bundle

abstract class Credential(val type: String, val data: Bundle)

open class CustomCredential(type: String, data: Bundle) : Credential(type, data)

class GetCredentialResponse(val credential: Credential)
