/*
 * Generates or restores an AES-256 key with a 16-byte IV and builds AES/CBC/PKCS5 ciphers from
 * them. The sending side calls generateKeys and then writeWrapped. writeWrapped packs both arrays
 * with int length prefixes, passes them with a public key to KeyStoreCertificateHelper.encrypt,
 * and writes the result to the stream. The receiving side calls unwrapKeys with the matching
 * private key to rebuild the same pair. Either generateKeys or unwrapKeys must run before
 * createCipher or writeWrapped, because key and iv stay null until one of them does.
 */
package com.huawei.pengine.android.clone;

import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.UtilException;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AesKeyBundle.
 *
 */
class AesKeyBundle {
    private static final int KEY_SIZE_BITS = 256;
    private static final int IV_SIZE = 16;
    private static final String KEY_ALGORITHM = "AES";
    private static final String CIPHER_TRANSFORMATION = "AES/CBC/PKCS5PADDING";
    /**
     * Two 4-byte int prefixes: one before the key and one before the IV.
     */
    private static final int LENGTH_PREFIX_BYTES = 8;

    private byte[] key;
    private byte[] iv;

    private byte[] packKeys() {
        // With a 32-byte key and a 16-byte IV the buffer is 8 + 32 + 16 = 56 bytes, written
        // big-endian as ByteBuffer does by default; unwrapKeys reads this exact layout back.
        ByteBuffer buf = ByteBuffer.allocate(LENGTH_PREFIX_BYTES + key.length + iv.length);
        buf.putInt(key.length);
        buf.put(key, 0, key.length);
        buf.putInt(iv.length);
        buf.put(iv, 0, iv.length);
        return buf.array();
    }

    /**
     * Writes the key and iv, encrypted with the public key, to the stream.
     *
     * @Param os outpustream
     * @Param pub PublicKey
     * @Throws IOException exception
     */
    void writeWrapped(OutputStream os, PublicKey pub) throws IOException {
        byte[] raw = packKeys();
        byte[] encrypted = KeyStoreCertificateHelper.encrypt(raw, pub);
        os.write(encrypted);
    }

    /**
     * createCipher.
     *
     * @Param mode int
     * @Return Cipher
     */
    Cipher createCipher(int mode) {
        try {
            Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
            // Both sides must hold the same key and IV, since CBC decryption with a different IV
            // garbles the first block.
            cipher.init(mode, new SecretKeySpec(key, KEY_ALGORITHM), new IvParameterSpec(iv));
            return cipher;
        } catch (GeneralSecurityException ex) {
            Logger.getInstance().trace("failed to create cipher");
            // UtilException is thrown here without a throws clause, so it is unchecked and callers
            // are not forced to catch it.
            throw new UtilException("failed to create cipher object", ex);
        }
    }

    /**
     * unwrapKeys.
     *
     * @Param wrapped byte[]
     * @Param pri PrivateKey
     */
    void unwrapKeys(byte[] wrapped, PrivateKey pri) {
        byte[] keys = KeyStoreCertificateHelper.decrypt(wrapped, pri);
        if (keys != null) {
            ByteBuffer buf = ByteBuffer.wrap(keys);
            // If a length prefix asks for more bytes than remain in the buffer, get throws
            // BufferUnderflowException.
            key = new byte[buf.getInt()];
            buf.get(key);
            iv = new byte[buf.getInt()];
            buf.get(iv);
        } else {
            throw new UtilException("failed to decrypt key data");
        }
    }

    /**
     * generateKeys.
     *
     * @Throws GeneralSecurityException GeneralSecurityException
     */
    void generateKeys() throws GeneralSecurityException {
        KeyGenerator gen = KeyGenerator.getInstance(KEY_ALGORITHM);
        gen.init(KEY_SIZE_BITS);
        key = gen.generateKey().getEncoded();

        iv = new byte[IV_SIZE];
        SecureRandom.getInstance("SHA1PRNG").nextBytes(iv);
    }
}
