/*
 * Packs many fold and bind steps into one two-argument function chosen by kind. The context folds
 * join names, combine contexts, count elements, and find or count thread-local elements. The
 * default branch installs thread-local values and saves the old ones. Kinds 6-11 bind a recycler
 * view holder, one item type each, and kind 5 rethrows the IOException it is given. Any throwable
 * leaves through rethrow unchanged.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;

// Two-argument operations selected by kind: context folds, thread-local folds and item binding.
public final class CoroutineFoldOperation implements BiInvoker {
   /**
    * Set at construction and picks the branch on every invoke. Any value outside 0-14 takes the
    * default branch.
    */
   public final int kind;

   public CoroutineFoldOperation(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      try {
         int kind = this.kind;
         Unit unit = Unit.INSTANCE;
         switch(kind) {
            case 0: {
               String acc = (String)first;
               CoroutineContextElement element = (CoroutineContextElement)second;
               acc.getClass();
               element.getClass();
               // Builds a comma-separated list. An empty accumulator gives just the element, so
               // folding A then B over "" yields "A, B".
               return acc.length() == 0 ? element.toString() : acc + ", " + element;
            }
            case 1: {
               CoroutineContext acc = (CoroutineContext)first;
               CoroutineContextElement element = (CoroutineContextElement)second;
               CoroutineContext combined = element;
               acc.getClass();
               combined.getClass();
               // The element's key is removed first, so an element with the same key replaces the
               // old one rather than appearing twice.
               CoroutineContext remaining = acc.minusKey(element.getKey());
               EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
               // If nothing else remains, the element alone is the result.
               if (remaining != empty) {
                  AnimatableValueParser interceptorKey = AnimatableValueParser.TYPE_3;
                  // The element keyed by AnimatableValueParser.TYPE_3 is moved to the outermost
                  // CombinedContext, whatever order the elements were added in. Example: acc holds
                  // A and interceptor D, and the element is B; rest is A and the result is
                  // CombinedContext(D, CombinedContext(B, A)).
                  CoroutineDispatcher interceptor = (CoroutineDispatcher)remaining.get(interceptorKey);
                  if (interceptor == null) {
                     combined = new CombinedContext(element, remaining);
                  } else {
                     CoroutineContext rest = remaining.minusKey(interceptorKey);
                     if (rest == empty) {
                        // When the interceptor was the only other element, the result pairs it
                        // with the new element alone.
                        combined = new CombinedContext(interceptor, combined);
                     } else {
                        combined = new CombinedContext(interceptor, new CombinedContext(element, rest));
                     }
                  }
               }

               return combined;
            }
            case 2: {
               Boolean value = (Boolean)first;
               value.booleanValue();
               CoroutineContextElement element = (CoroutineContextElement)second;
               // Kind 2 ignores the element and passes the Boolean accumulator through unchanged.
               return value;
            }
            case 3:
               // Kinds 3 and 4 both add the element with CoroutineContext.plus.
               return ((CoroutineContext)first).plus((CoroutineContextElement)second);
            case 4:
               return ((CoroutineContext)first).plus((CoroutineContextElement)second);
            case 5: {
               File file = (File)first;
               IOException exception = (IOException)second;
               file.getClass();
               exception.getClass();
               // Kind 5 rethrows the IOException; the file is only null-checked.
               throw exception;
            }
            case 6: {
               RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder)first;
               RankedItem item = (RankedItem)second;
               kind = ItemBinders.DEFAULT_TYPE;
               holder.getClass();
               RankedItem sectionItem;
               // Kinds 6 to 11 share one shape. The holder is cast to the binder for one item
               // type, and bind runs only when the item is that type. Other items are skipped
               // without error.
               if (item instanceof Section) {
                  sectionItem = item;
               } else {
                  sectionItem = null;
               }

               if (sectionItem != null) {
                  ((ItemBinders.SectionBinder)holder).bind((Section)sectionItem);
               }

               return unit;
            }
            case 7: {
               RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder)first;
               RankedItem item = (RankedItem)second;
               kind = ItemBinders.DEFAULT_TYPE;
               holder.getClass();
               RankedItem laneItem;
               if (item instanceof GameLane) {
                  laneItem = item;
               } else {
                  laneItem = null;
               }

               if (laneItem != null) {
                  ((ItemBinders.GameLaneBinder)holder).bind((GameLane)laneItem);
               }

               return unit;
            }
            case 8: {
               RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder)first;
               RankedItem item = (RankedItem)second;
               kind = ItemBinders.DEFAULT_TYPE;
               holder.getClass();
               RankedItem bannersItem;
               if (item instanceof EditorBanners) {
                  bannersItem = item;
               } else {
                  bannersItem = null;
               }

               if (bannersItem != null) {
                  ((ItemBinders.EditorBannersBinder)holder).bind((EditorBanners)bannersItem);
               }

               return unit;
            }
            case 9: {
               RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder)first;
               RankedItem item = (RankedItem)second;
               kind = ItemBinders.DEFAULT_TYPE;
               holder.getClass();
               RankedItem listStateItem;
               if (item instanceof GameListState) {
                  listStateItem = item;
               } else {
                  listStateItem = null;
               }

               if (listStateItem != null) {
                  ((ItemBinders.GameListStateBinder)holder).bind((GameListState)listStateItem);
               }

               return unit;
            }
            case 10: {
               RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder)first;
               RankedItem item = (RankedItem)second;
               kind = ItemBinders.DEFAULT_TYPE;
               holder.getClass();
               RankedItem rankItem;
               if (item instanceof RankGame) {
                  rankItem = item;
               } else {
                  rankItem = null;
               }

               if (rankItem != null) {
                  ((ItemBinders.RankGameBinder)holder).bind((RankGame)rankItem);
               }

               return unit;
            }
            case 11: {
               RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder)first;
               RankedItem item = (RankedItem)second;
               kind = ItemBinders.DEFAULT_TYPE;
               holder.getClass();
               RankedItem errorItem;
               if (item instanceof ErrorState) {
                  errorItem = item;
               } else {
                  errorItem = null;
               }

               if (errorItem != null) {
                  ((ItemBinders.ErrorStateBinder)holder).bind((ErrorState)errorItem);
               }

               return unit;
            }
            case 12: {
               int count = (Integer)first;
               CoroutineContextElement element = (CoroutineContextElement)second;
               // Counts elements by adding one for each element, whatever it is.
               return count + 1;
            }
            case 13: {
               CoroutineContextElement element = (CoroutineContextElement)second;
               // Only thread-local elements change the accumulator; all others pass it through.
               if (element instanceof ThreadLocalElement) {
                  Object countValue;
                  if (first instanceof Integer) {
                     countValue = first;
                  } else {
                     countValue = null;
                  }

                  int count = 1;
                  if (countValue != null) {
                     count = (Integer)countValue;
                  }

                  // A count of zero is replaced by the element itself. Any other count is
                  // incremented. A non-Integer accumulator is taken as 1 and so becomes 2.
                  if (count == 0) {
                     first = element;
                  } else {
                     first = count + 1;
                  }
               }

               return first;
            }
            case 14: {
               ThreadLocalElement found = (ThreadLocalElement)first;
               CoroutineContextElement element = (CoroutineContextElement)second;
               Object result = null;
               // Keeps the first thread-local element found; once found is non-null, later ones
               // are ignored.
               if (found != null) {
                  result = found;
               } else if (element instanceof ThreadLocalElement) {
                  result = (ThreadLocalElement)element;
               }

               return result;
            }
            default: {
               ThreadLocalState state = (ThreadLocalState)first;
               CoroutineContextElement element = (CoroutineContextElement)second;
               // Puts each thread-local element's value on the current thread. The previous value
               // is saved at the same index in oldValues and the element in elements, then index
               // moves on. Both arrays must have room for every thread-local element in the
               // context.
               if (element instanceof ThreadLocalElement) {
                  ThreadLocalElement threadElement = (ThreadLocalElement)element;
                  CoroutineContext context = state.context;
                  ThreadLocal threadLocal = threadElement.threadLocal;
                  Object oldValue = threadLocal.get();
                  threadLocal.set(threadElement.value);
                  Object[] oldValues = state.oldValues;
                  int index = state.index;
                  oldValues[index] = oldValue;
                  ThreadLocalElement[] elements = state.elements;
                  state.index = index + 1;
                  elements[index] = threadElement;
               }

               return state;
            }
         }
      } catch (Throwable thrown) {
         // Every throwable, including the checked IOException from kind 5, is rethrown as is,
         // without wrapping.
         throw rethrow(thrown);
      }
   }

   /**
    * Erasure makes the cast to T unchecked, so a checked exception can leave without being
    * declared. The RuntimeException return type only lets callers write throw rethrow(...).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
