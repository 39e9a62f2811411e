package com.quavera.application;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quavera.application.http.ApiClient;
import com.quavera.application.login.PswLoginActivity;
import com.quavera.application.stub.ApiStandIn;
import com.qw.soul.permission.InitProvider;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.greenrobot.eventbus.EventBus;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the app's tests: the app runs under Robolectric from its manifest, against the HTTP API
 * stand-in on this machine, which ApiClient's setting points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Public so that tests can seed accounts, companies and versions; a new instance replaces it
     * before each test.
     */
    public ApiStandIn server;

    /**
     * Does the host's part: the system creates the manifest's providers (SoulPermission's
     * InitProvider) with the Application, which Robolectric doesn't. Each test also gets its own
     * event bus, since the screens of earlier tests stay registered on the default one.
     */
    @Before
    public void startServer() throws Exception {
        new InitProvider().attachInfo(RuntimeEnvironment.getApplication(), null);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With the static field set to null, EventBus.getDefault() builds a new bus on its next
        // call.
        bus.set(null, null);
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
        // The ten-second limit uses the wall clock, because background threads run in real time
        // rather than on the paused looper clock.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first runs main-thread posts left by finished background work, so the
            // condition sees their results.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws an AssertionError, so the loop ends here once the deadline has
                // passed.
                fail("condition not met in time");
            }
            try {
                // The short sleep gives background threads time to post their results without
                // spinning.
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
        // The password here must match the one typed below; roleType goes onto the account's only
        // company, 501.
        server.addAccount(mobile, "secret1", "张三", "zhangsan@example.com");
        server.addCompany(mobile, 501, "示例公司", roleType);
        PswLoginActivity activity = Robolectric.buildActivity(PswLoginActivity.class).setup().get();
        activity.inputAccount.setText(mobile);
        activity.inputPsw.setText("secret1");
        activity.loginBtn.performClick();
        // Peeking leaves the intent queued, so the get call below can still take it and return it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
