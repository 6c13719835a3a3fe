/*
 * Encrypts strings with an embedded RSA public key and decrypts server strings with a private key,
 * using RSA/ECB/PKCS1Padding and Base64 for both. encrypt returns the Base64 text of one cipher
 * block. It returns the input unchanged when the public key string is empty, and "ERROR" on any
 * failure. decrypt Base64-decodes its input, decrypts 256-byte blocks in order and joins the
 * plaintexts, also returning "ERROR" on failure. Both key objects are rebuilt from their Base64
 * strings on every call.
 */
package com.quavonex.common.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.EncodeUtils;

import java.io.UnsupportedEncodingException;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtil {
    //软件里面 RSA加解密
    private static final String CHARSET = "utf-8";
    private static final String PUBLIC_KEY="MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAi1HUDVomLJgUArfyQJUp8BGSM/DXFofnlLupSwqsrej/EWJMpoVi1GBCNLvIKeODS3ptrTwqeFNqbS58gDtdiaBkm7WxsPtaFRKqdWMJutMprEL1QH/EDi+UNpYHithehks+/yHafnaw7ypCkqO20DqJCylZ+WQg925TSng7EE6qw0NJXvXdKn9x4iUy24PdnYaTokBqJ56daawwT4+V7gNo5ULUDzNoj8B0bA8A+RLydKEmoHQwmfHKtZbDClSvJvQHah+LwLK4d0JuVba0CYIIG6RI3Xo1uOfzL4HpcH+1AYnR6WSQrF5rMBb/FFWLEM9AF/0m9uBTsAHH7ZrqNwIDAQAB";
    private void key(){
        KeyPairGenerator keyPairGen = null;
        try {
            keyPairGen = KeyPairGenerator.getInstance("RSA");
            keyPairGen.initialize(1024);
            keyPairGen.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }
    //  公钥加密
    public static String encrypt(String Data) {
        String encrypted=null;
        if(TextUtils.isEmpty(PUBLIC_KEY)){
            return Data;
        }
        try {
            Cipher cipher =Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE,getPublicKey());
            // A single doFinal call, so the input bytes must fit one PKCS#1 v1.5 block: the
            // modulus size in bytes minus 11, e.g. 245 bytes for a 2048-bit key. Longer input
            // throws, and the method returns "ERROR".
            byte[] bytes = cipher.doFinal(Data.getBytes());
            try {
                // UTF-8 is a charset every Java platform must support, so this inner catch is not
                // expected to run.
                encrypted = new String(EncodeUtils.base64Encode(bytes),CHARSET);
            } catch (UnsupportedEncodingException e) {
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "ERROR";
        }
        return encrypted;
    }

    private static PublicKey getPublicKey() throws NoSuchAlgorithmException, InvalidKeySpecException {
        // The key string is Base64 of an X.509 SubjectPublicKeyInfo structure, which is the form
        // X509EncodedKeySpec expects.
        X509EncodedKeySpec x509 = new X509EncodedKeySpec(EncodeUtils.base64Decode(PUBLIC_KEY.getBytes()));
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey pubKey = keyFactory.generatePublic(x509);
        return pubKey;
    }

    //  这个密钥用于解密后台返回的一串base64编码以256字节一组加密的字符串
    private static final String decryptKey = "YOUR_RSA_PRIVATE_KEY";

    public static String decrypt(String textEnc) {
        try {
            StringBuilder tempDeData= new StringBuilder();
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, getDecryptKey(decryptKey));
            byte[] bytes = EncodeUtils.base64Decode(textEnc);
            // Example: 512 decoded bytes give blocks at offsets 0 and 256. Each block is decrypted
            // on its own and appended in order.
            for (int i = 0; i < bytes.length; i+=256) {
                byte[] subArray = ArrayUtils.subArray(bytes, i, i + 256);
                byte[] deData = cipher.doFinal(subArray);
                // With no charset given, the bytes are decoded with the platform default, which is
                // UTF-8 on Android.
                String clearText = new String(deData);
                tempDeData.append(clearText);
            }
            return tempDeData.toString();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ccc", "RSAUtil.decrypt: "+e.getMessage());
            return "ERROR";
        }
    }
    private static PrivateKey getDecryptKey(String priKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // The private key string must be Base64 of a PKCS#8 structure. Any other form throws, and
        // decrypt returns "ERROR".
        PKCS8EncodedKeySpec pkcs8 = new PKCS8EncodedKeySpec(EncodeUtils.base64Decode(priKey.getBytes()));
        KeyFactory keyf = KeyFactory.getInstance("RSA");
        PrivateKey prikey = keyf.generatePrivate(pkcs8);
        return prikey;
    }

}
