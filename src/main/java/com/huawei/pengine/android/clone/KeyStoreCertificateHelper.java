/*
 * Keeps one RSA key pair under a fixed alias in a provider-specific keystore and exchanges its
 * certificate chain as JSON. The static initializer registers the provider by reflection.
 * loadPrivateKeyEntry reads the key entry and can create it first. exportCertificateChain
 * serializes the chain; getCertificate and verifyCertificateChain parse that same JSON form.
 * encrypt works with a peer's public key and decrypt with the local private key, and both use
 * matching OAEP parameters. Failures are logged and turned into empty results. The exceptions are
 * parseCertificate and invokeReflective, which throw UtilException.
 */
package com.huawei.pengine.android.clone;

import android.security.keystore.KeyGenParameterSpec;
import android.util.Base64;

import com.huawei.pengine.android.util.EmuiVersion;
import com.huawei.pengine.util2.ClassUtil;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.UtilException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.MGF1ParameterSpec;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Optional;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

import org.json.JSONException;
import org.json.JSONObject;

abstract class KeyStoreCertificateHelper {
    /**
     * Purpose values are bit flags OR-ed together, so requesting both purposes passes 1 | 2 = 3.
     */
    private static final int PURPOSE_ENCRYPT = 1;

    private static final int PURPOSE_DECRYPT = 2;

    private static final String KEY_ALGORITHM = "RSA"; // 非对称加密算法

    private static final String PADDING_OAEP = "OAEPPadding"; // 非对称加密数据填充方式

    private static final String DIGEST_SHA256 = "SHA-256"; // 数据摘要算法

    private static final String RSA_OAEP_TRANSFORMATION = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding";

    /**
     * The single alias used to store and look up the key pair; it is also written into the
     * exported JSON under ALIAS_KEY.
     */
    private static final String KEY_ALIAS = "pengine";

    /**
     * Every generated key gets a certificate with this same serial number.
     */
    private static final BigInteger CERTIFICATE_SERIAL_NUMBER = BigInteger.valueOf(1337L);

    private static final String ATTESTATION_CHALLENGE = "hello world";

    private static final String PROVIDER_NAME = "HwUniversalKeyStoreProvider";

    private static final String CERTS_KEY = "certs";

    private static final String ALIAS_KEY = "alias";

    /**
     * Added to the current time to set the certificate's not-after date.
     */
    private static final int VALIDITY_YEARS = 3;

    private static final int INVALID_INDEX = -1;

    private static final String KEYSTORE_TYPE = "HwKeyStore";

    static {
        // Runs once when the class is initialized. A failed install is only traced, so the class
        // still loads. Later calls that name PROVIDER_NAME depend on the provider being
        // registered.
        try {
            invokeReflective("com.huawei.security.keystore.HwUniversalKeyStoreProvider", "install", null, null);
        } catch (UtilException e) {
            Logger.getInstance().trace("Install Huks failed");
        }
    }

