// Stand-in for xUtils 2 (not served by any registry): the HTTP methods that the app names.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        GET, POST, PUT, DELETE
    }
}
