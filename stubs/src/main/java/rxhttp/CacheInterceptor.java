// Part of the RxHttp stand-in (not served): the REQUEST_NETWORK_FAILED_READ_CACHE disk cache. Successful answers
// are stored as files (saved time, content type, body) named by the SHA-256 of the key; the oldest go first when
// the directory passes its size cap.
package rxhttp;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

final class CacheInterceptor implements Interceptor {
    private final RxHttpPlugins config;

    CacheInterceptor(RxHttpPlugins config) { this.config = config; }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        File file = new File(config.cacheDir, key(request));
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Response cached = read(request, file);
            if (cached == null) throw e;
            return cached;
        }
        if (!response.isSuccessful() || response.body() == null) return response;
        MediaType type = response.body().contentType();
        byte[] body = response.body().bytes();
        write(file, type, body);
        return response.newBuilder().body(ResponseBody.create(body, type)).build();
    }

    private String key(Request request) throws IOException {
        HttpUrl.Builder url = request.url().newBuilder();
        for (String k : config.excludeCacheKeys) url.removeAllQueryParameters(k);
        Buffer buffer = new Buffer();
        buffer.writeUtf8(request.method() + " " + url.build() + "\n");
        if (request.body() != null) request.body().writeTo(buffer);
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(buffer.readByteArray())) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private Response read(Request request, File file) {
        try {
            byte[] all = Files.readAllBytes(file.toPath());
            int nl1 = indexOf(all, 0), nl2 = indexOf(all, nl1 + 1);
            long saved = Long.parseLong(new String(all, 0, nl1, StandardCharsets.UTF_8));
            if (System.currentTimeMillis() - saved > config.cacheValidTime) return null;
            String type = new String(all, nl1 + 1, nl2 - nl1 - 1, StandardCharsets.UTF_8);
            file.setLastModified(System.currentTimeMillis());
            byte[] body = Arrays.copyOfRange(all, nl2 + 1, all.length);
            return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK (cache)")
                    .body(ResponseBody.create(body, type.isEmpty() ? null : MediaType.parse(type))).build();
        } catch (Exception e) {
            return null;
        }
    }

    private static int indexOf(byte[] a, int from) {
        for (int i = from; i < a.length; i++) if (a[i] == '\n') return i;
        throw new IllegalArgumentException("bad cache file");
    }

    private synchronized void write(File file, MediaType type, byte[] body) {
        try {
            file.getParentFile().mkdirs();
            Buffer out = new Buffer().writeUtf8(System.currentTimeMillis() + "\n" + (type == null ? "" : type.toString()) + "\n").write(body);
            Files.write(file.toPath(), out.readByteArray());
            File[] files = config.cacheDir.listFiles();
            if (files == null) return;
            Arrays.sort(files, Comparator.comparingLong(File::lastModified));
            long total = 0;
            for (File f : files) total += f.length();
            for (int i = 0; i < files.length && total > config.cacheMaxSize; i++) {
                total -= files[i].length();
                files[i].delete();
            }
        } catch (IOException ignored) {
        }
    }
}
