package com.mybatis.reference;

/** Ends the run once the monitor's period is over: the monitor is marked expired and the guard stops running work. */
class ReleaseHandler {
   private final ExecutionFlags monitor;

   ReleaseHandler(ExecutionFlags monitor, Object marker) {
      this.monitor = monitor;
   }

   static void release(ReleaseHandler handler) {
      handler.monitor.markExpired(true);
      RunGuard.getInstance().setFlag(true);
   }
}
