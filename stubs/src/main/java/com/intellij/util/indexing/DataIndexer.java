// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.util.indexing;

import java.util.Map;

public interface DataIndexer<Key, Value, Data> {
   Map<Key, Value> map(Data inputData);
}
