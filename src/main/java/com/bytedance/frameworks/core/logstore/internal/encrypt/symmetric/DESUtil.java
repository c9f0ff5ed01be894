/*
 * Encrypts or decrypts a string with DES, and DESType picks the direction. Encryption turns UTF-8
 * text into hex through HexCodec, and decryption turns hex back into text. Checked crypto and
 * encoding failures are caught and reported as a null result.
 */
package com.bytedance.frameworks.core.logstore.internal.encrypt.symmetric;

import com.bytedance.frameworks.core.logstore.internal.encrypt.base.HexCodec;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Desc :  des加密解密
 */

public class DESUtil {
    /**
     * des加解密
     *
     * @param cipherData       需要加解密的字符
     * @param key              key
     * @param desAlgorithmType 加密/解密
     * @return 加解密结果，失败时为 null
     */
    public static String des(String cipherData, String key, DESType desAlgorithmType) {
        String data = null;
        try {
            SecureRandom random = new SecureRandom();
            // DESKeySpec uses the first 8 bytes of the key. A shorter key throws
            // InvalidKeyException, which is caught below, so the call returns null.
            DESKeySpec desKey = new DESKeySpec(key.getBytes());
            //创建一个密匙工厂，然后用它把DESKeySpec转换成
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(desKey);
            //Cipher对象实际完成加密操作
            Cipher cipher = Cipher.getInstance("DES");
            //用密匙初始化Cipher对象
            cipher.init(desAlgorithmType.getValue(), securekey, random);
            //现在，获取数据并加密
            if (desAlgorithmType.getValue() == Cipher.ENCRYPT_MODE) {
                // Plain "DES" pads with PKCS5 in the standard providers, so 1 to 7 input bytes
                // give 8 cipher bytes and 8 input bytes give 16.
                data = HexCodec.parseByte2HexStr(cipher.doFinal(cipherData.getBytes("utf-8")));   //正式开始加密
            } else {
                byte[] hexBytes = HexCodec.parseHexStr2Byte(cipherData);
                // A wrong key or damaged input makes doFinal throw BadPaddingException or
                // IllegalBlockSizeException, and the method then returns null.
                data = new String(cipher.doFinal(hexBytes));    //正式开始解密
            }
        } catch (NoSuchAlgorithmException | BadPaddingException | IllegalBlockSizeException | UnsupportedEncodingException
                | InvalidKeyException | NoSuchPaddingException | InvalidKeySpecException e) {
            // 失败时返回 null
        }
        return data;
    }

    public enum DESType {
        /**
         * 加密
         **/
        ENCRYPY(Cipher.ENCRYPT_MODE),
        /**
         * 解密
         **/
        DECRYPY(Cipher.DECRYPT_MODE);
        /**
         * Holds the Cipher mode constant that des passes to cipher.init and compares against
         * ENCRYPT_MODE.
         */
        private int value = 0;

        DESType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }
}
