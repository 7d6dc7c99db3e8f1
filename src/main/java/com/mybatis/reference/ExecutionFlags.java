package com.mybatis.reference;

/** Shared state of the run monitors; each monitor overrides the hooks it reacts to. */
public class ExecutionFlags implements Monitor {
   static int flag;
   static int state;

   public void setFlag(boolean value) {
   }

   public void markExpired(boolean value) {
   }

   @Override
   public void start() {
      start2();
   }

   protected void start2() {
   }
}
