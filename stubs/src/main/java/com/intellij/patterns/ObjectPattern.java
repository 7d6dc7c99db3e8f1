// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.patterns;

import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.List;

public abstract class ObjectPattern<T, Self extends ObjectPattern<T, Self>> implements ElementPattern<T>, Cloneable {
   private final Class<T> aClass;
   private List<PatternCondition<? super T>> conditions = new ArrayList<>();

   protected ObjectPattern(Class<T> aClass) {
      this.aClass = aClass;
   }

   @SuppressWarnings("unchecked")
   public Self with(PatternCondition<? super T> condition) {
      try {
         ObjectPattern<T, Self> copy = (ObjectPattern<T, Self>) clone();
         copy.conditions = new ArrayList<>(conditions);
         copy.conditions.add(condition);
         return (Self) copy;
      } catch (CloneNotSupportedException e) {
         throw new IllegalStateException(e);
      }
   }

   @Override
   public boolean accepts(Object o) {
      return accepts(o, new ProcessingContext());
   }

   @Override
   public boolean accepts(Object o, ProcessingContext context) {
      if (!aClass.isInstance(o)) return false;
      for (PatternCondition<? super T> condition : conditions) {
         if (!condition.accepts(aClass.cast(o), context)) return false;
      }
      return true;
   }
}
