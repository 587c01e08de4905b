/*
 * Instrumentation test case that sets up the plain Android Application class.
 */
package com.cc.lenovo.mylibray.mylibray;

import android.app.Application;
import android.test.ApplicationTestCase;

public class ApplicationTest extends ApplicationTestCase<Application> {
    public ApplicationTest() {
        super(Application.class);
    }
}
