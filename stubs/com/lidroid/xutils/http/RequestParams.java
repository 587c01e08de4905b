// Stand-in for xUtils 2 (not served by any registry): query and form parameters, or a whole body entity.
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {

    public final Map<String, String> queryParams = new LinkedHashMap<>();
    public final Map<String, String> bodyParams = new LinkedHashMap<>();
    public String contentType;
    public HttpEntity bodyEntity;

    public void addQueryStringParameter(String name, String value) {
        queryParams.put(name, value);
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.put(name, value);
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }
}
