/*
 * Implements G_2 by scoring a decoder only from its name string, with the mode fixed at
 * construction.
 */
package app.media.bridge;

import android.os.Build;

import B0.G_2;
import B0.s_2;
import h1.C_2;

/**
 * Scores decoders. Mode 1 prefers "OMX.google" and "c2.android" decoders and, below API 26, scores
 * the raw MTK audio decoder lowest; other modes prefer "OMX.google" decoders.
 */
public final class DecoderInfoFilter implements G_2 {

  public static final DecoderInfoFilter DEFAULT_FILTER = new DecoderInfoFilter(0);

  public final int mode;

  public DecoderInfoFilter(int mode) {
    this.mode = mode;
  }

  @Override
  public int a(Object target) {
    switch (mode) {
      case 1:
        {
          s_2 decoderInfo = (s_2) target;
          String name = decoderInfo.a;
          // Example in mode 1: "c2.android.aac.decoder" scores 1. "OMX.MTK.AUDIO.DECODER.RAW"
          // scores -1 when C_2.a is 25 and 0 when it is 26. Any other name scores 0.
          return !name.startsWith("OMX.google") && !name.startsWith("c2.android")
              ? (C_2.a < Build.VERSION_CODES.O && name.equals("OMX.MTK.AUDIO.DECODER.RAW") ? -1 : 0) : 1;
        }
    }
    // Every mode other than 1 falls through to here, including DEFAULT_FILTER's mode 0.
    s_2 decoderInfo = (s_2) target;
    return decoderInfo.a.startsWith("OMX.google") ? 1 : 0;
  }
}
