/*
 * Decodes an Aztec symbol from a binary bitmap with the library's Detector and Decoder. It tries a
 * normal detection first and, only if that pass throws, a second detection with the mirror flag
 * set. The corner points and the detector's correction count from whichever pass succeeds feed the
 * Result. That Result is tagged AZTEC and gets metadata for byte segments, error-correction level,
 * total corrections and the symbology identifier.
 */
package app.barcode.aztec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.aztec.decoder.Decoder;
import com.google.zxing.aztec.detector.Detector;
import com.google.zxing.common.DecoderResult;

import java.util.List;
import java.util.Map;

public final class AztecReader implements Reader {

  @Override
  public Result decode(BinaryBitmap image, Map hints)
      throws NotFoundException, FormatException {
    NotFoundException notFoundException = null;
    FormatException formatException = null;
    // One detector over the bitmap's black matrix serves both passes.
    Detector detector = new Detector(image.getBlackMatrix());
    DecoderResult decoderResult = null;
    int errorCorrectionBits = 0;
    ResultPoint[] points = null;
    try {
      AztecDetectorResult detectorResult = detector.detect(false);
      points = detectorResult.getPoints();
      errorCorrectionBits = detectorResult.getErrorsCorrected();
      decoderResult = new Decoder().decode(detectorResult);
    } catch (FormatException e) {
      formatException = e;
    } catch (NotFoundException e) {
      notFoundException = e;
    }
    
    // This is null only when the first pass threw; the second pass then overwrites points and the
    // correction count.
    if (decoderResult == null) {
      try {
        AztecDetectorResult detectorResult = detector.detect(true);
        points = detectorResult.getPoints();
        errorCorrectionBits = detectorResult.getErrorsCorrected();
        decoderResult = new Decoder().decode(detectorResult);
      } catch (NotFoundException e) {
        // When both passes fail, the first pass's exception is thrown. So a symbol that was found
        // but unreadable the first time is reported as a format error, even if the mirrored pass
        // finds nothing.
        if (formatException != null) {
          throw formatException;
        }
        if (notFoundException != null) {
          throw notFoundException;
        }
        throw e;
      } catch (FormatException e) {
        if (formatException != null) {
          throw formatException;
        }
        if (notFoundException != null) {
          throw notFoundException;
        }
        throw e;
      }
    }
    
    if (hints != null) {
      // Each corner point of the successful pass is reported; points is always set once execution
      // reaches here.
      ResultPointCallback rpcb = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
      if (rpcb != null) {
        for (ResultPoint point : points) {
          rpcb.foundPossibleResultPoint(point);
        }
      }
    }

    Result result = new Result(decoderResult.getText(),
      decoderResult.getRawBytes(), decoderResult.getNumBits(), points, BarcodeFormat.AZTEC, System.currentTimeMillis());
    List byteSegments = decoderResult.getByteSegments();
    if (byteSegments != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    // Adds detector and decoder corrections, e.g. 1 from detection and 4 from decoding give 5.
    int erasures = errorCorrectionBits + decoderResult.getErrorsCorrected().intValue();
    result.putMetadata(ResultMetadataType.ERRORS_CORRECTED, erasures);
    // For example, a modifier of 0 yields ]z0.
    result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER, "]z" + decoderResult.getSymbologyModifier());
    return result;
  }

  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, FormatException {
    return decode(image, null);
  }

  @Override
  public void reset() {
    // do nothing
  }

}
