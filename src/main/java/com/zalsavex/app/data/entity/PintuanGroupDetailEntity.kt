/*
 * Adapts parsed group-detail data for the app: screens a team's pay price, converts a listed game
 * into a PurchaseGame, and swaps a response's missing lists for empty mutable ones.
 */
package com.zalsavex.app.data.entity

/**
 * Returns the pay price only if it is finite and non-negative, so -1.0 or NaN gives null while 0.0
 * passes.
 */
fun PintuanGroupTeam.payAmount(): Double? = price?.payPrice?.takeIf { it.isFinite() && it >= 0 }

/**
 * supported is true only when the game is available, has a non-blank gameRef and its platform is
 * exactly "app".
 */
fun PintuanGroupGame.toPurchaseGame(): PurchaseGame = PurchaseGame(
    gameRef = gameRef.orEmpty(),
    gamePlatform = gamePlatform.orEmpty(),
    title = title.orEmpty(),
    packageName = packageName,
    icon = icon.orEmpty(),
    popular = popular,
    country = country,
    localityName = localityName,
    regionKey = regionKey,
    regionName = regionName,
    supported = available && !gameRef.isNullOrBlank() && gamePlatform == "app",
)

// Lists missing from the parsed response become empty mutable lists.
fun PintuanGroupDetailResponse.normalized(): PintuanGroupDetailResponse = copy(
    team = team?.copy(members = team.members.orEmpty().toMutableList()),
    games = games.orEmpty().toMutableList(),
)
