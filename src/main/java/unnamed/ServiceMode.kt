package unnamed

/**
 * What a command client subscribes to. ServiceConnectJob maps each, by ordinal, to the libbox
 * command code: Status 1, Groups 2, Log 0, ClashMode 3, Connections 4.
 */
enum class ServiceMode {
    Status,
    Groups,
    Log,
    ClashMode,
    Connections,
}
