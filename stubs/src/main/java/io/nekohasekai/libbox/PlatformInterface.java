// Stand-in for io.nekohasekai.libbox.PlatformInterface (sing-box core, not served): what the core asks of the
// platform, exactly the members background/VPNService.kt and ProxyService.kt override.
package io.nekohasekai.libbox;

public interface PlatformInterface {
    int openTun(TunOptions options) throws Exception;

    void autoDetectInterfaceControl(int fd) throws Exception;

    void sendNotification(Notification notification) throws Exception;

    void cancelNotification(String identifier, int id) throws Exception;
}
