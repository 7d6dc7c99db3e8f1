// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi.util;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.UserDataHolder;

public abstract class CachedValuesManager {
   public static CachedValuesManager getManager(Project project) { return project.getService(CachedValuesManager.class); }

   public abstract <T> CachedValue<T> createCachedValue(CachedValueProvider<T> provider, boolean trackValue);

   public abstract <T, P> ParameterizedCachedValue<T, P> createParameterizedCachedValue(ParameterizedCachedValueProvider<T, P> provider,
                                                                                     boolean trackValue);

   public <T, P> T getParameterizedCachedValue(UserDataHolder dataHolder, Key<ParameterizedCachedValue<T, P>> key,
                                              ParameterizedCachedValueProvider<T, P> provider, boolean trackValue, P parameter) {
      ParameterizedCachedValue<T, P> value = dataHolder.getUserData(key);
      if (value == null) {
         value = createParameterizedCachedValue(provider, trackValue);
         // The IDE stores this value with put-if-absent or under a lock, but this stub uses a
         // plain put, so racing threads may each store their own value.
         dataHolder.putUserData(key, value);
      }
      return value.getValue(parameter);
   }
}
