/*
 * Builds game identities and cache keys. gameCacheKey prefers a non-blank game ref and otherwise
 * falls back to a legacy key built from package name, country and platform. The gameIdentity
 * overloads copy the same five fields out of list entities, home DTOs and acceleration sessions.
 */
package com.zalsavex.app.data.entity;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;


public final class GameIdentityKt {
    // Entry point used by SwitchFunction case 22 to format each cache key part
    public static CharSequence cacheKeyPart(String value) {
        return formatCacheKeyPart(value);
    }

    /**
     * Any non-blank gameRef alone decides the key, so two games with the same ref share a key
     * whatever their package or country. Otherwise, null country and platform become empty parts.
     * With each part length-prefixed by cacheKeyPart, package "com.a", country "US" and platform
     * null give "legacy:5:com.a2:US0:".
     */
    public static final String gameCacheKey(String gameRef, String packageName, String country, String gamePlatform) {
        if (gameRef != null) {
            if (!StringsKt.isBlank(gameRef)) {
                return "ref:" + gameRef;
            }
        }
        return "legacy:" + CollectionsKt.joinToString(CollectionsKt.listOf(packageName, country != null ? country : "", gamePlatform != null ? gamePlatform : ""), "", "", "", -1, "...", GameIdentityKt::cacheKeyPart);
    }

    // Length-prefixes each part so that the joined key stays unambiguous
    private static final CharSequence formatCacheKeyPart(String value) {
        return value.length() + ":" + value;
    }

    /**
     * All three overloads pass package name, ref, country, platform and locality in the same
     * order, which must match the GameIdentity constructor.
     */
    public static final GameIdentity gameIdentity(GameItemEntity gameItemEntity) {
        return new GameIdentity(gameItemEntity.getPackage_name(), gameItemEntity.getGameRef(), gameItemEntity.getCountry(), gameItemEntity.getGamePlatform(), gameItemEntity.getLocalityName());
    }

    public static final GameIdentity gameIdentity(HomeGameItemDto homeGameItemDto) {
        return new GameIdentity(homeGameItemDto.getPackage_name(), homeGameItemDto.getGameRef(), homeGameItemDto.getCountry(), homeGameItemDto.getGamePlatform(), homeGameItemDto.getLocalityName());
    }

    public static final GameIdentity gameIdentity(NodeAccelerationSession nodeAccelerationSession) {
        return new GameIdentity(nodeAccelerationSession.getGamePackageName(), nodeAccelerationSession.getGameRef(), nodeAccelerationSession.getGameCountry(), nodeAccelerationSession.getGamePlatform(), nodeAccelerationSession.getLocalityName());
    }
}
