// Stand-in for android-pdf-viewer's PDFView (com.github.barteksc, not served here; the real one renders with native pdfium):
// opens a PDF file with android.graphics.pdf.PdfRenderer and shows its pages one after another in a scroll view.
// Where PdfRenderer cannot open the file (it needs the platform's native pdf library, which a JVM host lacks) PDFBox
// renders the pages instead; a file neither can open calls the OnErrorListener instead of OnLoadCompleteListener.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

public class PDFView extends RelativeLayout {

    private FrameLayout scrollView;
    private LinearLayout pagesLayout;
    private boolean swipeHorizontal;
    private int currentPage;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    /**
     * Starts configuring the display of a PDF file; {@link Configurator#load()} opens it.
     */
    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /**
     * Scrolls to a page (0-based).
     */
    public void jumpTo(final int page) {
        if (pagesLayout == null || page < 0 || page >= pagesLayout.getChildCount()) {
            return;
        }
        currentPage = page;
        post(new Runnable() {
            @Override
            public void run() {
                View pageView = pagesLayout.getChildAt(page);
                scrollView.scrollTo(swipeHorizontal ? pageView.getLeft() : 0, swipeHorizontal ? 0 : pageView.getTop());
            }
        });
    }

    /**
     * The page (0-based) shown at the start of the visible area.
     */
    public int getCurrentPage() {
        if (pagesLayout == null) {
            return 0;
        }
        int offset = swipeHorizontal ? scrollView.getScrollX() : scrollView.getScrollY();
        if (offset == 0) {
            return currentPage;
        }
        for (int i = pagesLayout.getChildCount() - 1; i >= 0; i--) {
            View pageView = pagesLayout.getChildAt(i);
            if ((swipeHorizontal ? pageView.getLeft() : pageView.getTop()) <= offset) {
                return i;
            }
        }
        return 0;
    }

    private void show(File file, int defaultPage, boolean horizontal, OnLoadCompleteListener onLoad, OnErrorListener onError) {
        removeAllViews();
        pagesLayout = null;
        currentPage = 0;
        swipeHorizontal = horizontal;

        LinearLayout pages = new LinearLayout(getContext());
        pages.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        int pageCount;
        try {
            pageCount = renderPages(file, pages);
        } catch (Throwable platform) {
            try {
                pages.removeAllViews();
                pageCount = renderPagesWithPdfBox(file, pages);
            } catch (Throwable t) {
                if (onError != null) {
                    onError.onError(t);
                }
                return;
            }
        }

        scrollView = horizontal ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        scrollView.addView(pages, new ViewGroup.LayoutParams(
                horizontal ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                horizontal ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pagesLayout = pages;
        jumpTo(defaultPage);
        if (onLoad != null) {
            onLoad.loadComplete(pageCount);
        }
    }

    /**
     * Renders every page into a bitmap as wide as this view (or the screen before layout) and adds it to pages.
     */
    private int renderPages(File file, LinearLayout pages) throws Exception {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        PdfRenderer renderer = new PdfRenderer(descriptor);
        try {
            int count = renderer.getPageCount();
            for (int i = 0; i < count; i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                try {
                    int height = Math.max(1, (int) ((long) page.getHeight() * width / Math.max(1, page.getWidth())));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    addPage(pages, bitmap);
                } finally {
                    page.close();
                }
            }
            return count;
        } finally {
            renderer.close();
            descriptor.close();
        }
    }

    /**
     * Renders every page with PDFBox (on a host without the platform's pdf library) into bitmaps as wide as
     * renderPages makes them.
     */
    private int renderPagesWithPdfBox(File file, LinearLayout pages) throws IOException {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        try (PDDocument document = Loader.loadPDF(file)) {
            PDFRenderer renderer = new PDFRenderer(document);
            for (int i = 0; i < document.getNumberOfPages(); i++) {
                BufferedImage image = renderer.renderImage(i, width / document.getPage(i).getMediaBox().getWidth());
                int[] argb = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
                addPage(pages, Bitmap.createBitmap(argb, image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888));
            }
            return document.getNumberOfPages();
        }
    }

    private void addPage(LinearLayout pages, Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(bitmap);
        pages.addView(imageView, new LinearLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
    }

    /**
     * Display options of one document, applied by {@link #load()}.
     */
    public class Configurator {

        private final File file;
        private int defaultPage = 0;
        private boolean swipeHorizontal = false;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;

        private Configurator(File file) {
            this.file = file;
        }

        /** The page (0-based) shown first. */
        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /** Lays the pages out side by side instead of one under another. */
        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public void load() {
            show(file, defaultPage, swipeHorizontal, onLoadCompleteListener, onErrorListener);
        }
    }
}
