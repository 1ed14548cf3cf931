package webdav;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.galderen.movie.common.data.AppDatabase;
import com.galderen.movie.common.data.AppDatabaseProvider;
import com.galderen.movie.common.util.JsonUtils;
import com.galderen.movie.config.AppSettings;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilderFactory;

import app.backup.BackupKt;
import app.backup.Restore;
import app.sort.WebDavConfig;
import app.storage.AesCrypto;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import remote.Named;

/**
 * Backup and restore of the app data through WebDav (the server, account, password and folder of
 * WebDavConfig). A backup is one zip named after the day ("backup_2024-01-31.zip", so a second
 * backup the same day replaces the first) holding one JSON list per table, in the file names
 * app.backup.Restore reads; each list is encrypted like the other exports, and stored plain when
 * encryption gives nothing. Talks plain WebDav over OkHttp: PROPFIND, MKCOL, PUT and GET with basic
 * authentication.
 */
public final class WebDavBackup {

    private static final MediaType XML = MediaType.parse("application/xml; charset=utf-8");
    private static final MediaType ZIP = MediaType.parse("application/zip");
    private static final String PROPFIND_BODY = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
            + "<d:propfind xmlns:d=\"DAV:\"><d:prop><d:displayname/><d:getlastmodified/>"
            + "<d:resourcetype/></d:prop></d:propfind>";

    private static volatile OkHttpClient client;

    private WebDavBackup() {
    }

    /** Server address, account and password are all set. */
    public static boolean isConfigured() {
        return !TextUtils.isEmpty(WebDavConfig.getUrl())
                && !TextUtils.isEmpty(WebDavConfig.getAccount())
                && !TextUtils.isEmpty(WebDavConfig.getPassword());
    }

    /**
     * Builds the client for the current settings and makes sure the backup folder exists. Without
     * settings it only drops the old client.
     */
    public static void connect() throws IOException {
        if (!isConfigured()) {
            client = null;
            return;
        }
        final String credential = Credentials.basic(WebDavConfig.getAccount(), WebDavConfig.getPassword());
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", credential).build()))
                .build();
        String dir = WebDavConfig.getFullUrl();
        try (Response response = execute(new Request.Builder().url(dir)
                .method("PROPFIND", RequestBody.create(XML, PROPFIND_BODY))
                .header("Depth", "0").build())) {
            if (response.isSuccessful()) {
                return;
            }
            if (response.code() != 404) {
                throw new IOException("WebDav 连接失败：" + response.code());
            }
        }
        try (Response response = execute(new Request.Builder().url(dir).method("MKCOL", null).build())) {
            // 405 means the folder is already there.
            if (!response.isSuccessful() && response.code() != 405) {
                throw new IOException("WebDav 创建目录失败：" + response.code());
            }
        }
    }

