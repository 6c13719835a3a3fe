/*
 * Decrypts Base64 text with Triple DES in CBC mode with PKCS5 padding, building the key once when
 * the class loads.
 */
package com.quavonex.player;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class Util {
    private static final String encoding = "utf-8";
    private static final String secretKey = "PLACEHOLDER_DESEDE_SECRET_KEY";
    //初始化向量
    private static final String iv = "20220802";
    //定义 加密算法, 可用 DES,DESede,Blowfish
    private static final String ALGORITHM = "DESede";
    //加密的算法组成,通常你选择的加密算法还需要PADDING(数据填充方式),这里采用PKCS5_PADDING
    private static final String PARAM = "DESede/CBC/PKCS5Padding";

    /**
     * Built in the static block. DESedeKeySpec needs at least 24 key bytes, and any failure there
     * throws and stops the class from loading.
     */
    private static final Key key;

    static {
        try {
            //生成密钥
            final DESedeKeySpec dks = new DESedeKeySpec(secretKey.getBytes());
            final SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM);
            //得到密钥对象
            key = keyFactory.generateSecret(dks);
        } catch (Exception e) {
            throw new RuntimeException("生成密钥种子失败", e);
        }
    }

    /**
     * Uses a new Cipher for each call with the fixed 8-byte IV; key and IV bytes come from the
     * platform default charset. Any error, such as bad Base64 or wrong padding, is printed and an
     * empty string returned, so callers cannot tell a failure from empty plaintext.
     */
    public static String decrypt(String content) {
        try {
            final Cipher cipher = Cipher.getInstance(PARAM);
            //将加密向量加入
            final IvParameterSpec iv = new IvParameterSpec(Util.iv.getBytes());
            //初始化密码器,ENCRYPT_MODE或者DECRYPT_MODE,密钥，初始化向量
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            //解密处理,返回字节数组
            final byte[] info = Base64.decode(content, Base64.NO_WRAP);
            final byte[] data = cipher.doFinal(info);
            return new String(data, encoding);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
