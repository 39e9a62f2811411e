/*
 * Builds minimal PDFs in memory, serves them through the shared test server, and drives
 * PdfActivity with an ActivityController to check its title, loading dialog, page count, error
 * toast and back button. open() only creates the activity, so a test can see the loading state
 * before the download's answer is handled. waitFor from AppTestBase then polls until the dialog
 * closes.
 */
package com.quavera.application.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.quavera.application.AppTestBase;
import com.quavera.application.R;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class PdfActivityTest extends AppTestBase {

    /** A valid PDF: catalog, page tree and the pages, with a cross-reference table of real offsets. */
    static byte[] pdf(int pages) {
        StringBuilder kids = new StringBuilder();
        // Index 0 holds the catalog (object 1), index 1 the page tree (object 2), and pages start
        // at object 3; for pages = 2 there are objects 1 to 4.
        String[] objects = new String[pages + 2];
        objects[0] = "<< /Type /Catalog /Pages 2 0 R >>";
        for (int i = 0; i < pages; i++) {
            kids.append(i + 3).append(" 0 R ");
            objects[i + 2] = "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] >>";
        }
        // The page tree is filled in after the loop because Kids needs every page reference, e.g.
        // "3 0 R 4 0 R " for two pages.
        objects[1] = "<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>";
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        // The count pages + 3 covers the free entry 0 plus the pages + 2 objects; for two pages it
        // is 5.
        StringBuilder xref = new StringBuilder("xref\n0 " + (pages + 3) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            // The offset is taken before the object is appended, so each entry points at the start
            // of its "N 0 obj" line; it is zero-padded to ten digits to fit the fixed-width entry.
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        // startxref must give the byte offset of the xref keyword, which is the length written so
        // far.
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size ").append(pages + 3).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        // All the text is ASCII, so the char counts used as offsets equal the byte offsets in the
        // encoded result.
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** Created only: the download's answer waits on the main looper until the test idles it. */
    ActivityController<PdfActivity> open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfActivity.class)
                .putExtra("pdf_url", url).putExtra("pdf_title", "录用通知.pdf");
        return Robolectric.buildActivity(PdfActivity.class, intent).create();
    }

    @Test
    public void showsTitleLoadingThenDocumentAndBackFinishes() {
        ActivityController<PdfActivity> controller = open(server.serveFile("docs/offer.pdf", pdf(2)));
        PdfActivity activity = controller.get();
        assertEquals("录用通知.pdf", ((TextView) activity.findViewById(R.id.web_title)).getText().toString());
        assertTrue(activity.loadingDialog.dialog.isShowing());
        // The rest of the lifecycle runs only after the title and the showing dialog are checked.
        controller.start().resume().visible();

        waitFor(() -> !activity.loadingDialog.dialog.isShowing());
        assertEquals(2, activity.pdfView.getPageCount());
        assertNull(ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.pdf_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unreadableDownloadOrBadUrlClosesLoading() {
        // An HTML body served under a .pdf name must close the dialog and show the "error" toast.
        PdfActivity notPdf = open(server.serveFile("docs/page.pdf", "<html>登录</html>".getBytes(StandardCharsets.UTF_8))).get();
        waitFor(() -> !notPdf.loadingDialog.dialog.isShowing() && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("error", ShadowToast.getTextOfLatestToast());

        // A URL that cannot be parsed is only required to close the loading dialog.
        PdfActivity badUrl = open("not a url").get();
        waitFor(() -> !badUrl.loadingDialog.dialog.isShowing());
    }
}
