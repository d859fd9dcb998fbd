package stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.tcs.djb.mob.utils.HttpRequestHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.billing.task.ServerRequest;
import app.connection.dialog.ResultCallback;
import app.crypto.HashUtils;

/** The app's two request paths (Volley's ServerRequest, Apache's HttpRequestHelper) reach the stand-in, not the hosts the code names. */
@RunWith(RobolectricTestRunner.class)
public class BackendPathTest {
    private BackendStub backend;

    @Before public void start() { backend = BackendStub.start(); }
    @After public void stop() { backend.stop(); }

    @Test
    public void bothRequestPathsGetAnswersComputedFromTheRequest() throws Exception {
        assertEquals(backend.baseUrl() + "/MSeva/ws/otp/verify?a=1",
                HttpRequestHelper.serviceUrl("https://water-portal.example/MSeva/ws/otp/verify?a=1"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        final String[] reply = new String[1];
        JSONObject details = new JSONObject().put("RegistrationDetails", new JSONObject().put("kno", "2345678901"));
        new ServerRequest(activity).postRequest(activity, details, "https://water-portal.example/MSeva/ws/registration/details",
                new ResultCallback() {
                    @Override public void onPostExecute(String result) { reply[0] = result; }
                });
        for (int i = 0; i < 200 && reply[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertNotNull(reply[0]);
        assertEquals("9812345678", new JSONObject(reply[0]).getJSONObject("RegistrationDetails").getString("mobNo"));

        JSONObject register = new JSONObject().put("RegistrationDetails", new JSONObject().put("kno", "2345678901")
                .put("srcId", "device-1").put("mobNo", "9812345678").put("emailId", "r@example.com").put("statusFlag", "0").toString());
        HttpRequestHelper helper = new HttpRequestHelper(activity, register, "https://water-portal.example/MSeva/ws/registration/register");
        helper.addHeader("content-type", "application/json");
        JSONObject answer = new JSONObject(helper.executePost()).getJSONObject("RegistrationDetails");
        assertEquals("S", answer.getString("status"));
        assertEquals(HashUtils.sha256("2345678901device-1"), answer.getString("id"));
        assertTrue(backend.lastSms("9812345678").matches("Your OTP for mSeva registration is: \\d{6}"));

        helper.setData(new JSONObject().put("RegistrationDetails", new JSONObject().put("kno", "0000000001")));
        assertEquals("F", new JSONObject(helper.executePost()).getJSONObject("RegistrationDetails").getString("status"));
    }
}
