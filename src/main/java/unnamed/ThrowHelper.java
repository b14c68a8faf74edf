/*
 * Combines a kind-selected helper with static throw helpers. An instance uses kind to choose
 * between animating a view's translation or scale, and between creating one of several empty
 * collections. Each static method builds its message by string concatenation and throws a specific
 * exception. None of them returns normally, so callers can use them as terminal statements.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayDeque;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentSkipListMap;

public final class ThrowHelper {

  public final int kind;

  public ThrowHelper(int kind) {
     this.kind = kind;
  }

  /**
   * Kind 20 moves the view horizontally; every other kind scales both axes equally. The animator
   * must yield Float values, or the cast fails.
   */
  public void a(ValueAnimator animation, View view) {
     switch (this.kind) {
        case 20:
           float value = (float) animation.getAnimatedValue();
           view.setTranslationX(value);
           break;
        default:
           float value2 = (float) animation.getAnimatedValue();
           view.setScaleX(value2);
           view.setScaleY(value2);
           break;
     }
  }

  /**
   * Kinds 6 to 9 give a Gson LinkedTreeMap, TreeMap, ConcurrentSkipListMap or LinkedHashSet; any
   * other kind gives an ArrayDeque. Each call returns a new empty instance.
   */
  public Object d() {
     switch (this.kind) {
        case 6:
           return new com.google.gson.internal.LinkedTreeMap();
        case 7:
           return new TreeMap();
        case 8:
           return new ConcurrentSkipListMap();
        case 9:
           return new LinkedHashSet();
        default:
           return new ArrayDeque();
     }
  }

  public static void throwClassCast() {
     throw new ClassCastException();
  }

  public static void throwIllegalArgument(int capacity, String msg) {
     String formatted = msg + capacity;
     throw new IllegalArgumentException(formatted);
  }

  /**
   * The extra int is appended as a character; for example, capacity 8, msg "size " and extra 41
   * give "size 8)".
   */
  public static void throwIllegalArgumentWithChar(int capacity, String msg, int extra) {
     String message = msg + capacity + (char) extra;
     throw new IllegalArgumentException(message.toString());
  }

  public static void throwAlreadyAttached(androidx.fragment.app.Fragment fragment, String msg) {
     String message = msg + fragment.toString() + " is already attached to a FragmentManager.";
     throw new IllegalStateException(message);
  }

  public static void throwIllegalArgumentValue(Object input) {
     throw new IllegalArgumentException(input.toString());
  }

  public static void throwIllegalState(Object a, Object b, String msg) {
     throw new IllegalStateException(msg + a + b);
  }

  public static void throwIllegalStateValue(Object value, String prefix) {
     throw new IllegalStateException((prefix + value).toString());
  }

  public static void throwIllegalStateMessage(String msg) {
     throw new IllegalStateException(msg);
  }

  /**
   * Appends the pieces with no separators and ends with ")."; for example, "Index ", 5, ", size ",
   * 3 gives "Index 5, size 3).".
   */
  public static void throwIndexOutOfBounds(String message, int firstArg, Object secondArg, int secondArgsCount) {
     String fullMessage = message + firstArg + secondArg + secondArgsCount + ").";
     throw new IndexOutOfBoundsException(fullMessage);
  }

  public static void throwIllegalStateDetails(String message, Object arg1, Object arg2, Object arg3, Object arg4) {
     String fullMessage = message + arg1 + arg2 + arg3 + arg4;
     throw new IllegalStateException(fullMessage.toString());
  }

  public static void throwRuntime(String message, Throwable cause) {
     throw new RuntimeException(message, cause);
  }

  public static void throwUnknownState() {
     throw new kotlin.NoWhenBranchMatchedException();
  }

  public static void throwIllegalStateWith(Object a, Object b, String prefix) {
     String s = prefix + a + b;
     throw new IllegalStateException(s);
  }

  public static void throwRuntimeWithValue(Object value, String prefix) {
     throw new RuntimeException(prefix + value);
  }

  /**
   * Throws the checked IOException without declaring it: rethrowUnchecked's cast to T is erased,
   * so the exception escapes unchanged.
   */
  public static void throwIo(String message) {
     try {
        throw new java.io.IOException(message);
     } catch (Throwable t) {
        throw rethrowUnchecked(t);
     }
  }

  public static void throwIllegalArgumentDetails(String message, Object arg1, Object arg2, Object arg3, Object arg4) {
     String full = message + arg1 + arg2 + arg3 + arg4;
     throw new IllegalArgumentException(full.toString());
  }

  /**
   * For example, msg "Expected ", type "int" and path "$.a" give "Expected int at path $.a".
   */
  public static void throwAtPath(Object elementType, Object path, String msg) {
     String full = msg + elementType + " at path " + path;
     throw new com.google.gson.JsonSyntaxException(full);
  }

  public static void throwIllegalStateSuffix(Object value, String prefix) {
     String s = prefix + value;
     throw new IllegalStateException(s);
  }

  /**
   * Declaring T as the thrown type lets the compiler accept any Throwable here. The cast is
   * unchecked at runtime, and the method always throws, so it never returns a value.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
     throw (T) t;
  }

  public static void throwUnsupported(String message) {
     throw new UnsupportedOperationException(message);
  }

  /**
   * Unlike throwIo, this method declares its checked exception, so callers must handle or declare
   * it.
   */
  public static void throwFileNotFound(Object file, String prefix) throws java.io.FileNotFoundException {
     String message = prefix + file;
     throw new java.io.FileNotFoundException(message);
  }
}
