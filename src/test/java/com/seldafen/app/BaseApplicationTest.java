/*
 * Robolectric tests for BaseApplication that check three things: connectivity broadcasts become
 * NetWorkChangedEvent posts on the default EventBus, onTerminate unregisters the receiver and
 * cancels queued requests, and an answer of a different shape reaches the error listener. Each
 * test first calls TestSupport.startStub and then takes the application instance. The
 * NetworkEvents recorder is registered before each test and unregistered after it, so every test
 * sees only the events it caused.
 */
package com.seldafen.app;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.galberex.center.R;

import com.galberex.center.TestSupport;
import com.google.gson.JsonObject;
import com.health.patient.hospitalized.record.SelectHospitalRecordEvent;
import com.peachvalley.utils.ImageUtils;
import com.seldafen.event.NetWorkChangedEvent;
import com.seldafen.http.HttpRequestUtil;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    /**
     * Shared by setUp, tearDown and the assertions, and filled on the posting thread by EventBus.
     */
    private final NetworkEvents events = new NetworkEvents();
    private BaseApplication application;

    @Before
    public void setUp() throws Exception {
        TestSupport.startStub();
        application = BaseApplication.getInstance();
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void connectivityBroadcastPostsWhetherTheActiveNetworkIsConnected() throws Exception {
        broadcastWithActiveNetwork(NetworkInfo.State.CONNECTED);
        broadcastWithActiveNetwork(NetworkInfo.State.DISCONNECTED);
        broadcastWithActiveNetwork(NetworkInfo.State.CONNECTING);
        broadcastWithActiveNetwork(null);
        // Only CONNECTED maps to true. A connecting network and no active network at all both
        // count as disconnected.
        assertEquals(Arrays.asList(true, false, false, false), events.connected);
    }

    @Test
    public void terminateUnregistersTheReceiverAndCancelsPendingRequests() throws Exception {
        List<Request<?>> queued = new ArrayList<>();
        RequestQueue.RequestEventListener listener = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                queued.add(request);
            }
        };
        // The listener is attached before the GET and the image load are issued, so both requests
        // are recorded as queued, which is why two are expected.
        HttpRequestUtil.getRequestQueue(application).addRequestEventListener(listener);
        List<Object> answers = new ArrayList<>();
        HttpRequestUtil.get("stays", Collections.singletonMap("card_id", TestSupport.MEMBER_CARD_ID),
                SelectHospitalRecordEvent[].class, answers::add, answers::add);
        ImageUtils.setImage(application.getString(R.string.server_url) + "stays", new ImageView(application),
                R.drawable.default_error);
        // Termination happens while the listener is still attached and any request is still
        // pending, so cancellation reaches requests that were already queued.
        application.onTerminate();
        HttpRequestUtil.getRequestQueue(application).removeRequestEventListener(listener);
        // Allows time for any answer that escaped cancellation to reach the listeners; the empty
        // answers list shows that none did.
        Thread.sleep(1000);
        // Sent after termination, so the empty connected list shows the receiver is no longer
        // registered.
        broadcastWithActiveNetwork(NetworkInfo.State.CONNECTED);
        assertEquals(Collections.emptyList(), answers);
        assertEquals(2, queued.size());
        for (Request<?> request : queued) {
            assertTrue(request.isCanceled());
        }
        assertEquals(Collections.emptyList(), events.connected);
        // Robolectric terminates the application again after the test: start it again for that.
        application.onCreate();
    }

    @Test
    public void answerOfAnotherShapeReachesTheErrorListener() throws Exception {
        List<Object> errors = new ArrayList<>();
        // Asks for a JsonObject where the stays answer has another shape, so parsing fails and
        // only the error listener should be called.
        HttpRequestUtil.get("stays", Collections.singletonMap("card_id", TestSupport.MEMBER_CARD_ID),
                JsonObject.class, model -> {}, errors::add);
        TestSupport.waitUntil(() -> !errors.isEmpty());
    }

    private void broadcastWithActiveNetwork(NetworkInfo.State state) {
        ConnectivityManager manager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null state removes the active network. Any other state becomes a Wi-Fi NetworkInfo
        // with fixed detail values.
        shadowOf(manager).setActiveNetworkInfo(state == null ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.IDLE, ConnectivityManager.TYPE_WIFI, 0, true, state));
        application.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the queued broadcast delivery on the main looper, so any event is recorded before
        // this method returns.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Records the network events posted on the EventBus. */
    public static class NetworkEvents {
        final List<Boolean> connected = new ArrayList<>();

        /**
         * EventBus finds this handler through the onEvent method name, not through an annotation.
         */
        public void onEvent(NetWorkChangedEvent event) {
            connected.add(event.isConnected());
        }
    }
}
