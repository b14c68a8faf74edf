/*
 * Declares suspend-style access to the cached games table: inserts, lookups by cache key or
 * package name, a count, and deletes by cache key, by package names absent from a list, or of
 * every row. Each call passes a Continuation that receives its result.
 */
package com.zalsavex.app.data.dao;

import com.zalsavex.app.data.entity.GameItemEntity;

import java.util.List;


public interface GameDao {

    Object getGamesByCountry(String cacheKey, kotlin.coroutines.Continuation $completion);

    Object getAllGamesOrdered(kotlin.coroutines.Continuation $completion);

    Object getAllGames(kotlin.coroutines.Continuation $completion);

    Object deleteByCountry(String cacheKey, kotlin.coroutines.Continuation $completion);

    /** 删除 package_name 不在给定列表中的游戏 */
    Object deleteOldGames(List<String> packageNames, kotlin.coroutines.Continuation $completion);

    Object insertGames(List<GameItemEntity> list, kotlin.coroutines.Continuation $completion);

    Object getAllPackageNames(kotlin.coroutines.Continuation $completion);

    Object getGameByPackage(String packageName, kotlin.coroutines.Continuation $completion);

    Object clearCache(kotlin.coroutines.Continuation $completion);

    Object countByCountry(String cacheKey, kotlin.coroutines.Continuation $completion);
}
