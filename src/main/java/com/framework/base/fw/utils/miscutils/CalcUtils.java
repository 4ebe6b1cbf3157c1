/*
 * Small computations: an MD5 digest rendered as lowercase hex, a bounded random int, and AES-CBC
 * decryption of Base64 text. In the decryption, the seed bytes serve as both the key and the IV,
 * and Base64Utils turns the input text into raw cipher bytes.
 */
package com.framework.base.fw.utils.miscutils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CalcUtils {

    /**
     * Lookup table indexed by a 4-bit value from 0 to 15, giving its hex digit.
     */
    private static final char[] hexCode = "0123456789abcdef".toCharArray();


    // 计算 MD5 摘要，返回小写十六进制字符串
    public static String calcMD5(String str) {
        try {
            // 生成一个MD5加密计算摘要
            MessageDigest md = MessageDigest.getInstance("MD5");
            // 计算md5函数
            md.update(str.getBytes());
            return printHexBinary(md.digest());
        } catch (Exception e) {
            return "";
        }
    }


    public static String printHexBinary(byte[] data) {
        StringBuilder r = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // Shifting a negative byte sign-extends it, so the mask keeps only the high nibble.
            // For example, byte 0xAB (-85) >> 4 is -6, and & 0xF gives 10, which is 'a'; the low
            // nibble 11 gives 'b', producing "ab".
            r.append(hexCode[(b >> 4) & 0xF]);
            r.append(hexCode[(b & 0xF)]);
        }
        return r.toString();
    }

    // 获取一个一定范围内的随机数
    public static int getRandom(int total) {
        Random rand = new Random();
        // Returns a value from 0 to total-1. total must be positive, or nextInt throws
        // IllegalArgumentException, which is not caught here.
        return rand.nextInt(total);
    }

    // AES 解密 Base64 编码的数据, 密钥同时用作 IV
    public static String aesDecrypt(String data, String seed) {
        try {
            // The key is just the seed's UTF-8 bytes. Because the same bytes form the CBC IV, the
            // seed must be exactly 16 bytes; otherwise init throws and null is returned.
            byte[] rawKey = new SecretKeySpec( seed.getBytes(StandardCharsets.UTF_8), "AES").getEncoded();
            byte[] newData = Base64Utils.decode(data.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            IvParameterSpec iv = new IvParameterSpec(seed.getBytes(StandardCharsets.UTF_8));
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] newBytes = cipher.doFinal(newData);
            // With NoPadding the ciphertext length must be a multiple of 16, and any zero fill
            // stays in the plaintext. trim removes those '\0' characters along with leading and
            // trailing whitespace.
            return new String(newBytes, StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
