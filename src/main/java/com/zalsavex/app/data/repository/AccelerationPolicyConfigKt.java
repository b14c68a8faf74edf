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

import unnamed.SetFactory;
import unnamed.EmptyList;
import unnamed.EmptySet;
import unnamed.JsonNode;
import unnamed.JsonElement;
import unnamed.ListUtils;
import unnamed.CollectionSizing;
import unnamed.StringUtils;
import unnamed.HexJoiner;
import unnamed.CollectionOps;
import unnamed.ListUtils2;
import unnamed.JsonArrayNode;
import unnamed.JsonObjectNode;

public final class AccelerationPolicyConfigKt {
    private static final String PROXY_DOMAIN = "ip.proxy-service.example";
    static final Set<String> OUTBOUND_GROUP_TYPES = HexJoiner.setOf(new String[]{"selector", "urltest"});

    /**
     * A plain string node is itself the tag. An object supplies its "server" field; because text
     * returns "" for a missing or non-string field, a blank result becomes null. Any other node,
     * including null, gives null.
     */
    static String resolverTag(JsonNode jsonNode) {
        JsonObjectNode jsonObjectNode;
        JsonElement jsonElement = jsonNode instanceof JsonElement ? (JsonElement) jsonNode : null;
        if (jsonElement != null && jsonElement.isString()) {
            return jsonElement.asString();
        }
        if (jsonNode instanceof JsonObjectNode) {
            jsonObjectNode = (JsonObjectNode) jsonNode;
        } else {
            jsonObjectNode = null;
        }
        if (jsonObjectNode != null) {
            String text = text(jsonObjectNode, "server");
            if (!StringUtils.isBlank(text)) {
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
    static Set<String> strings(JsonNode jsonNode) {
        if (jsonNode instanceof JsonElement) {
            JsonElement jsonElement = (JsonElement) jsonNode;
            if (jsonElement.isString()) {
                return SetFactory.setOf(jsonElement.asString());
            }
        } else if (jsonNode instanceof JsonArrayNode) {
            Iterable iterable = (JsonArrayNode) jsonNode;
            ArrayList arrayList = new ArrayList();
            for (Object item : iterable) {
                JsonElement element = item instanceof JsonElement ? (JsonElement) item : null;
                String asString = null;
                if (element != null && element.isString()) {
                    asString = element.asString();
                }
                if (asString != null) {
                    arrayList.add(asString);
                }
            }
            return ListUtils2.toSet(arrayList);
        }
        return EmptySet.INSTANCE;
    }

    /**
     * A null object, a missing key or a non-array value gives the shared empty list. Every element
     * of the array must be an object node, because each one is cast without a check and the cast
     * fails on any other element.
     */
    static List<JsonObjectNode> objects(JsonObjectNode jsonObjectNode, String key) {
        JsonArrayNode jsonArrayNode;
        JsonNode jsonElementOrNull;
        if (jsonObjectNode != null) {
            jsonElementOrNull = (JsonNode) jsonObjectNode.get(key);
        } else {
            jsonElementOrNull = null;
        }
        if (jsonElementOrNull instanceof JsonArrayNode) {
            jsonArrayNode = (JsonArrayNode) jsonElementOrNull;
        } else {
            jsonArrayNode = null;
        }
        List list = null;
        if (jsonArrayNode != null) {
            Iterable iterable = jsonArrayNode;
            list = new ArrayList(CollectionSizing.sizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                list.add((JsonObjectNode) it.next());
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
    static List<JsonObjectNode> nestedRules(JsonObjectNode jsonObjectNode) {
        List singletonList = ListUtils.singletonList(jsonObjectNode);
        Iterable<JsonObjectNode> objects = objects(jsonObjectNode, "rules");
        ArrayList arrayList = new ArrayList();
        Iterator<JsonObjectNode> it = objects.iterator();
        while (it.hasNext()) {
            CollectionOps.addAll(nestedRules(it.next()), arrayList);
        }
        return ListUtils2.plus((List) singletonList, (Iterable) arrayList);
    }

    /**
     * Never returns null: a missing key, a null object or a non-string value all give "", so
     * callers test for blankness rather than null.
     */
    static String text(JsonObjectNode jsonObjectNode, String key) {
        JsonNode jsonElementOrNull;
        JsonElement jsonElement;
        if (jsonObjectNode != null) {
            jsonElementOrNull = (JsonNode) jsonObjectNode.get(key);
        } else {
            jsonElementOrNull = null;
        }
        if ((jsonElementOrNull instanceof JsonElement) && (jsonElement = (JsonElement) jsonElementOrNull) != null && jsonElement.isString()) {
            String asString = jsonElement.asString();
            if (asString != null) {
                return asString;
            }
        }
        return "";
    }
}
