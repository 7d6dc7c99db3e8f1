// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.util.xmlb;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class XmlSerializerUtil {
   private XmlSerializerUtil() {
   }

   public static <T> void copyBean(T from, T to) {
      try {
         for (Field field : from.getClass().getFields()) {
            int modifiers = field.getModifiers();
            if (!Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && !Modifier.isTransient(modifiers)) {
               field.set(to, field.get(from));
            }
         }
      } catch (IllegalAccessException e) {
         throw new RuntimeException(e);
      }
   }
}
