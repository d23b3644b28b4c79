/*
 * One class fills several callback roles: decoder scorer, listener event dispatcher, time-to-index
 * converter, display refresh handler, Flutter method-call handler, key-event reply handler and
 * view visitor. Each role casts target to the type it needs, and only b also branches on mode.
 * Flutter calls are parsed into TV home items or watch-next entries and handed to background
 * executors. The caller gets an answer at once, without waiting for those tasks. An instance whose
 * target does not match the role that is later invoked fails with ClassCastException.
 */
package app.media.bridge;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.View;

import com.zarfilm.tv.zarfilmtv.MainActivity;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.util.ViewUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import B0.G_2;
import B0.H_2;
import B0.s_2;
import k0.N_2;
import k0.Z_2;
import k0.l0_2;
import k0.q0_2;

import app.tv.home.ProgramParser;
import app.tv.home.WatchNextClearTask;
import app.tv.home.WatchNextEntryParser;
import app.tv.home.WatchNextPlayedTask;
import app.tv.home.WatchNextTask;
import app.tv.home.TvHomeItem;
import app.tv.home.TvHomePublisher;
import app.tv.home.WatchNextEntry;
import app.tv.home.WatchNextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared callback implementation. {@link #mode} selects which role an instance plays and
 * {@link #target} holds the object that role works on.
 */
public final class MainChannelHandler implements G_2, BasicMessageChannel.Reply, ViewUtils.ViewVisitor, h1.h_2, p0.c_2,
    MethodChannel.MethodCallHandler, k1.e_2 {
  /**
   * Read only by b. Values 6 to 12 notify q0_2 listeners, while 14 to 16 and every other value
   * update l0.i_2 listeners. The five-argument constructor sets 17, which falls to the default
   * branch.
   */
  public final int mode;
  public final Object target;

  public MainChannelHandler(int mode, Object target) {
    this.mode = mode;
    this.target = target;
  }

  /** Scores 1 when the decoder's MIME type matches the format and the format is supported. */
  @Override
  public int a(Object o) {
    s_2 decoderInfo = (s_2) o;
    N_2 format = (N_2) target;
    String mimeType = format.r;
    String codecMimeType = decoderInfo.b;
    boolean mimeTypeMatches =
        codecMimeType.equals(mimeType) || codecMimeType.equals(H_2.b(format));
    // Both checks must pass: the decoder's MIME type must equal format.r or the H_2.b alternative,
    // and decoderInfo.c must accept the format. The support check is skipped when the MIME type
    // differs.
    return mimeTypeMatches && decoderInfo.c(format, false) ? 1 : 0;
  }

  @Override
  public Object apply(Object o) {
    x0.o_2 value = (x0.o_2) o;
    Objects.requireNonNull((x0.i_2) target);
    // Returns the input unchanged; target is only checked for null.
    return value;
  }

  @Override
  public void b(Object o) {
    switch (mode) {
      case 6:
        ((q0_2) o).onAudioAttributesChanged((m0.d_2) target);
        return;
      case 7:
        ((q0_2) o).onMediaMetadataChanged((Z_2) target);
        return;
      case 8:
        ((q0_2) o).onCues((List) target);
        return;
      case 9:
        ((q0_2) o).onCues((V0.c_2) target);
        return;
      case 10:
        ((q0_2) o).onMediaMetadataChanged(((k0.B_2) target).a.K);
        return;
      case 11:
        ((q0_2) o).onMetadata((C0.c_2) target);
        return;
      case 12:
        ((q0_2) o).onDeviceInfoChanged((k0.m_2) target);
        return;
      case 14:
        ((l0.i_2) o).n = (l0_2) target;
        return;
      case 15:
        {
          l0.i_2 listener = (l0.i_2) o;
          int previous = listener.x;
          n0.e_2 counters = (n0.e_2) target;
          // Counters add up, so repeated events grow x by g and y by e each time instead of
          // replacing them.
          listener.x = previous + counters.g;
          listener.y += counters.e;
          return;
        }
      case 16:
        {
          Objects.requireNonNull((l0.i_2) o);
          return;
        }
      default:
        {
          l0.i_2 listener = (l0.i_2) o;
          listener.v = ((M0.o_2) target).a;
          return;
        }
    }
  }

  /** Converts a time in microseconds to an index clamped to the range [0, count - 1]. */
  @Override
  public long c(long timeUs) {
    p0.p_2 stream = (p0.p_2) target;
    // Example: timeUs 2,500,000 with e 30 gives 2,500,000 × 30 / 1,000,000 = 75. With j 50 this is
    // clamped to 49, and a negative result is clamped to 0.
    return h1.C_2.k(timeUs * stream.e / 1000000L, 0L, stream.j - 1L);
  }

  public void d(Display display) {
    i1.q_2 helper = (i1.q_2) target;
    Objects.requireNonNull(helper);
    // Example: at 60 Hz, k is 16,666,666 ns and l is 13,333,332.
    if (display != null) {
      // Refresh period in nanoseconds; the second value is 80% of it.
      helper.l = (helper.k = (long) (1E09 / display.getRefreshRate())) * 80L / 100L;
    } else {
      h1.a_2.K("VideoFrameReleaseHelper", "Unable to query display refresh rate");
      // Without a display, both values get the same unset marker that TimeRange.UNSET uses.
      helper.k = -9223372036854775807L;
      helper.l = -9223372036854775807L;
    }
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    // Every branch below needs target to be MainActivity, for its application context.
    Context activity = (MainActivity) target;
    try {
      if ("publishHome".equals(call.method)) {
        List<Map<String, Object>> items =
            call.argument("items");
        // A missing items argument is treated as an empty list, so the reply is 0.
        if (items == null) items = Collections.emptyList();
        ArrayList<TvHomeItem> parsed = new ArrayList<>();
        for (Map<String, Object> item : items) {
          TvHomeItem obj = ProgramParser.parseItem(item);
          // Items the parser rejects with null are dropped, so the reply counts only parsed items.
          if (obj != null) parsed.add(obj);
        }
        Context applicationContext = activity.getApplicationContext();
        WatchNextTask task = new WatchNextTask(applicationContext, parsed, 0);
        TvHomePublisher.executor.execute(task);
        // The count is sent as soon as the task is queued; it does not confirm that publishing
        // succeeded.
        result.success(parsed.size());
      } else if ("watchNextPlayed".equals(call.method)) {
        Map<String, Object> arguments =
            call.arguments instanceof Map
                ? (Map<String, Object>) call.arguments
                : null;
        WatchNextEntry entry =
            arguments != null ? WatchNextEntryParser.parseEntry(arguments) : null;
        // Below API 26 the entry is parsed but never queued, yet the reply is still true.
        if (entry != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          Context applicationContext = activity.getApplicationContext();
          WatchNextPlayedTask task = new WatchNextPlayedTask(15, applicationContext, entry);
          WatchNextUtils.executor.execute(task);
        }
        result.success(entry != null);
      } else if ("watchNextSync".equals(call.method)) {
        List<Map<String, Object>> items =
            call.argument("items");
        if (items == null) items = Collections.emptyList();
        ArrayList<WatchNextEntry> parsed = new ArrayList<>();
        for (Map<String, Object> item : items) {
          WatchNextEntry obj = WatchNextEntryParser.parseEntry(item);
          if (obj != null) parsed.add(obj);
        }
        // Below API 26 nothing is queued, but the parsed count is still returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          Context applicationContext = activity.getApplicationContext();
          WatchNextTask task = new WatchNextTask(applicationContext, parsed, 1);
          WatchNextUtils.executor.execute(task);
        }
        result.success(parsed.size());
      } else if ("watchNextClear".equals(call.method)) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          Context applicationContext = activity.getApplicationContext();
          WatchNextClearTask task = new WatchNextClearTask(applicationContext, 4);
          WatchNextUtils.executor.execute(task);
        }
        result.success(true);
      } else if ("deviceInfo".equals(call.method)) {
        Map<String, Object> info =
            new LinkedHashMap<>();
        info.put("brand", Build.BRAND);
        info.put("manufacturer", Build.MANUFACTURER);
        info.put("model", Build.MODEL);
        result.success(info);
      } else {
        result.notImplemented();
      }
    } catch (Throwable t) {
      Log.e("MainActivity", "Failed to handle method call: " + t.getMessage(), t);
      String message = t.getMessage();
      if (message == null) {
        message = "Unknown error";
      }
      result.error("EXCEPTION", message, null);
    }
  }

  @Override
  public void reply(Object o) {
    boolean handled = false;
    // A null reply, or JSON without a boolean "handled", leaves handled false. The result goes to
    // the O0.f_2 held by the MainChannelHandler in target.
    if (o != null) {
      try {
        handled = ((JSONObject) o).getBoolean("handled");
      } catch (JSONException e) {
        Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
      }
    }
    ((O0.f_2) ((MainChannelHandler) target).target).c(handled);
  }

  @Override
  public boolean run(View view) {
    // Target must be a Class array; the visit result is whatever ViewUtils.b returns.
    return ViewUtils.b((Class[]) target, view);
  }

  /**
   * Keeps only loadData. Mode 17 sends b to its default branch, which reads loadData's a into the
   * listener's v.
   */
  public MainChannelHandler(l0.a_2 eventSource, M0.j_2 loadInfo, M0.o_2 loadData, IOException error, boolean flag) {
    mode = 17;
    target = loadData;
  }

  public MainChannelHandler(l0.a_2 eventSource, Object target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  /**
   * The long value is ignored. Mode 16 makes b only check that the listener is not null.
   */
  public MainChannelHandler(l0.a_2 eventSource, Object target, long value) {
    mode = 16;
    this.target = target;
  }
}
