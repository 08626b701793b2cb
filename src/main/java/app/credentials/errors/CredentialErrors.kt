/*
 * Three exception types that differ only in the extra field each carries: a type string, an
 * integer code, or none.
 */
package app.credentials.errors

/** androidx.credentials errors: by type name, by code, and "unsupported". */
class TypedCredentialError(val type: String, message: String) : Exception(message)

class CodedCredentialError(message: String, val code: Int) : Exception(message)

class UnsupportedCredentialError(message: String) : Exception(message)
