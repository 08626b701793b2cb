/*
 * Subclasses pick one name part by index; holder stays null until assigned and shares one codec
 * across the channels.
 */
package webview

/** The host side of an SSL certificate's distinguished name: its CN, D, O and U parts (0 to 3), and the registrar that holds the channel codec. */
abstract class SslCertificateDNameApi {
    var holder: Holder? = null

    abstract fun namePart(dName: Any?, part: Int): String

    /** Holds the codec the channels share. */
    class Holder(val codec: SslCertificateDNameCodec)
}
