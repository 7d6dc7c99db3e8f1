// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi.impl.source.resolve.reference.impl.providers;

import java.util.Map;

public interface CustomizableReferenceProvider {
   final class CustomizationKey<T> {
      private final String myOptionDescription;

      public CustomizationKey(String optionDescription) { myOptionDescription = optionDescription; }

      @Override
      public String toString() { return myOptionDescription; }

      @SuppressWarnings("unchecked")
      public T getValue(Map<CustomizationKey, Object> options) { return options == null ? null : (T) options.get(this); }

      public void putValue(Map<CustomizationKey, Object> options, T value) { options.put(this, value); }
   }
}
