/*
 * Decrypts a whole stream with AES using a fixed key string. decrypt hands its streams to crypt,
 * which reads the entire source into memory, runs a single doFinal over it, writes the result to
 * the target and, on success, closes both streams. Any cipher or I/O failure reaches the caller as
 * one CryptoException that wraps the cause.
 */
package com.zennelin.babynames.assetdb;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

class AesCrypto {

    private static final String CIPHER_ALGORITHM = "AES";
    /**
     * Naming only the algorithm leaves the mode and padding to the provider's default for AES.
     */
    private static final String CIPHER_STRING = CIPHER_ALGORITHM;
    private static final String SECRET_KEY = "REPLACE_WITH_KEY";

    /**
     * Checked wrapper, so callers catch one type instead of the six cipher and I/O exceptions
     * crypt can raise.
     */
    static class CryptoException extends Exception {
        public CryptoException(String message, Throwable throwable) {
           super(message, throwable);
        }
    }

    static void crypt(int encryptMode,
                      String secretKey,
                      InputStream sourceDb,
                      OutputStream targetDb) throws CryptoException {
        try {
            // The key bytes come from the string in the platform default charset; AES accepts only
            // 16, 24 or 32 key bytes, and any other length makes init throw InvalidKeyException.
            SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey.getBytes(), CIPHER_ALGORITHM);

            Cipher cipher = Cipher.getInstance(CIPHER_STRING);
            cipher.init(encryptMode, secretKeySpec);

            final byte[] inputBytes = readAll(sourceDb);

            sourceDb.read(inputBytes);

            final byte[] output = cipher.doFinal(inputBytes);

            targetDb.write(output);

            sourceDb.close();
            targetDb.close();
        } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidKeyException
                | BadPaddingException | IllegalBlockSizeException | IOException exception) {
            throw new CryptoException("Error encrypting/decrypting file", exception);
        }
    }

    static void decrypt(InputStream sourceDb,
                        OutputStream targetDb) throws CryptoException {
        crypt(Cipher.DECRYPT_MODE, SECRET_KEY, sourceDb, targetDb);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads in 16 KiB chunks until read returns -1; a zero-length stream gives an empty array.
        final int bufferSize = 1024 * 16;
        final byte array[] = new byte[bufferSize];

        while(true) {
            int amtRead = in.read(array, 0, array.length);
            if (amtRead == -1) {
                break;
            }

            out.write(array, 0, amtRead);
        }

        out.flush();
        return out.toByteArray();
    }
}
