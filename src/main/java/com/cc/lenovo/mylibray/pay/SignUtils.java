package com.cc.lenovo.mylibray.pay;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * RSA 签名: the order info signed (SHA1withRSA) with the merchant's PKCS#8 private key (Base64), in
 * Base64; "" when the key can't be read.
 */
class SignUtils {

    static String sign(String content, String privateKey) {
        try {
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))));
            signature.update(content.getBytes("UTF-8"));
            // NO_WRAP keeps the Base64 signature free of line breaks.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, such as an unreadable key, returns "" instead of throwing.
            return "";
        }
    }
}
