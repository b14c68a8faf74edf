/*
 * Converts banner and home game lists to JSON strings and back through one shared Gson wrapper, so
 * a list written by a from method is read back by the matching to method.
 */
package com.zalsavex.app.data.entity;

import com.google.gson.reflect.TypeToken;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.List;

import kotlin.collections.EmptyList;

public final class HomeDataConverter {
    private final com.google.gson.Gson gson = new com.google.gson.Gson();

    public final String fromBannerList(List<BannerItem> value) {
        String json = this.gson.toJson(value);
        return json;
    }

    public final String fromGameList(List<HomeGameItemDto> value) {
        String json = this.gson.toJson(value);
        return json;
    }

    /**
     * The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson builds
     * BannerItem objects rather than maps. A null parse result becomes the shared empty list, so
     * the method never returns null.
     */
    public final List<BannerItem> toBannerList(String json) {
        com.google.gson.Gson gson = this.gson;
        Type type = new TypeToken<List<? extends BannerItem>>() {
        }.getType();
        List<BannerItem> list = (List) gson.fromJson(new StringReader(json), TypeToken.get(type));
        if (list == null) {
            return EmptyList.INSTANCE;
        }
        return list;
    }

    /**
     * Same decoding as toBannerList, for HomeGameItemDto elements.
     */
    public final List<HomeGameItemDto> toGameList(String json) {
        com.google.gson.Gson gson = this.gson;
        Type type = new TypeToken<List<? extends HomeGameItemDto>>() {
        }.getType();
        List<HomeGameItemDto> list = (List) gson.fromJson(new StringReader(json), TypeToken.get(type));
        if (list == null) {
            return EmptyList.INSTANCE;
        }
        return list;
    }
}
