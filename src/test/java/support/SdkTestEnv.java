package support;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Assert;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** Shared test set-up: the stand-in server, fresh SDK singletons, and waiting on the main looper. */
public final class SdkTestEnv {

    public static StandInServer server;

    public static void startServer() throws Exception {
        // The path is resolved against the working directory, so tests must run from the module
        // root.
        server = StandInServer.start(new File("src/main/assets"));
    }

    public static void stopServer() {
        server.stop();
    }

    /** Robolectric keeps static state between tests: the SDK's singletons start over. */
    public static void reset() throws Exception {
        // Each entry names a private static field and the value it goes back to. A renamed field
        // makes getDeclaredField throw NoSuchFieldException, and the test fails in setUp.
        clear("com.kj.usdk.USdk", "instance", null);
        clear("com.kj.usdk.USdkActivityProxy", "instance", null);
        clear("com.kj.usdk.ysdk.v1_4_5.YSdkNSdk", "isLogined", false);
        clear("com.sysaria.sdk.external.SZSDK", "instance", null);
        clear("com.sysaria.sdk.core.SdkInitializer", "plugin", null);
        clear("com.sysaria.sdk.core.SdkInitializer", "initialized", false);
        clear("com.tencent.ysdk.api.YSDKApi", "paid", false);
        com.tencent.ysdk.api.YSDKApi.logout();
    }

    public static void set(String className, String field, Object value) throws Exception {
        clear(className, field, value);
    }

    private static void clear(String className, String field, Object value) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        // A null target works only for static fields. A boolean field takes the boxed Boolean
        // passed in and unboxes it.
        f.set(null, value);
    }

    public static void grantPhoneState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // The looper is idled and the condition checked before the deadline test, so a condition
        // already true returns without sleeping. One last check still runs after ten seconds have
        // passed.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                Assert.fail("timed out waiting for " + what);
            }
            // The 20 ms sleep gives the server and other threads time to answer between looper
            // runs.
            Thread.sleep(20);
        }
    }
}
