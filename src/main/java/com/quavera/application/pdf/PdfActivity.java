/*
 * Shows a PDF fetched from a URL that arrives as an intent extra. onCreate shows a cancelable
 * loading indicator, registers with EventBus and starts PdfDownloadTask. The task opens the HTTP
 * connection on a background thread and hands the stream to PDFView on the main thread. The
 * loading indicator goes away only when a DisLoadingEntity(true) event arrives, because the task
 * has no reference to the activity and signals it through the bus. onDestroy recycles the view and
 * unregisters, after which late events from the task no longer reach this activity.
 */
package com.quavera.application.pdf;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.quavera.application.PpyApp;
import com.quavera.application.R;
import com.quavera.application.base.BaseActivity;
import com.quavera.application.entity.DisLoadingEntity;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PdfActivity extends BaseActivity{

    public String pdfUrl,pdfTitle;
    public PDFView pdfView;

    /**
     * PdfDownloadTask posts DisLoadingEntity(true) on download failure, load completion and render error.
     * This handler receives those events on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void asyncDisLoading(DisLoadingEntity disLoadingEntity){
        // A DisLoadingEntity carrying false is ignored, so only a true flag dismisses the loading
        // indicator.
        if(disLoadingEntity.isDisLoading()){
            dismissLoading();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        // The indicator shown here stays up until a DisLoadingEntity(true) arrives, since nothing
        // else in this class dismisses it.
        showLoadingCancelable(true);
        ImageView pdf_back = findViewById(R.id.pdf_back);
        TextView web_title = findViewById(R.id.web_title);
        pdfView = findViewById(R.id.pdfView);
        // Each field is assigned only when its extra is present, so either one stays null when the
        // intent lacks it.
        if (getIntent().getStringExtra("pdf_title") != null) {
            pdfTitle = getIntent().getStringExtra("pdf_title");
        }
        if (getIntent().getStringExtra("pdf_url") != null) {
            pdfUrl = getIntent().getStringExtra("pdf_url");
        }
        web_title.setText(pdfTitle);
        // Registering before the task starts means the subscriber already exists when the task
        // posts its first event.
        EventBus.getDefault().register(this);
        pdf_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The task keeps only a weak reference to pdfView, so a running download does not keep the
        // destroyed activity's view alive.
        new PdfDownloadTask(pdfView).execute(pdfUrl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        pdfView.recycle();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Being a static nested class, the task holds no implicit reference to the enclosing activity.
     */
    public static class PdfDownloadTask extends AsyncTask<String, Void, InputStream> {
        public WeakReference<PDFView> viewRef;

        public PdfDownloadTask(PDFView pdfView) {
            viewRef = new WeakReference<>(pdfView);
        }

        /**
         * Returns the open stream only for HTTP 200. Exceptions post the dismiss event and return
         * null. A non-200 status disconnects and returns null without posting anything here.
         */
        @Override
        public InputStream doInBackground(String... params) {
            try {
                URL url = new URL(params[0]);

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();

                conn.setRequestMethod("GET");
                conn.setDoInput(true);
                // Both timeouts are 10 000 ms. A stall longer than that ends in an IOException
                // subclass, which takes the IOException branch below.
                conn.setConnectTimeout(10 * 1000);//连接超时：10秒
                conn.setReadTimeout(10 * 1000);

                conn.connect();
                // On success the connection is not disconnected, because PDFView reads the
                // returned stream later on the main thread.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    return conn.getInputStream();
                }
                conn.disconnect();
            } catch (MalformedURLException e) {
                EventBus.getDefault().post(new DisLoadingEntity(true));

                e.printStackTrace();
            } catch (ProtocolException e) {
                EventBus.getDefault().post(new DisLoadingEntity(true));

                e.printStackTrace();
            } catch (IOException e) {
                EventBus.getDefault().post(new DisLoadingEntity(true));

                e.printStackTrace();
            }
            return null;
        }
        @Override
        public void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        public void onPostExecute(InputStream inputStream) {
            super.onPostExecute(inputStream);
            // The view is gone if the activity was destroyed meanwhile. In that case the stream is
            // closed and nothing is shown.
            PDFView pdfView = viewRef.get();
            if (pdfView == null) {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return;
            }
            // Configures vertical scrolling with swipe and double-tap zoom, starting at page index
            // 0, with annotations off, no password and no scroll handle. load() then begins
            // rendering from the stream.
            pdfView.fromStream(inputStream).enableSwipe(true).swipeHorizontal(false)
                    .enableDoubletap(true).defaultPage(0).onLoad(new OnLoadCompleteListener() {
                @Override
                public void loadComplete(int i) {
                    EventBus.getDefault().post(new DisLoadingEntity(true));

                }
            }).onPageScroll(new OnPageScrollListener() {
                @Override
                public void onPageScrolled(int i, float v) {
                }
            }).onError(new OnErrorListener() {
                @Override
                public void onError(Throwable t) {
                    EventBus.getDefault().post(new DisLoadingEntity(true));

                    // The toast uses the application instance as its context, because the task has
                    // no activity to draw on.
                    Toast.makeText(PpyApp.getInstance(), "error", Toast.LENGTH_SHORT).show();
                }
            }).enableAnnotationRendering(false).password(null).scrollHandle(null).load();
        }
    }
}
