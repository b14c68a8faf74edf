/*
 * Collects settings and type adapter factories, then builds a com.google.gson.Gson from them.
 * registerTypeAdapter appends one wm3 factory per class. build puts the newest registrations
 * first, appends the hierarchy factories newest first, adds date factories when the date or time
 * policy differs from 2, and passes fresh copies of the factory list, creators and pending
 * operations. Later changes to the builder therefore do not reach a Gson already built.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

public final class JsonSerializerBuilder {
   public final yl0 excluder;
   public final int dateStyle;
   public final int timeStyle;
   public final HashMap instanceCreators;
   public final ArrayList factories;
   public final ArrayList hierarchyFactories;
   public boolean serializeNulls;
   public final int datePolicy;
   public final int timePolicy;
   public boolean escapeHtml;
   public IndentStyle objectToNumberStrategy;
   public final boolean lenient;
   public final int numberPolicy;
   public final int longSerializationPolicy;
   public final ArrayDeque pendingOperations;

   public JsonSerializerBuilder() {
      super();
      // Defaults: HTML escaping on, nulls not serialized, lenient true, date and time policy 2,
      // and number strategies taken from Gson's static fields.
      this.excluder = yl0.c;
      this.dateStyle = 1;
      this.timeStyle = 1;
      this.instanceCreators = new HashMap();
      this.factories = new ArrayList();
      this.hierarchyFactories = new ArrayList();
      this.serializeNulls = false;
      this.datePolicy = 2;
      this.timePolicy = 2;
      this.escapeHtml = true;
      this.objectToNumberStrategy = com.google.gson.Gson.i;
      this.lenient = true;
      this.numberPolicy = com.google.gson.Gson.k;
      this.longSerializationPolicy = com.google.gson.Gson.l;
      this.pendingOperations = new ArrayDeque();
   }

   public final com.google.gson.Gson build() {
      ArrayList factories = this.factories;
      int factoryCount = factories.size();
      ArrayList hierarchyFactories = this.hierarchyFactories;
      int totalCount = hierarchyFactories.size() + factoryCount;
      // The extra capacity of 3 fits the Date factory plus the two optional ones added below.
      ArrayList allFactories = new ArrayList(totalCount + 3);
      allFactories.addAll(this.factories);
      // Reversing puts the latest registration first: registering A then B yields [B, A].
      Collections.reverse(allFactories);
      ArrayList reversedHierarchy = new ArrayList(this.hierarchyFactories);
      Collections.reverse(reversedHierarchy);
      allFactories.addAll(reversedHierarchy);
      boolean sqlTypesSupported = zb3.a;
      int datePolicy = this.datePolicy;
      int timePolicy = this.timePolicy;
      // Date adapters are only registered when a non-default style is set.
      if (datePolicy != 2 || timePolicy != 2) {
         z80 defaultDateType = a90.b;
         b90 dateAdapter = new b90(defaultDateType, datePolicy, timePolicy);
         po3 dateFactory = new po3(Date.class, dateAdapter, 0);
         po3 primarySqlFactory;
         po3 secondarySqlFactory;
         // When zb3.a is true, two more factories are built from the types zb3.c and zb3.b, each
         // keyed by that type's a field, and appended after the Date factory.
         if (sqlTypesSupported) {
            a90 primarySqlType = zb3.c;
            b90 primarySqlAdapter = new b90(primarySqlType, datePolicy, timePolicy);
            primarySqlFactory = new po3(primarySqlType.a, primarySqlAdapter, 0);
            a90 secondarySqlType = zb3.b;
            b90 secondarySqlAdapter = new b90(secondarySqlType, datePolicy, timePolicy);
            secondarySqlFactory = new po3(secondarySqlType.a, secondarySqlAdapter, 0);
         } else {
            primarySqlFactory = null;
            secondarySqlFactory = null;
         }

         allFactories.add(dateFactory);
         if (sqlTypesSupported) {
            allFactories.add(primarySqlFactory);
            allFactories.add(secondarySqlFactory);
         }
      }

      Object defaultStrategy = com.google.gson.Gson.i;
      HashMap instanceCreators = this.instanceCreators;
      // Copies are passed, so a later registration on this builder leaves this Gson unchanged.
      HashMap creatorsCopy = new HashMap(instanceCreators);
      boolean serializeNulls = this.serializeNulls;
      boolean escapeHtml = this.escapeHtml;
      IndentStyle strategy = this.objectToNumberStrategy;
      ArrayList factoriesCopy = new ArrayList(this.factories);
      ArrayList hierarchyCopy = new ArrayList(this.hierarchyFactories);
      ArrayDeque pendingOperations = this.pendingOperations;
      ArrayList pendingCopy = new ArrayList(pendingOperations);
      yl0 excluder = this.excluder;
      int timeStyle = this.timeStyle;
      boolean lenient = this.lenient;
      int dateStyle = this.dateStyle;
      int numberPolicy = this.numberPolicy;
      int longSerializationPolicy = this.longSerializationPolicy;
      return new com.google.gson.Gson(excluder, timeStyle, creatorsCopy, serializeNulls, escapeHtml, strategy, lenient, dateStyle, allFactories, numberPolicy, longSerializationPolicy, pendingCopy);
   }

   /**
    * A null class throws NullPointerException; Object.class is not registered but goes to dy2.g
    * with a message instead.
    */
   public final void registerTypeAdapter(Class type, e51 adapter) {
      Objects.requireNonNull(type);
      if (type != Object.class) {
         TypeToken token = TypeToken.get((Type)type);
         ArrayList factories = this.factories;
         // exactType is true when the token's type is the raw class itself.
         boolean exactType = token.getType() == token.getRawType();
         wm3 factory = new wm3(adapter, token, exactType);
         // Because build reverses this list, a later registration for the same class comes ahead
         // of an earlier one.
         factories.add(factory);
      } else {
         dy2.g(type, "Cannot override built-in adapter for ");
      }
   }
}
