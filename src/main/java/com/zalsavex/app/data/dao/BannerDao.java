/*
 * Declares suspend-style calls to save and read the cached home-data record, each returning its
 * result through a Continuation.
 */
package com.zalsavex.app.data.dao;

import com.zalsavex.app.data.entity.BannerEntity;


public interface BannerDao {

    Object saveHomeData(BannerEntity bannerEntity, kotlin.coroutines.Continuation $completion);

    Object getHomeData(kotlin.coroutines.Continuation $completion);
}
