// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.util.xml;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public abstract class WrappingConverter extends Converter<Object> {
   @Override
   public Object fromString(@Nullable String s, ConvertContext context) {
      List<Converter> converters = getConverters((GenericDomValue) context.getInvocationElement());
      if (converters.isEmpty()) return s;
      for (Converter converter : converters) {
         Object o = converter.fromString(s, context);
         if (o != null) return o;
      }
      return null;
   }

   @Override
   public String toString(@Nullable Object t, ConvertContext context) {
      List<Converter> converters = getConverters((GenericDomValue) context.getInvocationElement());
      if (converters.isEmpty()) return String.valueOf(t);
      for (Converter converter : converters) {
         String s = converter.toString(t, context);
         if (s != null) return s;
      }
      return null;
   }

   public List<Converter> getConverters(GenericDomValue domElement) {
      Converter converter = getConverter(domElement);
      return converter == null ? Collections.emptyList() : Collections.singletonList(converter);
   }

   @Nullable
   public abstract Converter getConverter(GenericDomValue domElement);

   public static Converter getDeepestConverter(Converter converter, GenericDomValue domElement) {
      Converter cur = converter;
      for (Converter next; cur instanceof WrappingConverter; cur = next) {
         next = ((WrappingConverter) cur).getConverter(domElement);
         if (next == null) break;
      }
      return cur;
   }
}
