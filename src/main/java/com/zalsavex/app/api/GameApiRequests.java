/*
 * Builds the parameter maps sent to the game acceleration endpoints, one static method per
 * request. Most methods fill an unshown RequestParams and return its build() result, while
 * selection merges the guid with the game's own request fields and is reused by config. Optional
 * text fields are added only when they are non-null and not blank. feedback, gate and report
 * reject bad input with an IllegalArgumentException before any map is returned.
 */
package com.zalsavex.app.api;

import com.zalsavex.app.data.entity.GameIdentity;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.RequestParams;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds request body maps for game acceleration HTTPS APIs.
 */
public final class GameApiRequests {

    public static final GameApiRequests INSTANCE = new GameApiRequests();

    private GameApiRequests() {
    }

    /**
     * Puts guid first in a LinkedHashMap, then the game's fields. If those fields also hold a
     * "guid" key, putAll overwrites the caller's value but keeps the key in first position.
     */
    public static Map<String, Object> selection(int guid, GameIdentity game) {
        Map<String, Object> guidField = MapsKt.mapOf(new kotlin.Pair("guid", guid));
        Map<String, Object> fields = game.requestFields();
        Map<String, Object> result = new LinkedHashMap<>(guidField);
        result.putAll(fields);
        return result;
    }

    public static Map<String, Object> page(String country, int page, Integer pageSize,
            String localityName) {
        RequestParams p = new RequestParams();
        p.put("country", country);
        p.put("page", page);
        // page_size is sent only when a size is given, while country is put with no blank check,
        // unlike in search.
        if (pageSize != null) {
            p.put("page_size", pageSize.intValue());
        }
        if (localityName != null && !StringsKt.isBlank(localityName)) {
            p.put("locality_name", localityName);
        }
        return p.build();
    }

    public static Map<String, Object> search(String gameName, String country,
            String localityName) {
        RequestParams p = new RequestParams();
        p.put("game_name", gameName);
        if (country != null && !StringsKt.isBlank(country)) {
            p.put("country", country);
        }
        if (localityName != null && !StringsKt.isBlank(localityName)) {
            p.put("locality_name", localityName);
        }
        return p.build();
    }

    public static Map<String, Object> config(int guid, String webUrl, GameIdentity game,
            String wafPassTicket) {
        RequestParams p = new RequestParams();
        // The guid and game fields come first, then web_url and an encrypt flag that is always
        // true. A null or blank ticket leaves waf_pass_ticket out.
        p.putAll(selection(guid, game));
        p.put("web_url", webUrl);
        p.put("encrypt", Boolean.TRUE);
        if (wafPassTicket != null && !StringsKt.isBlank(wafPassTicket)) {
            p.put("waf_pass_ticket", wafPassTicket);
        }
        return p.build();
    }

    private static final int MAX_LOCALITY_LENGTH = 100;

    public static Map<String, Object> feedback(String gameName, String region,
            String installId, String localityName, String packageName) {
        RequestParams p = new RequestParams();
        p.put("game_name", gameName);
        p.put("region", region);
        p.put("install_id", installId);
        // Locality is not sent for these fixed regions.
        if (localityName != null && !StringsKt.isBlank(localityName)
                && !CollectionsKt.listOf(new String[]{"国服", "韩服", "其他"}).contains(region)) {
            // The 100-character limit is checked only when locality would be sent: 100 characters
            // pass and 101 throw. A long locality paired with one of the three listed regions is
            // dropped without error.
            if (localityName.length() > MAX_LOCALITY_LENGTH) {
                Intrinsics.throwIllegalArgument("locality_name is too long");
                return null;
            }
            p.put("locality_name", localityName);
        }
        if (packageName != null && !StringsKt.isBlank(packageName)) {
            p.put("package_name", packageName);
        }
        return p.build();
    }

    public static Map<String, Object> gate(int guid, String deviceId, GameIdentity game,
            int nodeType, String nodeId) {
        RequestParams p = new RequestParams();
        // The package name is checked before any key is put, so a blank one yields no map at all.
        // nodeType and nodeId are put without checks, and game_ref is added only when it is
        // non-blank.
        if (StringsKt.isBlank(game.getPackageName())) {
            Intrinsics.throwIllegalArgument("gate package_name is missing");
            return null;
        }
        p.put("guid", guid);
        p.put("device_id", deviceId);
        p.put("package_name", game.getPackageName());
        p.put("node_type", nodeType);
        p.put("node_id", nodeId);
        String gameRef = game.getGameRef();
        if (gameRef != null && !StringsKt.isBlank(gameRef)) {
            p.put("game_ref", gameRef);
        }
        return p.build();
    }

    public static Map<String, Object> report(int guid, int status, GameIdentity game,
            String nodeId) {
        RequestParams p = new RequestParams();
        // Only statuses 0 and 1 are accepted. Status 0 sends just guid and status. Status 1 also
        // needs a non-blank nodeId and adds the game's request fields followed by node_id, so
        // report(7, 1, game, "") throws.
        if (status != 0 && status != 1) {
            Intrinsics.throwIllegalArgument("Failed requirement.");
            return null;
        }
        p.put("guid", guid);
        p.put("status", status);
        if (status == 1) {
            if (StringsKt.isBlank(nodeId)) {
                Intrinsics.throwIllegalArgument("node_id is missing");
                return null;
            }
            p.putAll(game.requestFields());
            p.put("node_id", nodeId);
        }
        return p.build();
    }
}
