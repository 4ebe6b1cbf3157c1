// Stand-in for androidx.credentials: the request LoginActivity builds (see CredentialManager.kt).
package androidx.credentials

/**
 * This stub's CredentialOption holds nothing, while the library's class carries each option's type
 * and request data.
 */
abstract class CredentialOption

class GetCredentialRequest(val credentialOptions: List<CredentialOption>) {
    init {
        require(credentialOptions.isNotEmpty()) { "credentialOptions should not be empty" }
    }

    /**
     * The library's Builder also offers setters such as setOrigin, which this stub's Builder
     * lacks.
     */
    class Builder {
        private val options = ArrayList<CredentialOption>()

        fun addCredentialOption(credentialOption: CredentialOption): Builder {
            options.add(credentialOption)
            return this
        }

        fun build(): GetCredentialRequest = GetCredentialRequest(options.toList())
    }
}
