// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.util.io;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class EnumDataDescriptor<T extends Enum<T>> implements KeyDescriptor<T> {
   private final Class<T> enumClass;

   public EnumDataDescriptor(Class<T> enumClass) {
      this.enumClass = enumClass;
   }

   @Override
   public int getHashCode(T value) {
      return value.hashCode();
   }

   @Override
   public boolean isEqual(T val1, T val2) {
      return val1 == val2;
   }

   @Override
   public void save(DataOutput out, T value) throws IOException {
      // Stub writeINT writes four bytes, not the IDE's variable-length int.
      DataInputOutputUtil.writeINT(out, value.ordinal());
   }

   @Override
   public T read(DataInput in) throws IOException {
      return enumClass.getEnumConstants()[DataInputOutputUtil.readINT(in)];
   }
}
