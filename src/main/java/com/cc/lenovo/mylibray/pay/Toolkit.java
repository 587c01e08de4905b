package com.cc.lenovo.mylibray.pay;

import java.io.InputStream;
import java.util.Properties;

/**
 * The merchant's Alipay settings (DEFAULT_PARTNER, DEFAULT_SELLER, RSA_PRIVATE, NOTIFY_URL), from
 * config.properties on the class path; "" when one is not set.
 */
class Toolkit {

    static String getConfigProperties(String key) {
        Properties properties = new Properties();
        // The file is read on every call. If it is missing, the stream is null and load throws,
        // which is caught.
        try (InputStream in = Toolkit.class.getResourceAsStream("/config.properties")) {
            properties.load(in);
        } catch (Exception e) {
            // no settings: every value is ""
        }
        // Missing keys read as "".
        return properties.getProperty(key, "");
    }
}
