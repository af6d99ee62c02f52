/*
 * Extends the library's DetectorResult, which carries the sampled bit matrix and corner points,
 * with four values fixed at construction: whether the symbol is compact, a codeword count, a layer
 * count and an error-correction bit count, each returned unchanged by its getter.
 */
package app.barcode.aztec;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;

public final class AztecDetectorResult extends DetectorResult {

  private final boolean compact;
  private final int codewords;
  private final int layers;
  private final int errorCorrectionBits;

  public AztecDetectorResult(BitMatrix bits,
                             ResultPoint[] points,
                             boolean compact,
                             int codewords,
                             int layers, int errorCorrectionBits) {
    super(bits, points);
    this.compact = compact;
    this.codewords = codewords;
    this.layers = layers;
    this.errorCorrectionBits = errorCorrectionBits;
  }

  public int getErrorCorrectionBits() { return errorCorrectionBits; }

    public int getLayers() {
    return layers;
  }

  public int getCodewords() {
    return codewords;
  }

  public boolean isCompact() {
    return compact;
  }
}
