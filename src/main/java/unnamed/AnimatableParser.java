/*
 * Parses a point-like animated value. parseAnimatableValue returns either one static keyframe or a
 * list of keyframes read from an array. parseAnimatableProperty reads an object: key "k" goes to
 * parseAnimatableValue, and keys "x" and "y" go to FloatParsers as separate float animations.
 * Unknown keys are skipped. Values flagged as expressions are skipped and reported once as a
 * composition warning.
 */
package unnamed;

import java.util.ArrayList;

// peek() reports the next token as an int code
public abstract class AnimatableParser {
    /**
     * selectName returns the index in this order: 0 for "k", 1 for "x", 2 for "y".
     */
    public static final TagList jsonNames = TagList.of("k", "x", "y");

    public static KeyframeAnimatable parseAnimatableValue(JsonReader reader, LottieComposition composition) throws JsonReadException {
        boolean z;
        ArrayList arrayList = new ArrayList();
        // Any token other than code 1, which is the token beginArray() consumes, is read as a
        // single static value and wrapped in one Keyframe scaled by dpScale.
        if (reader.peek() != 1) {
            arrayList.add(new Keyframe(ValueParser.parseValue(reader, MiscUtils.dpScale())));
        } else {
            reader.beginArray();
            while (reader.hasNext()) {
                // The flag passed on to parseKeyframe is true only when the element's peek code is
                // 3.
                if (reader.peek() == 3) {
                    z = true;
                } else {
                    z = false;
                }
                arrayList.add(new KeyframeHolder(composition, KeyframeParser.parseKeyframe(reader, composition, MiscUtils.dpScale(), AnimatableValueParser.POINT, z, false)));
            }
            reader.endArray();
            // Runs once on the complete list, after every keyframe has been read.
            KeyframeUtils.setEndFrames(arrayList);
        }
        return new KeyframeAnimatable(arrayList);
    }

    public static AnimatableProperty parseAnimatableProperty(JsonReader reader, LottieComposition composition) throws JsonReadException {
        AnimatableProperty animatableProperty;
        reader.beginObject();
        AnimatableFloatValue animatableFloatValue2 = null;
        KeyframeAnimatable keyframeAnimatable2 = null;
        boolean z = false;
        AnimatableFloatValue animatableFloatValue3 = null;
        // Reads keys until peek reports code 4, after which endObject closes the object.
        while (reader.peek() != 4) {
            int selectName = reader.selectName(jsonNames);
            if (selectName != 0) {
                if (selectName != 1) {
                    if (selectName != 2) {
                        reader.skipName();
                        reader.skipValue();
                    } else if (reader.peek() == 6) {
                        reader.skipValue();
                        z = true;
                    } else {
                        animatableFloatValue2 = FloatParsers.parseAnimatableFloat(reader, composition, true);
                    }
                } else if (reader.peek() == 6) {
                    reader.skipValue();
                    z = true;
                } else {
                    animatableFloatValue3 = FloatParsers.parseAnimatableFloat(reader, composition, true);
                }
            } else {
                keyframeAnimatable2 = parseAnimatableValue(reader, composition);
            }
        }
        reader.endObject();
        // Added at most once per object, however many keys held expressions.
        if (z) {
            composition.addWarning("Lottie doesn't support expressions.");
        }
        // When "k" was read, its value wins and any "x"/"y" results are dropped. Otherwise "x" and
        // "y" are combined, and either may be null if its key was absent or held an expression.
        if (keyframeAnimatable2 != null) {
            animatableProperty = keyframeAnimatable2;
        } else {
            animatableProperty = new SplitAnimatable(animatableFloatValue3, animatableFloatValue2);
        }
        return animatableProperty;
    }
}
