/*
 * Static helpers for shared-element transitions between fragments. A static initializer tries to
 * create SupportTransitionHelper by reflection. collectSharedElements reads the shared-element
 * hook of the relevant fragment and copies views and names out of an IndexedMap. findKeysByValue
 * looks up a key for a value, and setViewsVisibility applies one visibility to a list of views.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public abstract class SharedElementUtils {
    public static final PlatformTransitionHelper EMPTY_HOLDER = new PlatformTransitionHelper();
    public static final TransitionHelper reflectiveImpl;

    static {
        // Any exception from the no-arg constructor leaves reflectiveImpl null, so that field can
        // be null.
        TransitionHelper impl = null;
        try {
            impl = (TransitionHelper) SupportTransitionHelper.class.getDeclaredConstructor(null).newInstance(null);
        } catch (Exception ignored) {
            // Use null fallback
        }
        reflectiveImpl = impl;
    }

    public static final void collectSharedElements(final BaseFragment startFragment, final BaseFragment endFragment, final boolean returnTransition, final IndexedMap nameElements) {
        SharedElementHook sharedTransition = null;
        // A return transition takes the hook from the end fragment, otherwise from the start
        // fragment; missing animation info or a missing hook returns at once.
        FragmentAnimState animState = returnTransition ? endFragment.animationInfo : startFragment.animationInfo;
        if (animState != null) {
            sharedTransition = animState.sharedElementHook;
        }
        if (sharedTransition == null) {
            return;
        }
        // Views and names are copied in the map's entry order, so index i of both lists comes from
        // the same entry.
        ArrayList<View> sharedElements = new ArrayList<>(nameElements.count);
        Set<Map.Entry<String, View>> elementsEntrySet = nameElements.entrySet();

        for (Map.Entry<String, View> entry : elementsEntrySet) {
            sharedElements.add(entry.getValue());
        }
        ArrayList<String> sharedElementsName = new ArrayList<>(nameElements.count);
        Set<Map.Entry<String, View>> nameElementsEntrySet = nameElements.entrySet();

        for (Map.Entry<String, View> entry : nameElementsEntrySet) {
            sharedElementsName.add(entry.getKey());
        }
    }

    public static final String findKeysByValue(IndexedMap elementsMap, String value) {
        // Collects every entry whose value equals the given one by CommonUtils.areEqual, then
        // returns the first matching key in iteration order, or whatever firstOrNull gives for an
        // empty list.
        Map<String, String> findKeysByValue = new LinkedHashMap<>();
        Set<Map.Entry<String, String>> entrySet = elementsMap.entrySet();

        for (Map.Entry<String, String> entry : entrySet) {
            if (CommonUtils.areEqual(entry.getValue(), value)) {
                findKeysByValue.put(entry.getKey(), entry.getValue());
            }
        }
        ArrayList<String> findKeys = new ArrayList<>(findKeysByValue.size());
        Set<Map.Entry<String, String>> findKeysEntrySet = findKeysByValue.entrySet();

        for (Map.Entry<String, String> entry : findKeysEntrySet) {
            findKeys.add(entry.getKey());
        }
        return (String) CollectionUtils.firstOrNull(findKeys);
    }

    public static final void setViewsVisibility(ArrayList arrayList, final int visible) {
        // Every element must be a View, or the cast throws.
        Iterator iterator = arrayList.iterator();

        while (iterator.hasNext()) {
            View view = (View) iterator.next();
            view.setVisibility(visible);
        }
    }
}
