// Stand-in for the device's certificate-chain verifier: a chain is trusted when every certificate is in its
// validity period and signed by the next one, and the last one is self-signed and held by this machine's key store
// (the HwUniversalKeyStoreProvider stand-in).
package com.huawei.security.conscrypt;

import com.huawei.security.keystore.HwUniversalKeyStoreProvider;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;

public class HwTrustManager {
    public HwTrustManager() {
    }

    public boolean verifyCertificateChain(X509Certificate[] chain) {
        return verify(chain);
    }

    public boolean verifyDeviceCertificateChain(X509Certificate[] chain) {
        return verify(chain);
    }

    private static boolean verify(X509Certificate[] chain) {
        if (chain == null || chain.length == 0) {
            return false;
        }
        try {
            for (int i = 0; i < chain.length; i++) {
                if (chain[i] == null) {
                    return false;
                }
                chain[i].checkValidity();
                X509Certificate issuer = i + 1 < chain.length ? chain[i + 1] : chain[i];
                chain[i].verify(issuer.getPublicKey());
            }
        } catch (GeneralSecurityException e) {
            return false;
        }
        return HwUniversalKeyStoreProvider.holdsCertificate(chain[chain.length - 1]);
    }
}
