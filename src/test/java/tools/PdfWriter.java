package tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfDocument;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.state.RenderingMode;
import org.apache.pdfbox.util.Matrix;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host's PDF writer, android.graphics.pdf.PdfDocument, which has no native writer under
 * Robolectric; registered for every run (the start and the tests) in robolectric.properties. The app draws each
 * page on a white bitmap canvas of the page's size; writeTo writes a real PDF through PDFBox, a page for each
 * finished page with that bitmap as its image, and the text drawn within the page laid over it unseen, where it
 * stands, so that a PDF reader shows, counts and searches the pages.
 */
@Implements(PdfDocument.class)
public class PdfWriter {
    /** PDFBox's note that Helvetica's glyphs come from a font of this machine: the text layer is never seen. */
    private static final java.util.logging.Logger FONT_NOTES = java.util.logging.Logger.getLogger(PDType1Font.class.getName());

    @RealObject
    private PdfDocument real;
    private final List<TextCanvas> pages = new ArrayList<>();
    private TextCanvas open;

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        open = new TextCanvas(Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888));
        Rect content = info.getContentRect();
        open.clipRect(content);
        open.translate(content.left, content.top);
        return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, open), ClassParameter.from(PdfDocument.PageInfo.class, info));
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        pages.add(open);
        open = null;
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        FONT_NOTES.setLevel(java.util.logging.Level.SEVERE);
        try (PDDocument pdf = new PDDocument()) {
            PDFont font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
            for (TextCanvas page : pages) {
                page.addTo(pdf, font);
            }
            pdf.save(out);
        }
    }

    @Implementation
    protected void close() {
        pages.clear();
        ((dalvik.system.CloseGuard) ReflectionHelpers.getField(real, "mCloseGuard")).close();
    }

    /** A page's canvas: draws on the page's bitmap and keeps each text drawn within the page, in page coordinates. */
    static final class TextCanvas extends Canvas {
        private final Bitmap bitmap;
        private final List<String> texts = new ArrayList<>();
        private final List<float[]> places = new ArrayList<>();

        TextCanvas(Bitmap bitmap) {
            super(bitmap);
            this.bitmap = bitmap;
            bitmap.eraseColor(Color.WHITE);
        }

        private void keep(CharSequence text, int start, int end, float x, float y, Paint paint) {
            String s = text.subSequence(start, end).toString();
            float width = paint.measureText(s);
            if (paint.getTextAlign() != Paint.Align.LEFT) {
                x -= paint.getTextAlign() == Paint.Align.CENTER ? width / 2 : width;
            }
            Rect clip = new Rect();
            // text outside the clip (a view laid out below the page's end) is not drawn on the page
            if (s.isBlank() || !getClipBounds(clip) || !clip.contains((int) (x + width / 2), (int) (y - paint.getTextSize() / 3))) {
                return;
            }
            float[] ends = {x, y, x + width, y};
            getMatrix().mapPoints(ends);
            texts.add(s);
            places.add(new float[]{ends[0], ends[1], ends[2] - ends[0], getMatrix().mapRadius(paint.getTextSize())});
        }

        @Override
        public void drawText(char[] text, int index, int count, float x, float y, Paint paint) {
            keep(new String(text), index, index + count, x, y, paint);
            super.drawText(text, index, count, x, y, paint);
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            keep(text, 0, text.length(), x, y, paint);
            super.drawText(text, x, y, paint);
        }

        @Override
        public void drawText(String text, int start, int end, float x, float y, Paint paint) {
            keep(text, start, end, x, y, paint);
            super.drawText(text, start, end, x, y, paint);
        }

        @Override
        public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
            keep(text, start, end, x, y, paint);
            super.drawText(text, start, end, x, y, paint);
        }

        @Override
        public void drawTextRun(char[] text, int index, int count, int contextIndex, int contextCount, float x, float y,
                                boolean isRtl, Paint paint) {
            keep(new String(text), index, index + count, x, y, paint);
            super.drawTextRun(text, index, count, contextIndex, contextCount, x, y, isRtl, paint);
        }

        @Override
        public void drawTextRun(CharSequence text, int start, int end, int contextStart, int contextEnd, float x, float y,
                                boolean isRtl, Paint paint) {
            keep(text, start, end, x, y, paint);
            super.drawTextRun(text, start, end, contextStart, contextEnd, x, y, isRtl, paint);
        }

        /** This page as a PDF page of the same size: the bitmap, and the kept texts unseen over it. */
        void addTo(PDDocument pdf, PDFont font) throws IOException {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            PDPage page = new PDPage(new PDRectangle(w, h));
            pdf.addPage(page);
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            image.setRGB(0, 0, w, h, pixels, 0, w);
            try (PDPageContentStream content = new PDPageContentStream(pdf, page)) {
                content.drawImage(LosslessFactory.createFromImage(pdf, image), 0, 0, w, h);
                content.beginText();
                content.setRenderingMode(RenderingMode.NEITHER);
                for (int i = 0; i < texts.size(); i++) {
                    StringBuilder shown = new StringBuilder();
                    for (char c : texts.get(i).toCharArray()) {
                        try {
                            font.encode(String.valueOf(c));
                            shown.append(c);
                        } catch (IllegalArgumentException unencodable) {
                            shown.append('?');
                        }
                    }
                    float[] place = places.get(i);
                    float natural = font.getStringWidth(shown.toString()) / 1000 * place[3];
                    content.setFont(font, place[3]);
                    content.setHorizontalScaling(natural > 0 ? 100 * place[2] / natural : 100);
                    content.setTextMatrix(Matrix.getTranslateInstance(place[0], h - place[1]));
                    content.showText(shown.toString());
                }
                content.endText();
            }
        }
    }
}
