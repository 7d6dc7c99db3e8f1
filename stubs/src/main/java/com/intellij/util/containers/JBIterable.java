// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.util.containers;

import java.util.Iterator;

public abstract class JBIterable<E> implements Iterable<E> {
   public static <E> JBIterable<E> from(Iterable<? extends E> iterable) {
      return new JBIterable<E>() {
         @SuppressWarnings("unchecked")
         @Override
         public Iterator<E> iterator() {
            return (Iterator<E>) iterable.iterator();
         }
      };
   }
}
