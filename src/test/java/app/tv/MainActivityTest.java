/*
 * Checks the method channel's plain replies: deviceInfo answers with Build's brand, manufacturer
 * and model, an unknown method gets not implemented, and a failure inside a call comes back as an
 * error reply.
 */
package app.tv;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void answersDeviceInfoAndRefusesUnknownMethods() {
        TvHost host = new TvHost(TvHost.NOT_TV);
        Map<?, ?> info = (Map<?, ?>) host.call("deviceInfo", null).value;
        assertEquals(Build.BRAND, info.get("brand"));
        assertEquals(Build.MANUFACTURER, info.get("manufacturer"));
        assertEquals(Build.MODEL, info.get("model"));
        assertEquals("not implemented", host.call("rewind", null).toString());
    }

    @Test
    public void reportsAFailureInsideACallAsException() {
        TvHost host = new TvHost(TvHost.NOT_TV);
        // A string where the items list belongs makes the call fail; only the reply's prefix is
        // compared.
        String reply = host.call("publishHome", Map.of("items", "not a list")).toString();
        assertEquals("EXCEPTION: ", reply.substring(0, 11));
    }
}
