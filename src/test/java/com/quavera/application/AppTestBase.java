package com.quavera.application;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quavera.application.http.ApiClient;
import com.quavera.application.login.PswLoginActivity;
import com.quavera.application.stub.ApiStandIn;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the job tests: the app runs under Robolectric from its manifest, against the HTTP API
 * stand-in on this machine, which ApiClient's setting points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    public ApiStandIn server;

    @Before
    public void startServer() throws IOException {
        server = new ApiStandIn();
        server.start();
        System.setProperty(ApiClient.URL_SETTING, server.url());
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
        System.clearProperty(ApiClient.URL_SETTING);
    }

    /**
     * Runs the main looper until the condition holds, while the app's requests and timers run on
     * their own threads.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Logs in as a user does on the password screen, with an account that belongs to one company,
     * and returns the intent that opens the main screen.
     */
    public Intent login(String mobile, int roleType) {
        server.addAccount(mobile, "secret1", "张三", "zhangsan@example.com");
        server.addCompany(mobile, 501, "示例公司", roleType);
        PswLoginActivity activity = Robolectric.buildActivity(PswLoginActivity.class).setup().get();
        activity.inputAccount.setText(mobile);
        activity.inputPsw.setText("secret1");
        activity.loginBtn.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