    /**
     * Needs the local private key, as returned by getPrivateKey. An RSA cipher buffers input in
     * update and produces the whole output in doFinal, so the return value of update can be
     * ignored.
     */
    static byte[] decrypt(byte[] encryptBytes, PrivateKey privateKey) {
        try {
            Cipher cipher = Cipher.getInstance(RSA_OAEP_TRANSFORMATION, PROVIDER_NAME);
            // SHA-256 is the main OAEP digest and SHA-1 is the MGF1 digest. This explicit spec
            // replaces the defaults implied by the transformation name, and it must match the one
            // in encrypt or decryption fails with BadPaddingException.
            OAEPParameterSpec oaepParameterSpec = new OAEPParameterSpec(
                DIGEST_SHA256, "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT);
            cipher.init(Cipher.PRIVATE_KEY, privateKey, oaepParameterSpec);
            cipher.update(encryptBytes);

            return cipher.doFinal();
        } catch (NoSuchAlgorithmException e) {
            Logger.getInstance().trace("decrypt failed NoSuchAlgorithmException");
        } catch (NoSuchPaddingException e) {
            Logger.getInstance().trace("decrypt failed NoSuchPaddingException");
        } catch (InvalidKeyException e) {
            Logger.getInstance().trace("decrypt failed InvalidKeyException");
        } catch (BadPaddingException e) {
            Logger.getInstance().trace("decrypt failed BadPaddingException");
        } catch (IllegalBlockSizeException e) {
            Logger.getInstance().trace("decrypt failed IllegalBlockSizeException");
        } catch (InvalidAlgorithmParameterException e) {
            Logger.getInstance().trace("decrypt failed InvalidAlgorithmParameterException");
        } catch (NoSuchProviderException e) {
            Logger.getInstance().trace("decrypt failed NoSuchProviderException");
        }

        // Every failure ends here, so callers must treat a zero-length array as failure.
        return new byte[0];
    }

    static byte[] encrypt(byte[] decryptByte, PublicKey publicKey) {
        try {
            // No provider is named, so any installed provider that supports the transformation is
            // used; decrypt, by contrast, names PROVIDER_NAME.
            Cipher cipher = Cipher.getInstance(RSA_OAEP_TRANSFORMATION);
            OAEPParameterSpec oaepParameterSpec = new OAEPParameterSpec(
                DIGEST_SHA256, "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT);
            cipher.init(Cipher.PUBLIC_KEY, publicKey, oaepParameterSpec);
            cipher.update(decryptByte);

            return cipher.doFinal();
        } catch (NoSuchAlgorithmException e) {
            Logger.getInstance().trace("encrypt failed NoSuchAlgorithmException");
        } catch (NoSuchPaddingException e) {
            Logger.getInstance().trace("encrypt failed NoSuchPaddingException");
        } catch (InvalidKeyException e) {
            Logger.getInstance().trace("encrypt failed InvalidKeyException");
        } catch (BadPaddingException e) {
            Logger.getInstance().trace("encrypt failed BadPaddingException");
        } catch (IllegalBlockSizeException e) {
            Logger.getInstance().trace("encrypt failed IllegalBlockSizeException");
        } catch (InvalidAlgorithmParameterException e) {
            Logger.getInstance().trace("encrypt failed InvalidAlgorithmParameterException");
        }

        // As in decrypt, an empty array signals that encryption failed.
        return new byte[0];
    }

    /**
     * Uses RSA with both purposes, SHA-256 digests and OAEP padding. These match the cipher
     * settings used by encrypt and decrypt.
     */
    private static Optional<KeyPair> generateDefaultKeyPair(String alias) {
        return generateKeyPair(alias, KEY_ALGORITHM, PURPOSE_ENCRYPT | PURPOSE_DECRYPT, DIGEST_SHA256, PADDING_OAEP);
    }

    private static Optional<KeyPair> generateKeyPair(String alias, String algorithm, int purposes,
        String digest, String padding) {
        try {
            // loadPrivateKeyEntry relies on generation storing the pair in the keystore under the
            // alias, because it reads the entry back afterwards.
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(algorithm, PROVIDER_NAME);
            // The certificate is valid from one month before now until VALIDITY_YEARS after now.
            // Backdating the start tolerates small clock differences between devices.
            Calendar start = new GregorianCalendar();
            start.add(Calendar.MONTH, -1);
            Calendar end = new GregorianCalendar();
            end.add(Calendar.YEAR, VALIDITY_YEARS);
            // The attestation challenge is a fixed ASCII string. Turning off user authentication
            // lets the key be used without unlocking the device.
            KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder(
                alias, purposes)
                .setDigests(digest)
                .setEncryptionPaddings(padding)
                .setCertificateSerialNumber(CERTIFICATE_SERIAL_NUMBER)
                .setCertificateNotBefore(start.getTime())
                .setCertificateNotAfter(end.getTime())
                .setAttestationChallenge(ATTESTATION_CHALLENGE.getBytes(StandardCharsets.US_ASCII))
                .setUserAuthenticationRequired(false)
                .build();
            keyPairGenerator.initialize(keyGenParameterSpec);

            // All three caught exceptions lead to an empty Optional below instead of propagating.
            return Optional.ofNullable(keyPairGenerator.generateKeyPair());
        } catch (InvalidAlgorithmParameterException e) {
            Logger.getInstance().trace("generateKeyPair failed InvalidAlgorithmParameterException!!");
        } catch (NoSuchAlgorithmException e) {
            Logger.getInstance().trace("generateKeyPair failed NoSuchAlgorithmException!!");
        } catch (NoSuchProviderException e) {
            Logger.getInstance().trace("generateKeyPair failed NoSuchProviderException!!");
        }

        return Optional.empty();
    }

    /**
     * Returns null when the factory yields a certificate that is not X.509. Parse and stream
     * errors become a UtilException. getCertificate does not catch that exception, while
     * verifyCertificateChain does.
     */
    private static X509Certificate parseCertificate(byte[] certBytes) {
        try (InputStream input = new ByteArrayInputStream(certBytes)) {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            return ClassUtil.castOptional(factory.generateCertificate(input), X509Certificate.class).orElse(null);
        } catch (IOException | CertificateException e) {
            Logger.getInstance().debug("failed to generate certificate");
            throw new UtilException("failed to recover certificate from data", e);
        }
    }

    static Optional<Certificate> getCertificate(String certString) {
        // "{}" is exactly what exportCertificateChain produces when there is no chain, so it is
        // treated the same as null.
        if (certString == null || "{}".equals(certString.trim())) {
            return Optional.empty();
        }

        try {
            JSONObject jsonObject = new JSONObject(certString);
            // get throws JSONException when the key is missing, and that ends in an empty result.
            // The count must be an Integer, or it is treated as missing.
            Integer certs = ClassUtil.castOptional(jsonObject.get(CERTS_KEY), Integer.class).orElse(null);
            if (certs == null) {
                Logger.getInstance().trace("the value of certs is null");
                return Optional.empty();
            }

            if (certs > 0) {
                // Only the first certificate, stored under "0", is read; any further entries are
                // ignored.
                String certText = ClassUtil.castOptional(jsonObject.get("0"), String.class).orElse(null);
                if (certText == null) {
                    Logger.getInstance().trace("the value of 0 is null");
                    return Optional.empty();
                }

                // Base64.DEFAULT matches the flag used by exportCertificateChain when encoding.
                return Optional.ofNullable(parseCertificate(Base64.decode(certText, Base64.DEFAULT)));
            }
        } catch (JSONException e) {
            Logger.getInstance().trace("getCertificate JSONException failed!!");
        }

        return Optional.empty();
    }

    private static Certificate[] getCertificateChain() {
        // Passing true creates the key pair when none exists yet, so the first export also
        // provisions the key.
        KeyStore.PrivateKeyEntry entry = loadPrivateKeyEntry(true).orElse(null);
        if (entry == null) {
            return new Certificate[0];
        }

        return entry.getCertificateChain();
    }

    /**
     * Example: a chain of two certificates gives {"alias":..,"certs":2,"0":<base64>,"1":<base64>},
     * and a missing entry gives "{}". A certificate that fails to encode is skipped but still
     * counted in "certs". Readers then hit a missing index and return empty.
     */
    static String exportCertificateChain() {
        JSONObject jsonObject = new JSONObject();
        Certificate[] certificates = getCertificateChain();
        if (certificates.length > 0) {
            try {
                jsonObject.put(ALIAS_KEY, KEY_ALIAS);
                jsonObject.put(CERTS_KEY, certificates.length);
            } catch (JSONException e) {
                Logger.getInstance().trace("generate json failed!!");
            }

            for (int i = 0; i < certificates.length; i++) {
                try {
                    jsonObject.put(i + "", Base64.encodeToString(certificates[i].getEncoded(), Base64.DEFAULT));
                } catch (JSONException e) {
                    Logger.getInstance().trace("generate json failed!!");
                } catch (CertificateEncodingException e) {
                    Logger.getInstance().trace("failed CertificateEncodingException!!");
                }
            }
        }

        return jsonObject.toString();
    }

    private static Optional<KeyStore.PrivateKeyEntry> loadPrivateKeyEntry(boolean isGenerateKeyPair) {
        try {
            KeyStore keyStore = KeyStore.getInstance(KEYSTORE_TYPE);
            // Loading with null initializes a keystore that is backed by the provider rather than
            // by a file.
            keyStore.load(null);
            KeyStore.Entry entry = keyStore.getEntry(KEY_ALIAS, null);
            // The lookup-only path, used by getPrivateKey, stops here when no key exists.
            if (entry == null && !isGenerateKeyPair) {
                Logger.getInstance().warn("entry not exists");
                return Optional.empty();
            }

            if (entry == null) {
                Logger.getInstance().info("getCertificateChain generateKeyPair!!");
                KeyPair keyPair = generateDefaultKeyPair(KEY_ALIAS).orElse(null);
                if (keyPair == null) {
                    Logger.getInstance().warn("can not generate key pair");
                    return Optional.empty();
                }

                // The generated KeyPair has no certificate chain of its own, so the stored entry
                // is fetched again to get a PrivateKeyEntry.
                entry = keyStore.getEntry(KEY_ALIAS, null);
                if (entry == null) {
                    Logger.getInstance().warn("entry not exists");
                    return Optional.empty();
                }
            }

            // Entries of any other kind, such as a secret key or certificate-only entry, yield
            // empty.
            if (!(entry instanceof KeyStore.PrivateKeyEntry)) {
                Logger.getInstance().warn("Not an instance of a PrivateKeyEntry");
                return Optional.empty();
            }

            return Optional.ofNullable((KeyStore.PrivateKeyEntry) entry);
        } catch (NoSuchAlgorithmException e) {
            Logger.getInstance().trace("getCertificateChain failed NoSuchAlgorithmException!!");
        } catch (IOException e) {
            Logger.getInstance().trace("getCertificateChain failed IOException!!");
        } catch (KeyStoreException e) {
            Logger.getInstance().trace("getCertificateChain failed KeyStoreException!!");
        } catch (UnrecoverableEntryException e) {
            Logger.getInstance().trace("getCertificateChain failed UnrecoverableEntryException!!");
        } catch (CertificateException e) {
            Logger.getInstance().trace("getCertificateChain failed CertificateException!!");
        } catch (RuntimeException e) {
            // Runtime failures from the provider are also turned into an empty result instead of
            // propagating.
            Logger.getInstance().trace("getCertificateChain failed RuntimeException!!");
        }

        Logger.getInstance().debug("getCertificateChain succ!!");
        return Optional.empty();
    }

    /**
     * Never generates a key, so it returns empty until exportCertificateChain or another caller of
     * loadPrivateKeyEntry(true) has created one.
     */
    static Optional<PrivateKey> getPrivateKey() {
        KeyStore.PrivateKeyEntry entry = loadPrivateKeyEntry(false).orElse(null);
        if (entry == null) {
            return Optional.empty();
        }

        return Optional.ofNullable(entry.getPrivateKey());
    }

    /**
     * Each call creates a fresh instance through the class's public no-argument constructor and
     * then invokes the method on it. When both arrays are null, getMethod and invoke treat the
     * call as having no parameters. Every reflective failure is wrapped in UtilException.
     */
    private static Object invokeReflective(
        String className, String methodName, Class[] methodParameterTypes, Object[] args) {
        try {
            Class thatObj = Class.forName(className);
            Constructor thatCtor = thatObj.getConstructor();
            Method thatMethod = thatObj.getMethod(methodName, methodParameterTypes);
            return thatMethod.invoke(thatCtor.newInstance(), args);
        } catch (ClassNotFoundException e) {
            Logger.getInstance().trace("invoke Huks ClassNotFoundException failed!!");
            throw new UtilException("Class not found in Huks", e);
        } catch (NoSuchMethodException e) {
            Logger.getInstance().trace("invoke Huks NoSuchMethodException failed!!");
            throw new UtilException("Method not found in Huks", e);
        } catch (IllegalAccessException e) {
            Logger.getInstance().trace("invoke Huks IllegalAccessException failed!!");
            throw new UtilException("Cant access the method", e);
        } catch (InvocationTargetException e) {
            Logger.getInstance().trace("invoke Huks InvocationTargetException failed!!");
            throw new UtilException("Invocation target exception", e);
        } catch (InstantiationException e) {
            Logger.getInstance().trace("invoke Huks InstantiationException failed!!");
            throw new UtilException("Cant instanced the invoker", e);
        }
    }

    /**
     * Parses every certificate listed in the chain JSON and verifies the whole array through a
     * reflective trust-manager call. On success it returns the certificate at index 0. Malformed
     * JSON, a missing index, a parse or reflection failure, a non-Boolean result or false all give
     * an empty result.
     */
    static Optional<Certificate> verifyCertificateChain(String chainToken) {
        if (chainToken == null || "{}".equals(chainToken.trim())) {
            Logger.getInstance().trace("verifyCertificate chain is null!!");
            return Optional.empty();
        }

        X509Certificate certificate = null;
        try {
            JSONObject jsonObject = new JSONObject(chainToken);
            Integer certs = ClassUtil.castOptional(jsonObject.get(CERTS_KEY), Integer.class).orElse(null);
            if (certs == null) {
                Logger.getInstance().trace("the value of certs is null");
                return Optional.empty();
            }

            if (certs <= 0) {
                Logger.getInstance().trace("the value of certs is invalid");
                return Optional.empty();
            }

            // The array size comes from "certs"; for example, certs = 3 reads keys "0", "1" and
            // "2" in that order.
            X509Certificate[] x509Certificates = new X509Certificate[certs];
            for (int i = 0; i < x509Certificates.length; i++) {
                String certText = ClassUtil.castOptional(jsonObject.get(i + ""), String.class).orElse(null);
                if (certText == null) {
                    Logger.getInstance().trace("the value of index is null");
                    return Optional.empty();
                }

                x509Certificates[i] = parseCertificate(Base64.decode(certText, Base64.DEFAULT));
            }

            String functionName;
            // The method name depends on EmuiVersion. Both variants take a single
            // X509Certificate[] argument.
            if (EmuiVersion.isEmui17To20()) {
                functionName = "verifyCertificateChain";
            } else {
                functionName = "verifyDeviceCertificateChain";
            }

            // Wrapping the array in an Object[] passes it as one argument instead of spreading its
            // elements as separate arguments.
            Object result = invokeReflective("com.huawei.security.conscrypt.HwTrustManager", functionName,
                new Class[]{x509Certificates.getClass()}, new Object[] {x509Certificates});
            if (result == null || !(result instanceof Boolean)) {
                return Optional.empty();
            }

            if (!(boolean) result) {
                Logger.getInstance().trace("verifyCertificate failed!!");
                return Optional.empty();
            }

            // Index 0 holds the certificate exportCertificateChain wrote first, which is the first
            // entry of the key entry's chain.
            certificate = x509Certificates[0];
        } catch (JSONException e) {
            Logger.getInstance().trace("verifyCertificate JSONException failed!!");
        } catch (UtilException e) {
            Logger.getInstance().trace("verifyCertificate UpGeneralException failed!!");
        }

        return Optional.ofNullable(certificate);
    }
}
