/*
 * Carries a decoder initialization failure together with its MIME type, whether it can be
 * recovered, the decoder if known, and a diagnostic string. The short constructor builds the
 * message, MIME type and diagnostic string from a format and an integer error code, then hands off
 * to the full constructor. The full constructor passes message and cause to Exception and only
 * stores the other four values. All fields are final, so they are fixed once the object is built.
 */
package app.media.bridge;

import B0.D_2;
import B0.s_2;
import k0.N_2;

/** Thrown when a failure occurs instantiating a decoder. */
public final class DecoderInitException extends Exception {

  /** The MIME type for which the decoder initialization failed. */
  public final String mimeType;

  /** Whether the failure can be recovered. */
  public final boolean isRecoverable;

  /** The decoder that failed to initialize. Null if unknown. */
  public final s_2 decoderInfo;

  /** An optional developer-readable diagnostic information string. May be null. */
  public final String diagnosticInfo;

  /**
   * Creates an instance whose diagnostic string is built from the error code. The decoder info is
   * left unset.
   *
   * @param format The format for which the decoder was initialized.
   * @param codecError The cause, which may be null.
   * @param recoverable Whether the failure can be recovered.
   * @param errorCode Error code describing the type of initialization failure.
   */
  public DecoderInitException(
      N_2 format, D_2 codecError, boolean recoverable, int errorCode) {
    // The MIME type comes from format.r. Because Math.abs drops the sign, a negative code is
    // marked with a "neg_" prefix instead. For example, errorCode -5 gives "[-5]" in the message
    // and a diagnostic string ending "_neg_5", while 5 ends in "_5".
    this(
        "Decoder init failed: [" + errorCode + "], " + format,
        codecError,
        format.r,
        recoverable,
        /* decoderInfo= */ null,
        "com.google.android.exoplayer2.mediacodec.MediaCodecRenderer_"
            + (errorCode < 0 ? "neg_" : "")
            + Math.abs(errorCode));
  }

  /**
   * @param message The detail message for this exception.
   * @param cause The cause, which may be null.
   * @param mimeType The mimeType of the decoder that failed to initialize.
   * @param recoverable Whether the failure can be recovered.
   * @param decoderInfo The decoder that failed to initialize. Null if unknown.
   * @param diagnosticInfo Optional additional information about the failure. This string is for
   *     developers, and should not be displayed to end users.
   */
  public DecoderInitException(
      String message,
      Throwable cause,
      String mimeType,
      boolean recoverable,
      s_2 decoderInfo,
      String diagnosticInfo) {
    // Message and cause must reach Exception first, because the super call has to come before any
    // field assignment.
    super(message, cause);
    this.mimeType = mimeType;
    this.isRecoverable = recoverable;
    this.decoderInfo = decoderInfo;
    this.diagnosticInfo = diagnosticInfo;
  }
}
