// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.openapi.application;

import com.intellij.util.Processor;

public abstract class QueryExecutorBase<Result, Params> {
   public abstract void processQuery(Params queryParameters, Processor<Result> consumer);

   public boolean execute(Params queryParameters, Processor<Result> consumer) {
      processQuery(queryParameters, consumer);
      return true;
   }
}
