// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.util;

import java.lang.reflect.Constructor;

public final class ReflectionUtil {
   private ReflectionUtil() {
   }

   public static <T> T newInstance(Class<T> aClass) {
      try {
         Constructor<T> constructor = aClass.getDeclaredConstructor();
         constructor.setAccessible(true);
         return constructor.newInstance();
      } catch (ReflectiveOperationException e) {
         throw new RuntimeException(e);
      }
   }
}
