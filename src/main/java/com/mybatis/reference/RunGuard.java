package com.mybatis.reference;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public class RunGuard extends ExecutionFlags {
   private static volatile RunGuard instance;
   public static boolean enabled;
   private final AtomicBoolean flag = new AtomicBoolean(false);

   public static RunGuard getInstance() {
      int mode = state;
      RunGuard current = instance;

      // A non-zero state skips the lazy creation and hands back whatever is stored.
      if (mode != 0) {
         return current;
      }

      if (current != null) {
         return instance;
      }

      // Re-reading instance under the lock keeps two callers that both saw null from each creating
      // a RunGuard. The volatile field makes the stored instance visible to readers that skip the
      // lock.
      synchronized (RunGuard.class) {
         current = instance;
         if (current != null) {
            return instance;
         }

         current = new RunGuard();
         instance = current;
      }

      return instance;
   }

   @Override
   public void setFlag(boolean value) {
      int mode = state;
      AtomicBoolean target = this.flag;
      boolean current = this.flag.get();

      // A non-zero state leaves the flag as it is; otherwise the flag only ever turns on.
      if (mode != 0) {
         target.set(current);
         return;
      }

      // Once true, a later false cannot clear it: true || false stays true.
      target.set(current || value);
   }

   public void execute(@NotNull Runnable runnable) {
      // While the flag is set, the wrapper is never called and null comes back.
      this.getOrSupply(null, new RunnableWrapper(runnable, null));
   }

   public Boolean executeForBoolean(@NotNull Supplier<Boolean> supplier) {
      // While the flag is set, this yields false without calling the supplier.
      return this.getOrSupply(Boolean.valueOf(false), supplier);
   }

   /**
    * Returns the default value while the flag is set, otherwise the supplier's result.
    */
   @SuppressWarnings("unchecked")
   public <T> T getOrSupply(T defaultValue, @NotNull Supplier<T> supplier) {
      int mode = state;
      Object result = this.flag;

      if (mode != 0) {
         return (T) result;
      }

      if (((AtomicBoolean) result).get()) {
         return defaultValue;
      }

      result = supplier.get();
      return (T) result;
   }
}
