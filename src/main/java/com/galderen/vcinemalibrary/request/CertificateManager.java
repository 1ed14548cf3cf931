/*
 * Keeps server certificates for the HTTP clients current and loads them into static input streams.
 * init downloads a remote MD5 text, and checkMd5 compares it with the MD5 saved in the LitePal
 * database. On a match, the stored certificates are loaded straight away. Otherwise the saved MD5
 * rows are deleted, a zip of certificate files is downloaded and unpacked, its pem, crt and cer
 * files replace the CertificationBean rows, the streams are reloaded and the new MD5 is saved. The
 * outcome is reported through the callback's onSuccess or onFail.
 */
package com.galderen.vcinemalibrary.request;

import android.content.Context;
import android.text.TextUtils;

import com.galderen.vcinemalibrary.entity.CertificationBean;
import com.galderen.vcinemalibrary.entity.CertificationMd5Bean;
import com.galderen.vcinemalibrary.utils.DownloadUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.ZipUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

/**
 * @Description: 证书接口
 */
public class CertificateManager {
    private static final String logTag = CertificateManager.class.getSimpleName() + " " + OkHttpRequestClient.class.getSimpleName();

    private static CertificateManager instance;
    /**
     * Set by each init call and read later inside the download callbacks, so a second init changes
     * where a still-running flow reports its result.
     */
    private InitCompleteCallback callback;
    private Context context;
    /**
     * Server MD5 carried from checkMd5 to the zip download. It is written to the database only
     * after the new certificates are saved.
     */
    private String pendingMd5;

    public interface InitCompleteCallback{
        void onSuccess();
        void onFail();
    }

