/*
 * Indexes CA certificates by subject name so that, for a given certificate, it can find a CA whose
 * public key verifies that certificate's signature. The constructor groups the certificates by
 * subject in insertion order. findTrustRoot looks up the certificate's issuer name and tries each
 * matching candidate in order. Two indexes are equal when their maps are equal.
 */
package tls.trust

import java.security.cert.X509Certificate
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import javax.security.auth.x500.X500Principal

class IssuerCertIndex(vararg caCerts: X509Certificate) : TrustRootIndex {

    @JvmField
    val certsByIssuer: Map<X500Principal, Set<X509Certificate>>

    init {
        val map = LinkedHashMap<X500Principal, MutableSet<X509Certificate>>()
        for (caCert in caCerts) {
            val key = caCert.subjectX500Principal
            // Certificates that share a subject go into one set, and an equal duplicate is stored
            // once.
            map.getOrPut(key) { LinkedHashSet() }.add(caCert)
        }
        certsByIssuer = map
    }

    override fun findTrustRoot(cert: X509Certificate): X509Certificate? {
        val issuer = cert.issuerX500Principal
        val candidates = certsByIssuer[issuer] ?: return null
        for (candidate in candidates) {
            try {
                // verify throws when the signature does not match, so any exception moves on to
                // the next candidate. The first CA that verifies is returned, and null comes back
                // when no subject matches or no candidate verifies.
                cert.verify(candidate.publicKey)
                return candidate
            } catch (_: Exception) {
                // Try next candidate
            }
        }
        return null
    }

    override fun equals(other: Any?): Boolean = other === this ||
            (other is IssuerCertIndex && other.certsByIssuer == certsByIssuer)

    override fun hashCode(): Int = certsByIssuer.hashCode()
}
