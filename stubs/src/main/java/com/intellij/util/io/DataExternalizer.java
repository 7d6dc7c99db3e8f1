// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.util.io;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface DataExternalizer<Data> {
   void save(DataOutput out, Data value) throws IOException;

   Data read(DataInput in) throws IOException;
}