    /** The zip files of the backup folder, newest first. */
    public static List<Named> listBackups() throws Exception {
        List<Named> list = new ArrayList<>();
        String body;
        try (Response response = execute(new Request.Builder().url(WebDavConfig.getFullUrl())
                .method("PROPFIND", RequestBody.create(XML, PROPFIND_BODY))
                .header("Depth", "1").build())) {
            if (!response.isSuccessful()) {
                throw new IOException("WebDav 读取失败：" + response.code());
            }
            ResponseBody responseBody = response.body();
            body = responseBody == null ? "" : responseBody.string();
        }
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body.getBytes("UTF-8")));
        NodeList responses = document.getElementsByTagNameNS("DAV:", "response");
        for (int i = 0; i < responses.getLength(); i++) {
            Element item = (Element) responses.item(i);
            if (item.getElementsByTagNameNS("DAV:", "collection").getLength() > 0) {
                continue;
            }
            String href = text(item, "href");
            if (href == null) {
                continue;
            }
            String name = URLDecoder.decode(href.replaceAll("/+$", ""), "UTF-8");
            name = name.substring(name.lastIndexOf('/') + 1);
            if (!name.toLowerCase(Locale.ROOT).endsWith(".zip")) {
                continue;
            }
            list.add(new Named(name, parseTime(text(item, "getlastmodified"))));
        }
        Collections.sort(list, new Comparator<Named>() {
            @Override
            public int compare(Named a, Named b) {
                return Long.compare(b.getModifiedTime(), a.getModifiedTime());
            }
        });
        return list;
    }

    /** A task (not started) that uploads a new backup; its result is the name of the zip. */
    public static ThreadUtils.SimpleTask<String> backup(final Context context,
                                                        final Function1<String, Unit> onSuccess,
                                                        final Function1<Throwable, Unit> onError) {
        return new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() throws Throwable {
                File zip = writeBackupZip(context);
                connect();
                String name = zip.getName();
                try (Response response = execute(new Request.Builder().url(WebDavConfig.getFullUrl() + name)
                        .put(RequestBody.create(ZIP, zip)).build())) {
                    if (!response.isSuccessful()) {
                        throw new IOException("WebDav 上传失败：" + response.code());
                    }
                } finally {
                    zip.delete();
                }
                return name;
            }

            @Override
            public void onSuccess(String result) {
                onSuccess.invoke(result);
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                onError.invoke(t);
            }
        };
    }

    /** A task (not started) that downloads the named backup and restores every table from it. */
    public static ThreadUtils.SimpleTask<String> restore(final String name,
                                                         final Function1<String, Unit> onSuccess,
                                                         final Function1<Throwable, Unit> onError) {
        return new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() throws Throwable {
                connect();
                String dir = BackupKt.getBackupDir();
                File zip = new File(new File(dir).getParentFile(), name);
                try (Response response = execute(new Request.Builder().url(WebDavConfig.getFullUrl() + name).get().build())) {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("WebDav 下载失败：" + response.code());
                    }
                    try (InputStream in = body.byteStream()) {
                        if (!FileIOUtils.writeFileFromIS(zip, in)) {
                            throw new IOException("备份文件写入失败");
                        }
                    }
                }
                try {
                    FileUtils.deleteAllInDir(dir);
                    ZipUtils.unzipFile(zip, new File(dir));
                } finally {
                    zip.delete();
                }
                Restore.INSTANCE.restoreAll(dir);
                return name;
            }

            @Override
            public void onSuccess(String result) {
                onSuccess.invoke(result);
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                onError.invoke(t);
            }
        };
    }

    /** Writes the JSON lists into the backup folder and zips them next to it. */
    static File writeBackupZip(Context context) throws IOException {
        String dir = BackupKt.getBackupDir();
        FileUtils.deleteAllInDir(dir);
        AppDatabase db = AppDatabaseProvider.getAppDatabase();
        List<File> files = new ArrayList<>();
        files.add(writeList(dir, "movie_sources.json", db.getMovieSourceBeanDao().getAll()));
        files.add(writeList(dir, "parsers.json", db.getParserBeanDao().getAll()));
        files.add(writeList(dir, "replace_rules.json", db.getReplaceRuleBeanDao().getAll()));
        files.add(writeList(dir, "subscriptions.json", db.getSubscriptionBeanDao().getAll()));
        files.add(writeList(dir, "histories.json", db.getHistoryDao().getAll()));
        files.add(writeList(dir, "collects.json", db.getCollectDao().getAll()));
        files.add(writeList(dir, "records.json", db.getRecordDao().getAll()));
        files.add(writeList(dir, "search_histories.json", db.getSearchHistoryDao().getAll()));
        files.add(writeList(dir, "web_navigation_list.json", AppSettings.getInstance().getLocalWebNavigationList()));
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        File zip = new File(new File(dir).getParentFile(), "backup_" + day + ".zip");
        if (!ZipUtils.zipFiles(files, zip)) {
            throw new IOException("备份文件压缩失败");
        }
        return zip;
    }

    private static File writeList(String dir, String fileName, List<?> list) throws IOException {
        String json = JsonUtils.getGson().toJson(list == null ? new ArrayList<>() : list);
        String encrypted = AesCrypto.encryptWithRandomKey(json);
        File file = new File(dir, fileName);
        if (!FileIOUtils.writeFileFromString(file, TextUtils.isEmpty(encrypted) ? json : encrypted)) {
            throw new IOException("备份文件写入失败：" + fileName);
        }
        return file;
    }

    private static Response execute(Request request) throws IOException {
        OkHttpClient current = client;
        if (current == null) {
            throw new IOException("WebDav 未配置，请先配置 WebDav");
        }
        return current.newCall(request).execute();
    }

    private static String text(Element parent, String localName) {
        NodeList nodes = parent.getElementsByTagNameNS("DAV:", localName);
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
    }

    /** getlastmodified is an RFC 1123 date ("Wed, 31 Jan 2024 08:00:00 GMT"). */
    private static long parseTime(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0L;
        }
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return format.parse(value).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }
}
