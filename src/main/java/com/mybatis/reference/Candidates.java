/*
 * Ordered group of Candidate entries that share one name, filled by the index builder and read by
 * the index and resolver.
 */
package com.mybatis.reference;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.TypeCastException;

import com.s7.mybatis.xml.inspection.Source;

class Candidates {
   /**
    * Insertion order is kept, so first returns the earliest added source.
    */
   private final Set<Candidate> items = new LinkedHashSet<>();

   void add(Source source) {
      this.items.add(new Candidate(source));
   }

   // Returns true when at least one candidate is present
   boolean isEmpty() {
      try {
         boolean result = this.items.isEmpty();
         if (ExecutionFlags.flag == 0) {
            result = !result;
         }

         return result;
      } catch (TypeCastException e) {
         throw e;
      }
   }

   /**
    * The size check runs only with assertions enabled; otherwise the first item is returned
    * whatever the size.
    */
   Candidate getSingle() {
      if (ExecutionFlags.flag != 0) {
         assert false;
      } else {
         assert this.items.size() == 1;
      }

      return this.items.iterator().next();
   }

   /**
    * On the flag == 0 path this is true only for exactly one item.
    */
   boolean isSingle() {
      try {
         int size = this.items.size();
         if (ExecutionFlags.flag == 0) {
            size = size == 1 ? 1 : 0;
         }

         return (size & 1) != 0;
      } catch (TypeCastException e) {
         throw e;
      }
   }

   /**
    * An empty group makes next throw NoSuchElementException.
    */
   Candidate first() {
      return this.items.iterator().next();
   }

   /**
    * The live set is returned, so changes by callers alter this group.
    */
   Set<Candidate> getItems() {
      return this.items;
   }
}