    private CertificateManager() {
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null.
     */
    public static CertificateManager getInstance(){
        if (instance == null) {
            synchronized (CertificateManager.class) {
                if (instance == null) {
                    instance = new CertificateManager();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before anything else here, because the later steps read context for the cache
     * directory and the downloads.
     */
    public void init(Context context, InitCompleteCallback callback) {
        PkLog.d(logTag, "init");
        this.callback = callback;
        this.context = context;
        downloadMd5File();
    }

    private void downloadMd5File() {
        PkLog.d(logTag, "downloadMd5File");

        // checkMd5 reads the result from the cache dir's download/cimportmd5/aph_md5.txt, so the
        // folder and file name given here must match that path.
        DownloadUtil.get().download(context, "https://certs.example/ssl_certificates/aph_md5.txt", "cimportmd5/", "aph_md5.txt", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                PkLog.d(logTag, "downloadMd5File onDownloadSuccess");
                checkMd5();
            }

            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFailed() {
                PkLog.d(logTag, "downloadMd5File onDownloadFailed");
                if (callback != null) {
                    callback.onFail();
                }
            }
        });
    }

    /**
     * Uses only the first stored MD5 row. It returns null when the table is empty, which checkMd5
     * treats as a mismatch.
     */
    private String getLocalMd5() {
        List<CertificationMd5Bean> md5Beans = LitePal.findAll(CertificationMd5Bean.class);

        CertificationMd5Bean md5Bean = null;
        if (md5Beans != null && md5Beans.size() != 0) {
            md5Bean = md5Beans.get(0);
        }

        PkLog.d(logTag, "LOCAL MD5 " + (md5Beans != null ? md5Beans.size() : 0));
        if (md5Bean == null) {
            PkLog.d(logTag, String.valueOf("getLocalMd5 = null"));
            return null;
        }
        PkLog.d(logTag, String.valueOf("getLocalMd5 " + md5Bean.getMd5()));
        return md5Bean.getMd5();
    }

    private void checkMd5() {
        PkLog.d(logTag, "checkMd5");
        File file = new File(context.getCacheDir() + "/download/cimportmd5/aph_md5.txt");

        try {
            // readFileString appends a newline to every line, so a file holding the line abc
            // yields abc followed by a newline. That same string is what gets stored, so later
            // comparisons compare like with like.
            final String serverMd5 = readFileString(file);
            String localMd5 = getLocalMd5();

            PkLog.d(logTag, "checkMd5 serverMd5 " + serverMd5);
            PkLog.d(logTag, "checkMd5 localMd5 " + localMd5);
            // An empty local value or any difference forces a full refresh. The certificate
            // download starts only inside onFinish, so the old MD5 rows are gone before the new
            // one can be saved.
            if (TextUtils.isEmpty(localMd5) || !localMd5.equals(serverMd5)) {
                LitePal.deleteAllAsync(CertificationMd5Bean.class).listen(new UpdateOrDeleteCallback() {
                    @Override
                    public void onFinish(int rowsAffected) {
                        PkLog.d(logTag, "deleteAllAsync onFinish ");

                        pendingMd5 = serverMd5;
                        downloadCertificationFile();
                    }
                });
            } else {
                // On a match, the certificates already in the database are reused with no zip
                // download.
                loadCertificationsToStreams();
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            PkLog.d(logTag, "checkMd5 e " + e);
            if (callback != null) {
                callback.onFail();
            }
        }
    }

    /**
     * The stream is closed in finally whether reading succeeds or not; an error on close is only
     * printed.
     */
    private static String readFileString(File file) throws FileNotFoundException {
        FileInputStream stream = new FileInputStream(file);
        try {
            return getString(stream);
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads UTF-8 text line by line and rejoins each line with a newline, so lines a and b
     * separated by CRLF come back as a, LF, b, LF. A read error is printed, and the text read up
     * to that point is returned.
     */
    public static String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "utf-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuilder sb = new StringBuilder("");
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    private void downloadCertificationFile() {
        // Used only to log how long the unzip and save took.
        final long startTime = System.currentTimeMillis();

        PkLog.d(logTag, "downloadNewCertificationFile ");
        DownloadUtil.get().download(context, "https://certs.example/ssl_certificates/aph.zip", "cimport/", "aph.zip", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                PkLog.d(logTag, "downloadNewCertificationFile onDownloadSuccess");
                try {
                    List<CertificationBean> certificationBeans = new ArrayList<>();

                    String destFileDir = context.getCacheDir() + "/download/cimport/cer/";
                    // The archive is expected to unpack into an aph folder under cer/. If that
                    // folder is missing, listFiles returns null, the length access below throws,
                    // and the catch reports onFail.
                    ZipUtils.UnZipFolder(context.getCacheDir() + "/download/cimport/aph.zip", destFileDir);

                    File rootFile = new File(destFileDir + "aph/");
                    File[] files = rootFile.listFiles();

                    PkLog.d(logTag, "downloadNewCertificationFile files " + files.length);

                    for (int i = 0; i < files.length; i++) {
                        // The suffix test has no dot, so any name ending in those letters counts.
                        // The whole file name is stored as the host and is later matched by
                        // substring in loadCertificationsToStreams.
                        if (files[i].getName().endsWith("pem") || files[i].getName().endsWith("crt") || files[i].getName().endsWith("cer")) {
                            CertificationBean certificationBean = new CertificationBean();
                            String host = files[i].getName();
                            PkLog.d(logTag, "HOST " + host);
                            certificationBean.setHost(host);

                            String content = readFileString(files[i]);
                            certificationBean.setContent(content);
                            certificationBeans.add(certificationBean);
                        }
                    }

                    // Delete and save run synchronously, so the table holds just this archive's
                    // certificates when the streams are loaded next.
                    LitePal.deleteAll(CertificationBean.class);
                    LitePal.saveAll(certificationBeans);

                    PkLog.d(logTag, "action time = " + (System.currentTimeMillis() - startTime));
                    loadCertificationsToStreams();

                    // The MD5 is saved last and asynchronously, and onSuccess does not wait for
                    // it. If an earlier step throws, no MD5 is stored, so the next init downloads
                    // the zip again.
                    CertificationMd5Bean md5Bean = new CertificationMd5Bean();
                    md5Bean.setMd5(pendingMd5);
                    md5Bean.saveAsync().listen(new SaveCallback() {
                        @Override
                        public void onFinish(boolean success) {
                            PkLog.d(logTag, "saveAsync onFinish " + success);
                        }
                    });

                    if (callback != null) {
                        callback.onSuccess();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFail();
                    }
                }
            }

            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFailed() {
                PkLog.d(logTag, "downloadNewCertificationFile onDownloadFailed");
                if (callback != null) {
                    callback.onFail();
                }
            }
        });
    }

    /**
     * For each row whose host contains one of three markers, assigns a fresh UTF-8 byte stream to
     * the matching static field. Markers are tested in order, so a name containing several goes to
     * the first one. When several rows match one marker, the last row wins. Rows matching none are
     * ignored, and a field with no matching row keeps whatever it held before.
     */
    private void loadCertificationsToStreams() {
        PkLog.d(logTag, "initInputString");
        List<CertificationBean> certificationBeans = LitePal.findAll(CertificationBean.class);
        PkLog.d(logTag, "cer list " + (certificationBeans != null ? certificationBeans.size() : "null"));
        for (int i = 0; i < certificationBeans.size(); i++) {
            PkLog.d(logTag, "host " + certificationBeans.get(i).getHost());
            PkLog.d(logTag, "content " + certificationBeans.get(i).getContent());
            if (certificationBeans.get(i).getHost().contains("api.service.example")) {
                try {
                    OkHttpRequestClient.inputStream = new ByteArrayInputStream(certificationBeans.get(i).getContent().getBytes("UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if (certificationBeans.get(i).getHost().contains("log.service.example")) {
                try {
                    Network.logInputString = new ByteArrayInputStream(certificationBeans.get(i).getContent().getBytes("UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if (certificationBeans.get(i).getHost().contains("update.service.example")) {
                try {
                    Network.updateInputString = new ByteArrayInputStream(certificationBeans.get(i).getContent().getBytes("UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
