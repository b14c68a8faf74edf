/*
 * Mutable per-category counts that all start at zero and can be changed in place.
 */
package unnamed

data class Counters(
    var dns: Int = 0,
    var tcp: Int = 0,
    var udp: Int = 0,
    var targetGame: Int = 0,
    var proxy: Int = 0
)
