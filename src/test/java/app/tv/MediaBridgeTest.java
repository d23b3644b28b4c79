/*
 * Exercises the media bridge classes one at a time, mostly through MainChannelHandler, which is
 * built with a mode number and a prepared object. Each test calls one method and reads back a
 * value, a field or the calls a listener recorded. Covered are decoder scoring, exception text,
 * log session extras, metrics builders, event dispatch, time conversion, display refresh, key
 * replies and view matching.
 */
package app.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.media.metrics.LogSessionId;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.media.bridge.DecoderInfoFilter;
import app.media.bridge.DecoderInitException;
import app.media.bridge.LogSessionExtras;
import app.media.bridge.MainChannelHandler;
import app.media.bridge.PlaybackMetricsBuilders;
import app.media.bridge.TimeRange;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaBridgeTest {
    /**
     * The value that the unset time fields and the refresh fields are expected to hold.
     */
    private static final long UNSET = -9223372036854775807L;

    /**
     * Scores an audio decoder with the given name under DecoderInfoFilter's mode; the results
     * below are 1, 0 or -1.
     */
    private static int score(int mode, String decoder) {
        return new DecoderInfoFilter(mode).a(new B0.s_2(decoder, "audio/mp4a-latm", 2));
    }

    @Test
    public void scoresDecodersByNameAndByFormat() {
        // Mode 0 scores only the OMX.google name as 1; mode 1 also accepts c2.android, and any
        // other name scores 0.
        assertEquals(1, score(0, "OMX.google.aac.decoder"));
        assertEquals(0, score(0, "c2.android.aac.decoder"));
        assertEquals(1, score(1, "c2.android.aac.decoder"));
        assertEquals(1, score(1, "OMX.google.aac.decoder"));
        assertEquals(0, score(1, "OMX.other.decoder"));
        // The static field is set to 25 and then 26, giving -1 and then 0 for the raw decoder;
        // finally restores the old value so later tests are unaffected.
        int sdk = h1.C_2.a;
        try {
            h1.C_2.a = 25;
            assertEquals(-1, score(1, "OMX.MTK.AUDIO.DECODER.RAW"));
            h1.C_2.a = 26;
            assertEquals(0, score(1, "OMX.MTK.AUDIO.DECODER.RAW"));
        } finally {
            h1.C_2.a = sdk;
        }

        // With audio/eac3-joc and 6 as the format, a decoder of eac3-joc or eac3 with 8 scores 1,
        // while eac3-joc with 2 or ac3 with 8 scores 0.
        MainChannelHandler format = new MainChannelHandler(0, new k0.N_2("audio/eac3-joc", 6));
        assertEquals(1, format.a(new B0.s_2("d", "audio/eac3-joc", 8)));
        assertEquals(1, format.a(new B0.s_2("d", "audio/eac3", 8)));
        assertEquals(0, format.a(new B0.s_2("d", "audio/eac3-joc", 2)));
        assertEquals(0, format.a(new B0.s_2("d", "audio/ac3", 8)));
    }

    @Test
    public void decoderInitExceptionDescribesTheFailure() {
        k0.N_2 format = new k0.N_2("video/avc", 0);
        DecoderInitException positive = new DecoderInitException(format, null, true, 5);
        // The message puts the code in brackets before the format; diagnosticInfo ends in _5 for 5
        // and _neg_5 for -5, so no minus sign appears in it.
        assertEquals("Decoder init failed: [5], " + format, positive.getMessage());
        assertEquals("video/avc", positive.mimeType);
        assertEquals("com.google.android.exoplayer2.mediacodec.MediaCodecRenderer_5", positive.diagnosticInfo);
        DecoderInitException negative = new DecoderInitException(format, null, false, -5);
        assertEquals("com.google.android.exoplayer2.mediacodec.MediaCodecRenderer_neg_5", negative.diagnosticInfo);
        // The second constructor argument becomes the exception's cause.
        B0.D_2 cause = new B0.D_2();
        assertSame(cause, new DecoderInitException(format, cause, false, 1).getCause());
    }

    @Test
    public void logSessionIdAndMetricsReachTheirTargets() {
        B0.m_2 configuration = new B0.m_2();
        // The none session id writes no log-session-id key, while a named one is stored under it.
        LogSessionExtras.putLogSessionId(configuration, new l0.k_2(new l0.j_2(LogSessionId.LOG_SESSION_ID_NONE)));
        assertEquals(null, configuration.b.getString("log-session-id"));
        LogSessionExtras.putLogSessionId(configuration, new l0.k_2(new l0.j_2(new LogSessionId("session"))));
        assertEquals("session", configuration.b.getString("log-session-id"));

        // Each helper sets one field, shown by reading every value back from the built metrics and
        // track event.
        PlaybackMetrics.Builder metrics = new PlaybackMetrics.Builder();
        PlaybackMetricsBuilders.applyVideoFramesDropped(metrics, 3);
        PlaybackMetricsBuilders.applyNetworkBytesRead(metrics, 4000L);
        PlaybackMetricsBuilders.applyVideoFramesPlayed(metrics, 500);
        PlaybackMetricsBuilders.applyNetworkTransferDurationMillis(metrics, 60L);
        PlaybackMetricsBuilders.applyStreamSource(metrics, PlaybackMetrics.STREAM_SOURCE_NETWORK);
        PlaybackMetrics built = metrics.build();
        assertEquals(List.of(3, 4000L, 500, 60L, PlaybackMetrics.STREAM_SOURCE_NETWORK),
                List.of(built.getVideoFramesDropped(), built.getNetworkBytesRead(), built.getVideoFramesPlayed(),
                        built.getNetworkTransferDurationMillis(), built.getStreamSource()));
        TrackChangeEvent.Builder track = new TrackChangeEvent.Builder(TrackChangeEvent.TRACK_TYPE_AUDIO);
        PlaybackMetricsBuilders.applyLanguage(track, "fa");
        PlaybackMetricsBuilders.applyLanguageRegion(track, "IR");
        PlaybackMetricsBuilders.applyVideoFrameRate(track, 25f);
        PlaybackMetricsBuilders.applyAudioSampleRate(track, 48000);
        TrackChangeEvent event = track.build();
        assertEquals(List.of("fa", "IR", 25f, 48000), List.of(event.getLanguage(), event.getLanguageRegion(),
                event.getVideoFrameRate(), event.getAudioSampleRate()));
    }

    @Test
    public void dispatchesPlayerEventsAndAnalyticsUpdates() {
        List<Object> calls = new ArrayList<>();
        k0.q0_2 listener = new k0.q0_2() {
            @Override public void onAudioAttributesChanged(m0.d_2 value) { calls.add(value); }
            @Override public void onMediaMetadataChanged(k0.Z_2 value) { calls.add(value); }
            @Override public void onCues(List value) { calls.add(value); }
            @Override public void onCues(V0.c_2 value) { calls.add(value); }
            @Override public void onMetadata(C0.c_2 value) { calls.add(value); }
            @Override public void onDeviceInfoChanged(k0.m_2 value) { calls.add(value); }
        };
        k0.Z_2 metadata = new k0.Z_2();
        Object[] targets = {new m0.d_2(), new k0.Z_2(), List.of(), new V0.c_2(), new k0.B_2(metadata), new C0.c_2(),
            new k0.m_2()};
        // Modes 6 to 12 each hand their target to one listener method, so the calls arrive in
        // target order.
        for (int mode = 6; mode <= 12; mode++) new MainChannelHandler(mode, targets[mode - 6]).b(listener);
        // For mode 10 the listener gets metadata rather than the object built from it, so slot 4
        // is swapped before the comparison.
        targets[4] = metadata;
        assertEquals(List.of(targets), calls);

        l0.i_2 analytics = new l0.i_2();
        k0.l0_2 error = new k0.l0_2();
        // Mode 14 is expected to store the given error on the analytics object.
        new MainChannelHandler(new l0.a_2(), error, 14).b(analytics);
        assertSame(error, analytics.n);
        n0.e_2 counters = new n0.e_2();
        // Two calls with counts 2 and 3 are expected to leave 4 and 6, twice each count.
        counters.g = 2;
        counters.e = 3;
        MainChannelHandler counting = new MainChannelHandler(new l0.a_2(), counters, 15);
        counting.b(analytics);
        counting.b(analytics);
        assertEquals(List.of(4, 6), List.of(analytics.x, analytics.y));
        // The five-argument form is expected to carry the 7 it was given through to the analytics
        // object.
        new MainChannelHandler(new l0.a_2(), new M0.j_2(), new M0.o_2(7), null, false).b(analytics);
        assertEquals(7, analytics.v);
        // Nothing is asserted here beyond the call completing without an exception.
        new MainChannelHandler(new l0.a_2(), null, 0L).b(analytics);

        x0.o_2 input = new x0.o_2();
        // This handler returns the very same input object.
        assertSame(input, new MainChannelHandler(0, new x0.i_2()).apply(input));
    }

    @Test
    public void convertsTimesAndDisplayRefresh() {
        // With 30 and 50, inputs -1000000, 500000 and 2500000 give 0, 15 and 49: each input times
        // 30 over a million, held between 0 and 49, since 2500000 would give 75.
        MainChannelHandler stream = new MainChannelHandler(0, new p0.p_2(30, 50));
        assertEquals(List.of(0L, 15L, 49L), List.of(stream.c(-1_000_000L), stream.c(500_000L), stream.c(2_500_000L)));

        i1.q_2 helper = new i1.q_2();
        MainChannelHandler refresh = new MainChannelHandler(0, helper);
        Display display = RuntimeEnvironment.getApplication().getSystemService(android.view.WindowManager.class)
                .getDefaultDisplay();
        // A real display sets the period, 1e9 over the refresh rate, and 80 percent of it; null
        // sets both back to UNSET.
        refresh.d(display);
        long period = (long) (1E09 / display.getRefreshRate());
        assertEquals(List.of(period, period * 80 / 100), List.of(helper.k, helper.l));
        refresh.d(null);
        assertEquals(List.of(UNSET, UNSET), List.of(helper.k, helper.l));

        // UNSET spans UNSET to UNSET with two buffers of 10, and a new range gets its own buffer
        // rather than sharing UNSET's.
        assertEquals(List.of(UNSET, UNSET, 10, 10), List.of(TimeRange.UNSET.startUs, TimeRange.UNSET.endUs,
                TimeRange.UNSET.buffer.c.length, TimeRange.UNSET.buffer.d.length));
        assertNotSame(TimeRange.UNSET.buffer, new TimeRange(0L, 1L).buffer);
    }

    @Test
    public void repliesKeyEventsAndVisitsViews() throws Exception {
        List<Boolean> handled = new ArrayList<>();
        // The outer handler reads handled from the reply and passes it to the inner one, which
        // appends it to the list; a null reply or a missing key gives false.
        MainChannelHandler responder = new MainChannelHandler(0, new MainChannelHandler(0, (O0.f_2) handled::add));
        responder.reply(new JSONObject("{\"handled\": true}"));
        responder.reply(null);
        responder.reply(new JSONObject("{}"));
        assertEquals(List.of(true, false, false), handled);

        View view = new TextView(RuntimeEnvironment.getApplication());
        // run is true when the view is an instance of any listed class, so a TextView matches only
        // the list that names TextView.
        assertEquals(true, new MainChannelHandler(0, new Class[] {ImageView.class, TextView.class}).run(view));
        assertEquals(false, new MainChannelHandler(0, new Class[] {ImageView.class}).run(view));
    }
}
