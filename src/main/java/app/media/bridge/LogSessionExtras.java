/*
 * Reads the log session id from the session's info object and writes its string form into the
 * configuration's format.
 */
package app.media.bridge;

import android.media.metrics.LogSessionId;
import java.util.Objects;
import B0.m_2;
import l0.j_2;
import l0.k_2;

/**
 * Copies the session's log session id into the media format as {@code log-session-id}, unless it
 * is the "none" id.
 */
public abstract class LogSessionExtras {

  public static void putLogSessionId(
      m_2 configuration, k_2 session) {
    j_2 sessionInfo = session.a;
    // A session without an info object fails here with NullPointerException, before any id is read
    // or written.
    Objects.requireNonNull(sessionInfo);
    LogSessionId logSessionId = sessionInfo.a;
    if (!logSessionId.equals(LogSessionId.LOG_SESSION_ID_NONE)) {
      configuration.b.setString(
          "log-session-id", logSessionId.getStringId());
    }
  }
}
