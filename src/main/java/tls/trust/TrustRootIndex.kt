package tls.trust

import java.security.cert.X509Certificate

/**
 * Finds the trusted CA certificate that signed a certificate.
 */
interface TrustRootIndex {
    /**
     * Returns null when no trusted CA in the index signed the certificate.
     */
    fun findTrustRoot(cert: X509Certificate): X509Certificate?
}
