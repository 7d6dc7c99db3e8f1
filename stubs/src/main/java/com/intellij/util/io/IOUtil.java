// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.util.io;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public final class IOUtil {
   private IOUtil() {
   }

   public static void writeUTF(DataOutput storage, String value) throws IOException {
      storage.writeUTF(value);
   }

   public static String readUTF(DataInput storage) throws IOException {
      return storage.readUTF();
   }
}
