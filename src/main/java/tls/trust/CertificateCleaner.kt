package tls.trust

import platform.PlatformHolder
import java.security.cert.Certificate
import javax.net.ssl.X509TrustManager

abstract class CertificateCleaner {

    /**
     * Implementations come from the current platform, so how the chain is trimmed or reordered
     * depends on it.
     */
    abstract fun cleanChain(chain: List<Certificate>, hostname: String): List<Certificate>

    companion object {
        // Builds a cleaner bound to this trust manager's roots.
        fun forTrustManager(trustManager: X509TrustManager): CertificateCleaner =
            PlatformHolder.platform.getPlatform().buildCertificateCleaner(trustManager)
    }
}
