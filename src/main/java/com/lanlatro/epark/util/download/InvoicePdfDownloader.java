/*
 * Fetches an invoice PDF into files/invoice, named after the invoice id. download returns the
 * target file at once. If the file is absent, an OkHttp request runs on the io scheduler and
 * writes to a .part file that is renamed into place. The path, or "" on failure, is then posted on
 * RxBus under the invoice detail screen's PDF tag. Callers check exists() on the returned file
 * before using it.
 */
package com.lanlatro.epark.util.download;

import android.app.Activity;
import android.content.Context;

import com.lanlatro.epark.mine.ui.activity.ElectronicInvoiceDetailActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

/**
 * 下载发票PDF到应用的存储(files/invoice/发票id.pdf)。已下载的文件直接返回; 否则在后台下载,
 * 完成后以 RX_PDF_DOWNED 发出文件路径(失败时为空串)。
 */
public class InvoicePdfDownloader {
    private final String invoiceId;
    private final String url;

    public InvoicePdfDownloader(String invoiceId, String url) {
        this.invoiceId = invoiceId;
        this.url = url;
    }

    /**
     * @return 发票文件; 尚未下载时它还不存在, 下载结果经 RxBus 送达
     */
    public File download(Context context, Activity activity) {
        final File file = new File(new File(context.getFilesDir(), "invoice"), invoiceId + ".pdf");
        if (file.exists()) {
            return file;
        }
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws IOException {
                file.getParentFile().mkdirs();
                // The side file keeps a partial download from looking finished, which the exists()
                // check would otherwise accept on the next call.
                File part = new File(file.getPath() + ".part");
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    // A non-2xx status becomes an IOException, so it ends as the empty-path
                    // result.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    try (OutputStream out = new FileOutputStream(part)) {
                        out.write(response.body().bytes());
                    }
                }
                if (!part.renameTo(file)) {
                    throw new IOException("cannot save " + file);
                }
                return file.getPath();
            }
        }).subscribeOn(Schedulers.io())
                .onErrorReturn(new Func1<Throwable, String>() {
                    @Override
                    public String call(Throwable e) {
                        // Any error, including a failed rename, turns into "", so the subscriber
                        // posts once either way.
                        return "";
                    }
                })
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String path) {
                        // This runs on the io thread because no observeOn is set.
                        RxBus.getDefault().post(path, ElectronicInvoiceDetailActivity.PDF_DOWNED_TAG);
                    }
                });
        return file;
    }
}
