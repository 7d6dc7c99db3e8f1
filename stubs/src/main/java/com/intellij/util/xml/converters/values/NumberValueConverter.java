// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.util.xml.converters.values;

import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.ResolvingConverter;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collection;
import java.util.Collections;

import org.jetbrains.annotations.Nullable;

/**
 * Without its own getErrorMessage, a bad number here gets the inherited cannot-resolve text; the
 * IDE's converter reports a number-format message.
 */
public class NumberValueConverter<T extends Number> extends ResolvingConverter<T> {
   private final Class<T> myNumberClass;
   private final boolean myAllowEmpty;

   public NumberValueConverter(Class<T> numberClass, boolean allowEmpty) {
      myNumberClass = numberClass;
      myAllowEmpty = allowEmpty;
   }

   @Override
   public T fromString(@Nullable String s, ConvertContext context) {
      return s == null || (myAllowEmpty && s.trim().isEmpty()) ? null : parseNumber(s, myNumberClass);
   }

   @Override
   public String toString(@Nullable T value, ConvertContext context) {
      return value == null ? null : value.toString();
   }

   @Override
   public Collection<? extends T> getVariants(ConvertContext context) {
      return Collections.emptySet();
   }

   @Nullable
   @SuppressWarnings("unchecked")
   public static <T extends Number> T parseNumber(String text, Class<T> targetClass) {
      try {
         String s = text.trim();
         if (targetClass.equals(Byte.class)) return (T) Byte.decode(s);
         if (targetClass.equals(Short.class)) return (T) Short.decode(s);
         if (targetClass.equals(Integer.class)) return (T) Integer.decode(s);
         if (targetClass.equals(Long.class)) return (T) Long.decode(s);
         if (targetClass.equals(Float.class)) return (T) Float.valueOf(s);
         if (targetClass.equals(Double.class)) return (T) Double.valueOf(s);
         // Decimal only here, so "0x1F" gives null; the IDE's parseNumber decodes hex.
         if (targetClass.equals(BigInteger.class)) return (T) new BigInteger(s);
         if (targetClass.equals(BigDecimal.class)) return (T) new BigDecimal(s);
      } catch (NumberFormatException e) {
         return null;
      }
      throw new IllegalArgumentException("Unsupported Number class: " + targetClass.getName());
   }
}
