/*
 * Immutable value that pairs a float progress with a non-null Feature; equality, hashing and text
 * are all built from both fields.
 */
package unnamed;

public final class ProgressableFeature {
  public final float progress;
  public final Feature feature;


  public ProgressableFeature(float progress, Feature feature) {
    // getClass throws NullPointerException on a null feature, which lets hashCode call
    // feature.hashCode without a check.
    feature.getClass();

    this.progress = progress;
    this.feature = feature;
  }

  @Override
  public final boolean equals(java.lang.Object other) {
    if (this == other) {
      return true;
    }

    if (!(other instanceof ProgressableFeature)) {
      return false;
    }

    var statement = (ProgressableFeature) other;

    // Float.compare treats NaN as equal to itself and tells 0.0f from -0.0f, which agrees with
    // Float.hashCode, so equal objects hash alike.
    if (Float.compare(progress, statement.progress) != 0) {
      return false;
    }

    if (!ObjectEquality.areEqual(feature, statement.feature)) {
      return false;
    }

    return true;
  }


  @Override
  public final int hashCode() {
    var result = Float.hashCode(progress);
    result = (31 * result) + feature.hashCode();
    return result;
  }

  @Override
  public final String toString() {
    return "ProgressableFeature(progress=" + progress + ", feature=" + feature + ")";
  }
}
