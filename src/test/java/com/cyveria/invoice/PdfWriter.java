package com.cyveria.invoice;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.io.OutputStream;

/** Test shadow: Robolectric has no PDF writer; this one draws each page on a bitmap and writes "%PDF pages N". */
@Implements(PdfDocument.class)
public class PdfWriter {
    int pages;

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888));
        return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, canvas), ClassParameter.from(PdfDocument.PageInfo.class, info));
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        pages++;
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        out.write(("%PDF pages " + pages).getBytes());
    }

    @Implementation
    protected void close() {
    }
}
