/*
 * Reads values out of a parsed JSON tree for the policy config. The typed lookups return empty
 * values instead of failing on a missing key or a wrong type, and nestedRules flattens nested rule
 * objects into one list.
 */
package com.zalsavex.app.data.repository;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.collections.SetsKt;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class AccelerationPolicyConfigKt {
    private static final String PROXY_DOMAIN = "ip.proxy-service.example";
    static final Set<String> OUTBOUND_GROUP_TYPES = SetsKt.setOf(new String[]{"selector", "urltest"});

    /**
     * A plain string node is itself the tag. An object supplies its "server" field; because text
     * returns "" for a missing or non-string field, a blank result becomes null. Any other node,
     * including null, gives null.
     */
    static String resolverTag(JsonElement jsonNode) {
        JsonObject jsonObjectNode;
        JsonPrimitive jsonElement = jsonNode instanceof JsonPrimitive ? (JsonPrimitive) jsonNode : null;
        if (jsonElement != null && jsonElement.isString()) {
            return jsonElement.getContent();
        }
        if (jsonNode instanceof JsonObject) {
            jsonObjectNode = (JsonObject) jsonNode;
        } else {
            jsonObjectNode = null;
        }
        if (jsonObjectNode != null) {
            String text = text(jsonObjectNode, "server");
            if (!kotlin.text.StringsKt.isBlank(text)) {
                return text;
            }
            return null;
        }
        return null;
    }

    /**
     * A string gives a one-element set. An array gives the set of its string elements, skipping
     * other elements and merging duplicates, so ["a", 1, "a"] gives {"a"}. A non-string primitive,
     * an object or null gives the empty set.
     */
    static Set<String> strings(JsonElement jsonNode) {
        if (jsonNode instanceof JsonPrimitive) {
            JsonPrimitive jsonElement = (JsonPrimitive) jsonNode;
            if (jsonElement.isString()) {
                return SetsKt.setOf(jsonElement.getContent());
            }
        } else if (jsonNode instanceof JsonArray) {
            Iterable iterable = (JsonArray) jsonNode;
            ArrayList arrayList = new ArrayList();
            for (Object item : iterable) {
                JsonPrimitive element = item instanceof JsonPrimitive ? (JsonPrimitive) item : null;
                String asString = null;
                if (element != null && element.isString()) {
                    asString = element.getContent();
                }
                if (asString != null) {
                    arrayList.add(asString);
                }
            }
            return CollectionsKt.toSet(arrayList);
        }
        return EmptySet.INSTANCE;
    }

    /**
     * A null object, a missing key or a non-array value gives the shared empty list. Every element
     * of the array must be an object node, because each one is cast without a check and the cast
     * fails on any other element.
     */
    static List<JsonObject> objects(JsonObject jsonObjectNode, String key) {
        JsonArray jsonArrayNode;
        JsonElement jsonElementOrNull;
        if (jsonObjectNode != null) {
            jsonElementOrNull = (JsonElement) jsonObjectNode.get(key);
        } else {
            jsonElementOrNull = null;
        }
        if (jsonElementOrNull instanceof JsonArray) {
            jsonArrayNode = (JsonArray) jsonElementOrNull;
        } else {
            jsonArrayNode = null;
        }
        List list = null;
        if (jsonArrayNode != null) {
            Iterable iterable = jsonArrayNode;
            list = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                list.add((JsonObject) it.next());
            }
        }
        if (list == null) {
            return EmptyList.INSTANCE;
        }
        return list;
    }

    /**
     * Flattens depth first in pre-order: the node itself comes first, then each child under
     * "rules" followed by its own descendants. A with rules [B, C], where B has rules [D], gives
     * [A, B, D, C]. Recursion depth follows the nesting depth of the config.
     */
    static List<JsonObject> nestedRules(JsonObject jsonObjectNode) {
        List singletonList = CollectionsKt.listOf(jsonObjectNode);
        Iterable<JsonObject> objects = objects(jsonObjectNode, "rules");
        ArrayList arrayList = new ArrayList();
        Iterator<JsonObject> it = objects.iterator();
        while (it.hasNext()) {
            arrayList.addAll(nestedRules(it.next()));
        }
        return CollectionsKt.plus((List) singletonList, (Iterable) arrayList);
    }

    /**
     * Never returns null: a missing key, a null object or a non-string value all give "", so
     * callers test for blankness rather than null.
     */
    static String text(JsonObject jsonObjectNode, String key) {
        JsonElement jsonElementOrNull;
        JsonPrimitive jsonElement;
        if (jsonObjectNode != null) {
            jsonElementOrNull = (JsonElement) jsonObjectNode.get(key);
        } else {
            jsonElementOrNull = null;
        }
        if ((jsonElementOrNull instanceof JsonPrimitive) && (jsonElement = (JsonPrimitive) jsonElementOrNull) != null && jsonElement.isString()) {
            String asString = jsonElement.getContent();
            if (asString != null) {
                return asString;
            }
        }
        return "";
    }
}
