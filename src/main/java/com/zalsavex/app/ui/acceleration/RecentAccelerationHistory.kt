/*
 * Keeps a short list of recently accelerated games. Records are cleaned, grouped by game
 * reference, merged into one record per game and capped at the five newest.
 * decodeRecentAccelerations reads stored JSON through sanitize, and mergeRecentAccelerations feeds
 * a new record plus the old list back through normalizeRecentAccelerations.
 */
package com.zalsavex.app.ui.acceleration

import com.google.gson.reflect.TypeToken
import com.zalsavex.app.data.entity.GameIdentity
import com.zalsavex.app.data.entity.NodeAccelerationSession
import java.io.StringReader
import com.google.gson.Gson
import unnamed.RecentAcceleration

/**
 * Groups keep newest-first order, so when an unidentified record is attached, the first group
 * checked is the one with the newest identified record.
 */
fun normalizeRecentAccelerations(items: List<RecentAcceleration>): List<RecentAcceleration> {
    val sortedRecords = items
        .mapNotNull { it.sanitize() }
        .sortedByDescending { it.acceleratedAt }
    val groups = sortedRecords
        .filter { it.identityKey != null }
        .groupBy { checkNotNull(it.identityKey) }
        .mapValues { it.value.toMutableList() }
    // A snapshot of each group taken before unidentified records are added, used only for matching
    // them.
    val mergedGroups = groups.mapValues { (identity, records) -> records.mergeGroup(identity) }
    // Records without an identity key join the first group with the same package and no conflicting region or platform.
    val unidentifiedRecords = sortedRecords.filter { it.identityKey == null }
    unidentifiedRecords.forEach { record ->
        val target = mergedGroups.entries.firstOrNull { candidate ->
            record.packageName == candidate.value.packageName &&
                listOf(
                    record.country to candidate.value.country,
                    record.localityName to candidate.value.localityName,
                    record.gamePlatform to candidate.value.gamePlatform
                ).all { (left, right) -> left == null || right == null || left == right }
        }?.key ?: return@forEach
        // Unidentified records with no matching group are discarded by the return above. For
        // example, a record for package p with platform x and no ref or country joins a p group
        // whose platform is null or x.
        groups.getValue(target).add(record)
    }
    // Groups are merged again so that added records contribute fields. The result is newest first,
    // with at most five entries.
    return groups
        .map { (identity, records) ->
            records.mergeGroup(identity)
        }
        .sortedByDescending { it.acceleratedAt }
        .take(5)
}

fun mergeRecentAccelerations(
    existing: List<RecentAcceleration>,
    latest: RecentAcceleration
): List<RecentAcceleration> {
    // Prepending lets the new record win timestamp ties in the stable sort. A record with the same
    // ref is folded into the existing entry.
    return normalizeRecentAccelerations(listOf(latest) + existing)
}

fun decodeRecentAccelerations(value: String): List<RecentAcceleration> {
    // Any parse failure yields an empty list, as does a null JSON result. Entries rejected by
    // sanitize are dropped.
    return runCatching {
        val type = object : TypeToken<List<RecentAcceleration>>() {}.type
        @Suppress("UNCHECKED_CAST")
        (Gson().fromJson(StringReader(value), TypeToken.get(type)) as List<RecentAcceleration?>?)
            ?.mapNotNull { it.sanitize() }
            .orEmpty()
    }.getOrDefault(emptyList())
}

private fun RecentAcceleration?.sanitize(): RecentAcceleration? {
    // Drops records that are null, have a blank package or have a non-positive timestamp. Other
    // text fields are trimmed, blanks become null, and a missing name falls back to the package.
    if (this == null || packageName.isNullOrBlank() || acceleratedAt <= 0L) return null
    val packageName = this.packageName.trim()
    return copy(
        packageName = packageName,
        country = country?.trimOrNull(),
        name = name?.trimOrNull() ?: packageName,
        icon = icon?.trimOrNull(),
        gameRef = identityKey,
        gamePlatform = gamePlatform?.trimOrNull(),
        localityName = localityName?.trimOrNull()
    )
}

val RecentAcceleration.identityKey: String?
    get() = gameRef?.takeIf { it.isNotBlank() }

fun RecentAcceleration.gameIdentity(): GameIdentity {
    return GameIdentity(
        packageName,
        gameRef,
        country,
        gamePlatform,
        localityName
    )
}

/**
 * Starts from the newest record and fills each optional field from the newest record that has it.
 * name skips values equal to the package name, which sanitize uses as a default. The list must be
 * non-empty, which groupBy guarantees.
 */
private fun List<RecentAcceleration>.mergeGroup(identity: String): RecentAcceleration {
    val ordered = sortedByDescending { it.acceleratedAt }
    val latest = ordered.first()
    return latest.copy(
        country = ordered.firstNotNullOfOrNull { it.country },
        name = ordered.firstOrNull { it.name != it.packageName }?.name ?: latest.packageName,
        icon = ordered.firstNotNullOfOrNull { it.icon },
        gameRef = identity,
        gamePlatform = ordered.firstNotNullOfOrNull { it.gamePlatform },
        localityName = ordered.firstNotNullOfOrNull { it.localityName }
    )
}

fun RecentAcceleration.isRunningWith(session: NodeAccelerationSession?): Boolean {
    // False when the record has no ref or session is null.
    return identityKey != null && identityKey == session?.gameRef
}

private fun String?.trimOrNull(): String? = this?.trim()?.takeIf { it.isNotEmpty() }
