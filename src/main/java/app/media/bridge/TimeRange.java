/*
 * Holds a fixed start and end timestamp pair plus a J_2 queue built fresh for each instance. Both
 * of the queue's backing arrays are created here with length 10.
 */
package app.media.bridge;

import g2.J_2;

/** A pair of timestamps together with a queue of timed values. */
public final class TimeRange {

  /** Both timestamps set to the unset marker value. */
  public static final TimeRange UNSET =
      new TimeRange(/* startUs= */ -9223372036854775807L, /* endUs= */ -9223372036854775807L);

  public final J_2 buffer;
  public final long startUs;
  public final long endUs;

  public TimeRange(long startUs, long endUs) {
    this.startUs = startUs;
    this.endUs = endUs;
    J_2 queue = new J_2();
    queue.c = new long[10];
    queue.d = new Object[10];
    buffer = queue;
  }
}
