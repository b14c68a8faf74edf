/*
 * One Parcelable.Creator whose type code picks one of 22 classes to rebuild. Codes 0 to 20 each
 * have a case, and every other code falls to SpanGapItem. createFromParcel and newArray switch on
 * the same code, so a new type needs a case with the same number in both. Each branch must read
 * values in exactly the order the class wrote them. A reordered or missing read shifts every later
 * value, which typically fails on a cast or yields wrong data.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Fixed per instance, so each creator serves exactly one class.
     */
    public final int type;

    public ParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Intent intent;
        int type = this.type;
        // Holds the result of the boolean reads below. Only cases that read a flag clear it, and
        // every case returns, so it is used at most once per call.
        boolean z = true;
        switch (type) {
            case 0:
                IntSavedState intState = new IntSavedState();
                intState.value = parcel.readInt();
                return intState;
            case 1:
                // The result code is read first but passed second to IntentResult, after the
                // optional intent.
                int readInt = parcel.readInt();

                // Presence marker: a nonzero int means an Intent follows, and zero leaves the
                // intent null.
                if (parcel.readInt() != 0) {
                    intent = Intent.CREATOR.createFromParcel(parcel);
                } else {
                    intent = null;
                }
                return new IntentResult(intent, readInt);
            case 2:
                // The constructor consumes its part of the parcel first. The checked flag follows
                // as one byte, where any nonzero value means true.
                CheckableSavedState checkableState = new CheckableSavedState(parcel);
                if (parcel.readByte() == 0) {
                    z = false;
                }
                checkableState.checked = z;
                return checkableState;
            case 3:
                return new TransactionState(parcel);
            case 4:
                return new TransactionStackState(parcel);
            case 5:
                // These defaults are all overwritten by the reads below, which include alpha,
                // number, both maximums and visible.
                BadgeConfig badgeConfig = new BadgeConfig(0);
                badgeConfig.alpha = 255;
                badgeConfig.number = -2;
                badgeConfig.maxCharacterCount = -2;
                badgeConfig.maxNumber = -2;
                badgeConfig.visible = Boolean.TRUE;
                badgeConfig.resId = parcel.readInt();
                // Nullable values travel as serialized objects and may come back null. A value of
                // another type throws ClassCastException on the cast.
                badgeConfig.backgroundColor = (Integer) parcel.readSerializable();
                badgeConfig.textColor = (Integer) parcel.readSerializable();
                badgeConfig.textAppearanceResId = (Integer) parcel.readSerializable();
                badgeConfig.shapeAppearanceResId = (Integer) parcel.readSerializable();
                badgeConfig.shapeOverlayResId = (Integer) parcel.readSerializable();
                badgeConfig.textShapeAppearanceResId = (Integer) parcel.readSerializable();
                badgeConfig.textShapeOverlayResId = (Integer) parcel.readSerializable();
                // Plain ints and strings sit in this fixed sequence between the serialized groups.
                badgeConfig.alpha = parcel.readInt();
                badgeConfig.text = parcel.readString();
                badgeConfig.number = parcel.readInt();
                badgeConfig.maxCharacterCount = parcel.readInt();
                badgeConfig.maxNumber = parcel.readInt();
                badgeConfig.contentDescription = parcel.readString();
                badgeConfig.numberlessDescription = parcel.readString();
                badgeConfig.quantityDescriptionRes = parcel.readInt();
                badgeConfig.gravity = (Integer) parcel.readSerializable();
                badgeConfig.horizontalPadding = (Integer) parcel.readSerializable();
                badgeConfig.verticalPadding = (Integer) parcel.readSerializable();
                badgeConfig.horizontalOffset = (Integer) parcel.readSerializable();
                badgeConfig.verticalOffset = (Integer) parcel.readSerializable();
                badgeConfig.horizontalTextOffset = (Integer) parcel.readSerializable();
                badgeConfig.verticalTextOffset = (Integer) parcel.readSerializable();
                badgeConfig.fontOffsetAdjustment = (Integer) parcel.readSerializable();
                badgeConfig.extraHorizontalOffset = (Integer) parcel.readSerializable();
                badgeConfig.extraVerticalOffset = (Integer) parcel.readSerializable();
                // Replaces the TRUE default with the parcel's value, which may be null.
                badgeConfig.visible = (Boolean) parcel.readSerializable();
                badgeConfig.numberLocale = (Locale) parcel.readSerializable();
                badgeConfig.autoAdjust = (Boolean) parcel.readSerializable();
                badgeConfig.fixedEdge = (Integer) parcel.readSerializable();
                return badgeConfig;
            case 6:
                RangeSavedState rangeState = new RangeSavedState(parcel);
                rangeState.valueFrom = parcel.readFloat();
                rangeState.valueTo = parcel.readFloat();
                ArrayList arrayList = new ArrayList();
                rangeState.values = arrayList;
                // The list is created before readList so it can be filled in place, using Float's
                // class loader.
                parcel.readList(arrayList, Float.class.getClassLoader());
                rangeState.stepSize = parcel.readFloat();
                // Only the first element of the boolean array is used, so an empty array throws
                // ArrayIndexOutOfBoundsException.
                rangeState.focused = parcel.createBooleanArray()[0];
                return rangeState;
            case 7:
                // Values are read in the order start, end, openAt, validator, firstDay, but the
                // constructor takes validator before openAt.
                MonthValue start = (MonthValue) parcel.readParcelable(MonthValue.class.getClassLoader());
                MonthValue end = (MonthValue) parcel.readParcelable(MonthValue.class.getClassLoader());
                MonthValue openAt = (MonthValue) parcel.readParcelable(MonthValue.class.getClassLoader());
                LongValueParcelable validator = (LongValueParcelable) parcel.readParcelable(LongValueParcelable.class.getClassLoader());
                int firstDay = parcel.readInt();
                return new DateConstraints(start, end, validator, openAt, firstDay);
            case 8:
                return new LongValueParcelable(parcel.readLong());
            case 9:
                LaunchInfo launchInfo = new LaunchInfo();
                launchInfo.key = parcel.readString();
                launchInfo.code = parcel.readInt();
                return launchInfo;
            case 10:
                // The lists are preset to empty and then replaced by the parcel's values, which
                // can be null when a null list was written.
                ManagerSavedState managerState = new ManagerSavedState(0);
                managerState.primaryKey = null;
                managerState.stateKeys = new ArrayList<>();
                managerState.states = new ArrayList<>();
                managerState.activeKeys = parcel.createStringArrayList();
                managerState.addedKeys = parcel.createStringArrayList();
                // Each typed array or list is rebuilt through its element class's own CREATOR.
                managerState.records = parcel.createTypedArray(TransactionState.CREATOR);
                managerState.recordIndex = parcel.readInt();
                managerState.primaryKey = parcel.readString();
                managerState.stateKeys = parcel.createStringArrayList();
                managerState.states = parcel.createTypedArrayList(TransactionStackState.CREATOR);
                managerState.launchInfos = parcel.createTypedArrayList(LaunchInfo.CREATOR);
                return managerState;
            case 11:
                return new EntrySavedState(parcel);
            case 12:
                NamedSavedState namedState = new NamedSavedState(parcel);
                namedState.name = parcel.readString();
                return namedState;
            case 13:
                Parcelable readParcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                // The sender is required, and a missing one throws NullPointerException. The
                // fill-in intent may be null.
                Objects.requireNonNull(readParcelable);
                IntentSender intentSender = (IntentSender) readParcelable;

                // Arguments evaluate left to right, so the intent is read before the two ints, and
                // the first int read becomes the third argument.
                return new SenderRequest(intentSender, (Intent) parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
            case 14:
                AnimationSavedState animationState = new AnimationSavedState(parcel);
                animationState.animationName = parcel.readString();
                animationState.progress = parcel.readFloat();
                // Only exactly 1 means playing; any other int, including 2, gives false.
                if (parcel.readInt() != 1) {
                    z = false;
                }
                animationState.playing = z;
                animationState.assetsFolder = parcel.readString();
                animationState.repeatMode = parcel.readInt();
                animationState.repeatCount = parcel.readInt();
                return animationState;
            case 15:
                OptionalValueState optionalState = new OptionalValueState(parcel);
                // readValue keeps a written null, so value may be null.
                optionalState.value = (Integer) parcel.readValue(OptionalValueState.class.getClassLoader());
                return optionalState;
            case 16:
                // Arguments evaluate left to right, so the first int read becomes the first
                // argument of MonthValue.of.
                return MonthValue.of(parcel.readInt(), parcel.readInt());
            case 17:
                PagerSavedState pagerState = new PagerSavedState();
                pagerState.position = parcel.readInt();
                pagerState.adapterState = (AdapterSavedState) parcel.readParcelable(PagerSavedState.class.getClassLoader());
                return pagerState;
            case 18:
                SelectedSavedState selectedState = new SelectedSavedState(parcel);
                selectedState.selection = parcel.readInt();
                return selectedState;
            case 19:
                // Delegates to the androidx.versionedparcelable implementation.
                return new ParcelImpl(parcel);
            case 20:
                return new ChildSavedState(parcel);
            default:
                // Handles any unlisted code, negative ones included.
                SpanGapItem spanGapItem = new SpanGapItem();
                spanGapItem.position = parcel.readInt();
                spanGapItem.gapDirection = parcel.readInt();
                // hasGapAfter is true only for exactly 1.
                if (parcel.readInt() != 1) {
                    z = false;
                }
                spanGapItem.hasGapAfter = z;
                int readInt2 = parcel.readInt();
                // A count of 0 or less means no array follows, and gapPerSpan keeps its default. A
                // count of 3 reads three ints.
                if (readInt2 > 0) {
                    int[] iArr = new int[readInt2];
                    parcel.readIntArray(iArr);
                    spanGapItem.gapPerSpan = iArr;
                }
                return spanGapItem;
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Must map the same classes to the same codes as createFromParcel, so typed arrays match
        // the objects created.
        switch (this.type) {
            case 0:
                return new IntSavedState[size];
            case 1:
                return new IntentResult[size];
            case 2:
                return new CheckableSavedState[size];
            case 3:
                return new TransactionState[size];
            case 4:
                return new TransactionStackState[size];
            case 5:
                return new BadgeConfig[size];
            case 6:
                return new RangeSavedState[size];
            case 7:
                return new DateConstraints[size];
            case 8:
                return new LongValueParcelable[size];
            case 9:
                return new LaunchInfo[size];
            case 10:
                return new ManagerSavedState[size];
            case 11:
                return new EntrySavedState[size];
            case 12:
                return new NamedSavedState[size];
            case 13:
                return new SenderRequest[size];
            case 14:
                return new AnimationSavedState[size];
            case 15:
                return new OptionalValueState[size];
            case 16:
                return new MonthValue[size];
            case 17:
                return new PagerSavedState[size];
            case 18:
                return new SelectedSavedState[size];
            case 19:
                return new ParcelImpl[size];
            case 20:
                return new ChildSavedState[size];
            default:
                return new SpanGapItem[size];
        }
    }
}
