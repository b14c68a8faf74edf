package unnamed;

public final class UrlSource extends CachedRequest {


    @Override
    public final BaseWorker getWorker() {
        return null;
    }

    @Override
    public final String toString() {
        String url = this.cacheKeyName;
        // A key that does not start with "http" is returned as is; a null key throws
        // NullPointerException.
        if (!url.startsWith("http")) {
            return url;
        }
        return Uuid2.parse(pendingItems, url).text;
    }

    public UrlSource(String url, int completionId) {
        super(url, completionId);
    }
}
