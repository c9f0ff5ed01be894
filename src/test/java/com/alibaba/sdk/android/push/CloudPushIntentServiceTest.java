/*
 * Builds the service with Robolectric, passes onMessage an intent with an id and a JSON body, and
 * reads the broadcasts the shadow application recorded. There must be exactly one, with the
 * RECEIVE action, the app's own package as target and the body copied unchanged.
 */
package com.alibaba.sdk.android.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A message the push channel delivers to the declared service goes on as a broadcast inside the
 * app, with the message's fields.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudPushIntentServiceTest {

    @Test
    public void deliveredMessageIsBroadcastInsideTheApp() {
        Application app = RuntimeEnvironment.application;
        CloudPushIntentService service = Robolectric.buildService(CloudPushIntentService.class).create().get();

        service.onMessage(app, new Intent().putExtra("id", "m1").putExtra("body", "{\"title\":\"Hi\"}"));

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());
        assertEquals("com.alibaba.sdk.android.push.RECEIVE", sent.get(0).getAction());
        // A broadcast with a package set reaches only receivers in that package.
        assertEquals(app.getPackageName(), sent.get(0).getPackage());
        assertEquals("{\"title\":\"Hi\"}", sent.get(0).getStringExtra("body"));
    }
}
