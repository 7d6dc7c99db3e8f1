// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.util.io;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public final class DataInputOutputUtil {
   private DataInputOutputUtil() {
   }

   public static void writeINT(DataOutput record, int val) throws IOException {
      record.writeInt(val);
   }

   public static int readINT(DataInput record) throws IOException {
      return record.readInt();
   }
}
