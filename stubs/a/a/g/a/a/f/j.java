// Stand-in for the device TLS kit: makes its trust manager.
package a.a.g.a.a.f;

import android.content.Context;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

public class j {
    private j() {
    }

    public static k a(Context context)
        throws IOException, CertificateException, NoSuchAlgorithmException, KeyStoreException,
        IllegalAccessException {
        return new k();
    }
}
