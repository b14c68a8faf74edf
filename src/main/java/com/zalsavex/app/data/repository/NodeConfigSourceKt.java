/*
 * Decides where node configuration comes from and whether a node's traffic counts as domestic or
 * overseas. nodeConfigSourceFor picks the source, and nodeTrafficRegion branches on it. A LOCAL
 * source is judged by a sample file name. A REMOTE source is judged by matching a trimmed,
 * lower-cased ISP string against a China list and an overseas name set. That set sits behind a
 * lazy delegate, so it is built on first use and reused after that.
 */
package com.zalsavex.app.data.repository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import unnamed.MmkvFactory;
import kotlin.jvm.internal.Intrinsics;

public final class NodeConfigSourceKt {
    /**
     * kotlin lazy runs the given initializer on the first getValue call and returns the same set
     * on every later call.
     */
    private static final kotlin.Lazy overseasCountryNamesDelegate = kotlin.LazyKt.lazy(new MmkvFactory(26));

    // Lower-cased ISO, ISO3, Chinese and English names of every country except mainland China,
    // plus region and game server labels that count as overseas.
    public static final Set overseasCountryNames() {
        // Scans every two-letter code the JDK lists and drops CN, so mainland China never enters
        // the overseas set.
        String[] isoCountries = Locale.getISOCountries();
        isoCountries.getClass();
        ArrayList otherCodes = new ArrayList();
        for (String code : isoCountries) {
            if (!Intrinsics.areEqual(code, "CN")) {
                otherCodes.add(code);
            }
        }
        ArrayList names = new ArrayList();
        Iterator codeIterator = otherCodes.iterator();
        while (codeIterator.hasNext()) {
            String iso = (String) codeIterator.next();
            // A country-only Locale (empty language) yields the three-letter code and the display
            // names for one code. Each value is lower-cased with Locale.ROOT so matching does not
            // depend on the device locale. For JP this adds jp, jpn, the Chinese name and japan.
            Locale locale2 = new Locale("", iso);
            iso.getClass();
            Locale locale = Locale.ROOT;
            String lowerCase = iso.toLowerCase(locale);
            lowerCase.getClass();
            String iso3Country = locale2.getISO3Country();
            iso3Country.getClass();
            String lowerCase2 = iso3Country.toLowerCase(locale);
            lowerCase2.getClass();
            String displayCountry = locale2.getDisplayCountry(Locale.CHINA);
            displayCountry.getClass();
            String lowerCase3 = displayCountry.toLowerCase(locale);
            lowerCase3.getClass();
            String displayCountry2 = locale2.getDisplayCountry(Locale.ENGLISH);
            displayCountry2.getClass();
            String lowerCase4 = displayCountry2.toLowerCase(locale);
            lowerCase4.getClass();
            CollectionsKt.addAll(names, CollectionsKt.listOf(lowerCase, lowerCase2, lowerCase3, lowerCase4));
        }
        // Repeated entries collapse here, before the extra labels are merged in.
        Set nameSet = CollectionsKt.toSet(names);
        Collection extraNames = SetsKt.setOf("香港", "澳门", "台湾", "中国香港", "中国澳门", "中国台湾", "korea", "韩服", "日服", "台服", "港服", "美服", "欧服", "亚服", "国际服", "全球服", "东南亚服", "越南服", "泰服", "印尼服", "俄服");
        nameSet.getClass();
        int size = Integer.valueOf(extraNames.size()).intValue() + nameSet.size();
        // Capacity covers both parts, so the LinkedHashSet takes them without rehashing. Iteration
        // order is the Locale names first, in scan order, then the extra labels.
        int capacity = MapsKt.mapCapacity(size);
        Collection result = new LinkedHashSet(capacity);
        result.addAll(nameSet);
        CollectionsKt.addAll(result, extraNames);
        return (Set) result;
    }

    private static final Set<String> getOVERSEAS_COUNTRY_NAMES() {
        return (Set) overseasCountryNamesDelegate.getValue();
    }

    /**
     * LOCAL needs both flags to be true. Any false flag, for example local true and remote false,
     * falls back to REMOTE.
     */
    public static final NodeConfigSource nodeConfigSourceFor(boolean localAccessAvailable, boolean remoteAccessAvailable) {
        return (localAccessAvailable && remoteAccessAvailable) ? NodeConfigSource.LOCAL : NodeConfigSource.REMOTE;
    }

    public static final NodeTrafficRegion nodeTrafficRegion(NodeConfigSource source, LocalNodeConfigSample sample, String isp) {
        // The getClass calls throw NullPointerException on a null argument.
        source.getClass();
        sample.getClass();
        isp.getClass();
        if (source == NodeConfigSource.LOCAL) {
            // The match on -domestic- is case-sensitive. Any other name, including an empty one or
            // one with -Domestic-, gives OVERSEAS.
            return StringsKt.contains(sample.getFileName(), "-domestic-", false) ? NodeTrafficRegion.DOMESTIC : NodeTrafficRegion.OVERSEAS;
        }
        // Trimming and Locale.ROOT lower-casing line the ISP up with the set entries, so " Japan "
        // becomes japan.
        String lowerCase = StringsKt.trim(isp).toString().toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        // Only exact matches count. A China label gives DOMESTIC, and so does any string missing
        // from the overseas set, such as an empty ISP or an unknown carrier name. Only a listed
        // name such as jpn or japan gives OVERSEAS.
        return (SetsKt.setOf("中国", "中国大陆", "中华人民共和国", "china", "cn", "chn", "mainland china").contains(lowerCase) || !getOVERSEAS_COUNTRY_NAMES().contains(lowerCase)) ? NodeTrafficRegion.DOMESTIC : NodeTrafficRegion.OVERSEAS;
    }
}
