package com.zalsavex.app.data.dao;

import com.zalsavex.app.data.entity.BannerEntity;

import unnamed.b30;

public interface BannerDao {

    /**
     * Writes overwrite by id; getHomeData only ever reads back the row with id 1.
     */
    Object saveHomeData(BannerEntity bannerEntity, b30 $completion);

    /**
     * Completes with null when no row with id 1 exists.
     */
    Object getHomeData(b30 $completion);
}
