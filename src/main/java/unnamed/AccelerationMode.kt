package unnamed

/** The acceleration preference the mode dialog offers, with the key it is passed under. */
enum class AccelerationMode(val storageKey: String) {
    SMART_MATCH("smart_match"),
    STABILITY_FIRST("stability_first"),
    ESPORTS("esports"),
    ;

    companion object {
        /** The mode stored under key; null for a missing or unknown key. */
        fun fromStorageKey(key: String?): AccelerationMode? = entries.firstOrNull { it.storageKey == key }
    }
}
