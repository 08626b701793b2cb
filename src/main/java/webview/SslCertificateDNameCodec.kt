package webview

import io.flutter.plugin.common.StandardMessageCodec

/** The codec of the SSL certificate name channels. */
class SslCertificateDNameCodec(val kind: Int) : StandardMessageCodec()
