/*
 * Encodes a text as an Aztec code with zxing's AztecWriter and renders the matrix into an RGB
 * image. It then checks that AztecReader decodes both the plain image and the left-right mirrored
 * image to the same text.
 */
package app.barcode.aztec;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.aztec.AztecWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;

public class AztecReaderTest {

    private static BinaryBitmap bitmap(BitMatrix matrix, boolean mirrored) {
        // four pixels a module, with a quiet zone of four modules
        int size = matrix.getWidth();
        // Each side holds the code's modules plus four quiet modules on each edge, at four pixels
        // per module. A 15-module code gives (15 + 8) * 4 = 92 pixels.
        int width = (size + 8) * 4;
        int height = width;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Maps the pixel to its module, shifted by the quiet zone. Margin pixels get
                // indices below 0 or at least size, so the bounds check leaves them white.
                int mx = x / 4 - 4;
                int my = y / 4 - 4;
                // Mirroring reads column size - 1 - mx, which flips the code left to right and
                // leaves the rows as they are.
                boolean black = mx >= 0 && my >= 0 && mx < size && my < size
                        && matrix.get(mirrored ? size - 1 - mx : mx, my);
                pixels[y * width + x] = black ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
    }

    @Test
    public void decodesPlainAndMirroredCodes() throws Exception {
        BitMatrix matrix = new AztecWriter().encode("Ticket 0042", BarcodeFormat.AZTEC, 0, 0);

        Result plain = new AztecReader().decode(bitmap(matrix, false));
        assertEquals("Ticket 0042", plain.getText());
        assertEquals(BarcodeFormat.AZTEC, plain.getBarcodeFormat());

        Result mirrored = new AztecReader().decode(bitmap(matrix, true));
        assertEquals("Ticket 0042", mirrored.getText());
    }
}
