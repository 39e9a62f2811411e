package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer.PDFView): the real one renders
 * with native code, so this view reads the document off the main thread, counts its pages and draws
 * the shown page as a blank sheet with its number; swipes, when enabled, turn the pages.
 */
public class PDFView extends View {
    /** A page object; "/Type /Pages" (the page tree) doesn't match. */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The document being loaded or shown; null once recycled. */
    private Configurator current;
    private int pageCount;
    private int page;
    private float downX;
    private float downY;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    /** Pages of the loaded document; 0 before loading, after an error or once recycled. */
    public int getPageCount() {
        return pageCount;
    }

    /** Releases the document; the result of a load still running is dropped. */
    public void recycle() {
        current = null;
        pageCount = 0;
        invalidate();
    }

    private void load(final Configurator configurator) {
        recycle();
        current = configurator;
        new Thread(() -> {
            try {
                int count = countPages(configurator.stream);
                mainHandler.post(() -> {
                    if (current == configurator) {
                        pageCount = count;
                        page = Math.max(0, Math.min(configurator.defaultPage, count - 1));
                        invalidate();
                        if (configurator.onLoad != null) {
                            configurator.onLoad.loadComplete(count);
                        }
                    }
                });
            } catch (Exception e) {
                mainHandler.post(() -> {
                    if (current == configurator && configurator.onError != null) {
                        configurator.onError.onError(e);
                    }
                });
            }
        }).start();
    }

    private static int countPages(InputStream stream) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = stream.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        stream.close();
        String text = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF")) {
            throw new IOException("not a PDF document");
        }
        int count = 0;
        // Page objects stored inside compressed object streams are not matched, so such documents
        // count fewer pages here than the native renderer reports for them.
        for (Matcher matcher = PAGE.matcher(text); matcher.find(); ) {
            count++;
        }
        return count;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (current == null || !current.enableSwipe || pageCount == 0) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float delta = current.swipeHorizontal ? downX - ev.getX() : downY - ev.getY();
            if (Math.abs(delta) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                page = Math.max(0, Math.min(page + (delta > 0 ? 1 : -1), pageCount - 1));
                invalidate();
                if (current.onPageScroll != null) {
                    current.onPageScroll.onPageScrolled(page, pageCount > 1 ? page / (pageCount - 1f) : 0f);
                }
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFE0E0E0);
        if (pageCount > 0) {
            float density = getResources().getDisplayMetrics().density;
            paint.setColor(Color.WHITE);
            canvas.drawRect(16 * density, 16 * density, getWidth() - 16 * density, getHeight() - 16 * density, paint);
            paint.setColor(0xFF666666);
            paint.setTextSize(14 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText((page + 1) + " / " + pageCount, getWidth() / 2f, getHeight() / 2f, paint);
        }
    }

    /** Options of one document; load() shows it in the view. */
    public class Configurator {
        private final InputStream stream;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal;
        private int defaultPage;
        private OnLoadCompleteListener onLoad;
        private OnPageScrollListener onPageScroll;
        private OnErrorListener onError;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        /** Zoom belongs to the renderer; the sheets drawn here don't zoom. */
        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoad) {
            this.onLoad = onLoad;
            return this;
        }

        public Configurator onPageScroll(OnPageScrollListener onPageScroll) {
            this.onPageScroll = onPageScroll;
            return this;
        }

        public Configurator onError(OnErrorListener onError) {
            this.onError = onError;
            return this;
        }

        /** Annotations belong to the renderer; nothing of a page is drawn here. */
        public Configurator enableAnnotationRendering(boolean enableAnnotationRendering) {
            return this;
        }

        /** Decrypting belongs to the renderer; the page objects counted here are never encrypted. */
        public Configurator password(String password) {
            return this;
        }

        /** The page number is drawn on the sheet, so no handle is shown. */
        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
