package com.zalsavex.app.data.dao;

import com.zalsavex.app.data.entity.GameItemEntity;

import java.util.List;

import unnamed.b30;

public interface GameDao {

    Object getGamesByCountry(String cacheKey, b30 $completion);

    Object getAllGamesOrdered(b30 $completion);

    Object getAllGames(b30 $completion);

    /**
     * Matches on group_country, not on the cache_key column, despite the parameter name.
     */
    Object deleteByCountry(String cacheKey, b30 $completion);

    /** 删除 package_name 不在给定列表中的游戏 */
    Object deleteOldGames(List<String> packageNames, b30 $completion);

    Object insertGames(List<GameItemEntity> list, b30 $completion);

    Object getAllPackageNames(b30 $completion);

    Object getGameByPackage(String packageName, b30 $completion);

    Object clearCache(b30 $completion);

    /**
     * Also filters on group_country and completes with a row count.
     */
    Object countByCountry(String cacheKey, b30 $completion);
}
