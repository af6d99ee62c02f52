package app.barcode.aztec;

import G3.f_2;
import G3.j_2;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.aztec.decoder.Decoder;
import com.google.zxing.aztec.detector.Detector;
import com.google.zxing.common.DecoderResult;

import java.util.List;
import java.util.Map;

/**
 * Aztec reader that tries an unmirrored read first and a mirrored read only if that one fails.
 */
public final class AztecReader implements Reader {

  @Override
  public Result decode(BinaryBitmap image, Map hints)
      throws f_2, j_2 {
    f_2 notFoundException = null;
    j_2 formatException = null;
    Detector detector = new Detector(image.a());
    DecoderResult decoderResult = null;
    int errorCorrectionBits = 0;
    ResultPoint[] points = null;
    try {
      // The first attempt is unmirrored. Its failures are stored rather than thrown so that the
      // mirrored attempt can still run.
      AztecDetectorResult detectorResult = detector.detect(false);
      points = detectorResult.b();
      errorCorrectionBits = detectorResult.getErrorCorrectionBits();
      decoderResult = new Decoder().decode(detectorResult);
    } catch (j_2 e) {
      formatException = e;
    } catch (f_2 e) {
      notFoundException = e;
    }
    
    // The mirrored retry runs only when the first attempt gave no result. If both fail, the first
    // attempt's format failure is thrown first, then its not-found failure, and only then the
    // retry's own exception.
    if (decoderResult == null) {
      try {
        AztecDetectorResult detectorResult = detector.detect(true);
        points = detectorResult.b();
        errorCorrectionBits = detectorResult.getErrorCorrectionBits();
        decoderResult = new Decoder().decode(detectorResult);
      } catch (f_2 e) {
        if (formatException != null) {
          throw formatException;
        }
        if (notFoundException != null) {
          throw notFoundException;
        }
        throw e;
      } catch (j_2 e) {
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
      ResultPointCallback rpcb = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
      if (rpcb != null) {
        // points is non-null here, because reaching this line needs one attempt whose detection
        // and decoding both succeeded.
        for (ResultPoint point : points) {
          rpcb.foundPossibleResultPoint(point);
        }
      }
    }

    Result result = new Result(decoderResult.k(),
      decoderResult.g(), decoderResult.e(), points, BarcodeFormat.AZTEC, System.currentTimeMillis());
    List byteSegments = decoderResult.a();
    if (byteSegments != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.b();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    // Adds the detector's error-correction bits to the decoder result's value. For example, 2 and
    // 3 are reported as 5.
    int erasures = errorCorrectionBits + decoderResult.d().intValue();
    result.putMetadata(ResultMetadataType.ERRORS_CORRECTED, erasures);
    result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER, "]z" + decoderResult.j());
    return result;
  }

  @Override
  public Result decode(BinaryBitmap image) throws f_2, j_2 {
    return decode(image, null);
  }

  /**
   * The reader keeps no state between decodes, so there is nothing to clear.
   */
  @Override
  public void reset() {
    // do nothing
  }

}
