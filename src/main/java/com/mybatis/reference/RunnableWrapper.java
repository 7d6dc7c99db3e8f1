package com.mybatis.reference;

import java.util.function.Supplier;

/** Runs the runnable when its value is asked for; the value is null. */
class RunnableWrapper implements Supplier<Object> {
   private final Runnable runnable;

   RunnableWrapper(Runnable runnable, Object marker) {
      this.runnable = runnable;
   }

   @Override
   public Object get() {
      runnable.run();
      return null;
   }
}
