/*
 * DownloadListenerAdapter with no overrides, so every callback keeps the adapter's behavior.
 */
package unnamed;

import com.download.library.DownloadListenerAdapter;

public final class DefaultDownloadListener extends DownloadListenerAdapter {
}
