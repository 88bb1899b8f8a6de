/*
 * Exercises three app parts in isolation under Robolectric: the REST client's response logging,
 * the data-binding mapper for the login layout, and the how-to slide screen. The first test serves
 * a file from a temporary folder through WebStandIn and reads back the lines the client logs under
 * the "Response::" tag. The other two inflate or launch the app's views directly and check what
 * the user would see.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.JsonObject;
import com.seltania.hdvideodownloader.DataBinderMapperImpl;
import com.seltania.hdvideodownloader.R;
import com.seltania.hdvideodownloader.activity.HowToInstaActivity;
import com.seltania.hdvideodownloader.mypia.Client_Rest;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import webstandin.WebStandIn;

@RunWith(RobolectricTestRunner.class)
public class InstagramPartsTest {

    @Test
    public void interceptorReserialisesTheJsonAndLogsItInChunks() throws Exception {
        // Five thousand 'x' characters, made by replacing the NUL chars of a blank char array;
        // this is long enough that the logged body has to be split across more than one line.
        String text = new String(new char[5000]).replace('\0', 'x');
        File folder = Files.createTempDirectory("rest").toFile();
        // The file holds spaced, line-broken JSON, while the last assertion expects the compact
        // form, so the test shows that the body is re-serialised rather than logged as received.
        Files.write(new File(folder, "big.json").toPath(), ("{ \"text\" :\n \"" + text + "\" }").getBytes());
        Process web = WebStandIn.start(folder);
        try {
            JsonObject json = Client_Rest.getInstance(null).getService()
                    .callResult("https://www.instagram.com/big.json", "", "test").blockingFirst();
            assertEquals(text, json.get("text").getAsString());
        } finally {
            // Destroyed in finally so the server process does not outlive a failed assertion.
            web.destroy();
        }
        List<String> chunks = ShadowLog.getLogsForTag("Response::").stream().map(log -> log.msg).collect(Collectors.toList());
        // The compact body is 9 + 5000 + 2 = 5011 characters; a first chunk of 4050 leaves 961 for
        // the second, so exactly two log lines are expected and joining them must give the body
        // back.
        assertEquals(2, chunks.size());
        assertEquals(4050, chunks.get(0).length());
        assertEquals("{\"text\":\"" + text + "\"}", String.join("", chunks));
    }

    @Test
    public void dataBinderMapperChecksTheLoginLayoutTag() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View view = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.activity_login, null);
        // A layout id that does not match the inflated view gives null rather than an error.
        assertNull(mapper.getDataBinder(null, view, R.layout.activity_insta));
        LoginBindingImpl binding = (LoginBindingImpl) mapper.getDataBinder(null, view, R.layout.activity_login);
        assertNotNull(binding.webView);
        // Binding the same view a second time is expected to fail with this message, so the first
        // successful bind leaves the root without its layout tag.
        assertEquals("view must have a tag",
                assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, view, R.layout.activity_login)).getMessage());
        // A tag naming a different layout is expected to be rejected with IllegalArgumentException
        // rather than bound.
        view.setTag("layout/activity_main_0");
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, view, R.layout.activity_login));
    }

    @Test
    public void howToInstaShowsTheSlidesAndGoesBack() {
        HowToInstaActivity activity = Robolectric.setupActivity(HowToInstaActivity.class);
        assertEquals(3, activity.sliderView.viewPager.getAdapter().getCount());
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
