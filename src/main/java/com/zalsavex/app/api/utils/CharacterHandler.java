/*
 * Pretty-prints JSON and XML text for display, returning either formatted text or a readable
 * message rather than throwing. jsonFormat trims its input, accepts only text that opens with a
 * brace or bracket, and hands it to toJson to be parsed and serialized again. xmlFormat runs the
 * text through an indenting identity Transformer. Both return the unformatted input when parsing
 * or transforming fails.
 */
package com.zalsavex.app.api.utils;

import android.text.TextUtils;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import kotlin.text.StringsKt;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/**
 * Stateless singleton: all calls go through INSTANCE, and the private constructor keeps it the
 * only instance.
 */
public final class CharacterHandler {
    public static final CharacterHandler INSTANCE = new CharacterHandler();

    private CharacterHandler() {
    }

    /**
     * Parses str into a JSON tree and writes it back with the pretty indent style, keeping null
     * members, so {"a":null} keeps its a entry. Any exception, including a parse failure, returns
     * str unchanged, so text such as "{oops" comes back as is rather than as an error message.
     */
    private final String toJson(String str) {
        try {
            String serialized = new GsonBuilder().setPrettyPrinting().serializeNulls().create().toJson(JsonParser.parseString(str));
            return serialized;
        } catch (Exception e) {
            return str;
        }
    }

    /**
     * Example: "  [1,2] " is trimmed to "[1,2]", starts with a bracket and is pretty-printed.
     * "abc" returns "Error json content\nabc", and null returns "Empty/Null json content". Only
     * the first non-blank character is checked, so "{ broken" still goes to toJson.
     */
    public final String jsonFormat(String str) {
        String result;
        CharacterHandler handler;
        if (str != null) {
            String string = StringsKt.trim(str).toString();
            if (string != null) {
                try {
                    if (!StringsKt.startsWith(string, "{", false)) {
                        if (StringsKt.startsWith(string, "[", false)) {
                            handler = INSTANCE;
                            return handler.toJson(string);
                        }
                        result = "Error json content\n" + string;
                        return result;
                    }
                    handler = INSTANCE;
                    return handler.toJson(string);
                } catch (JsonParseException e) {
                    return "Error json content\n".concat(string);
                }
            }
        }
        result = "Empty/Null json content";
        return result;
    }

    /**
     * Empty or null input returns a fixed message. A TransformerException while parsing or writing
     * returns xml unchanged.
     */
    public final String xmlFormat(String xml) {
        if (TextUtils.isEmpty(xml)) {
            return "Empty/Null xml content";
        }
        try {
            StreamSource streamSource = new StreamSource(new StringReader(xml));
            StreamResult streamResult = new StreamResult(new StringWriter());
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            try {
                // These attributes are set before newTransformer is called, so the transformer
                // created below is built with them.
                transformerFactory.setAttribute("http://javax.xml.XMLConstants/property/accessExternalDTD", "");
                transformerFactory.setAttribute("http://javax.xml.XMLConstants/property/accessExternalStylesheet", "");
            } catch (IllegalArgumentException e) {
                // Not every implementation supports restricting external access
            }
            Transformer transformer = transformerFactory.newTransformer();
            // Turns indentation on, and the indent-amount key asks for two spaces per nesting
            // level.
            transformer.setOutputProperty("indent", "yes");
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            transformer.transform(streamSource, streamResult);
            // The StringWriter behind the StreamResult now holds the whole serialized document.
            String string = streamResult.getWriter().toString();
            return string.replaceFirst(">", ">\n");
        } catch (TransformerException e) {
            return xml;
        }
    }
}
