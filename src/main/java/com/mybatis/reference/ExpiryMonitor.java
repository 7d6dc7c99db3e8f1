/*
 * Process-wide singleton that, once start2 runs, starts a thread which waits on this monitor for
 * up to 1,680,000 ms and then calls ReleaseHandler.release with its handler. getInstance creates
 * the instance lazily with double-checked locking on the class. markExpired only raises the
 * expired flag; nothing shown lowers it.
 */
package com.mybatis.reference;

import java.util.concurrent.atomic.AtomicBoolean;

public class ExpiryMonitor extends ExecutionFlags implements Runnable {
   final AtomicBoolean expired;
   private final ReleaseHandler releaseHandler;
   /**
    * Volatile so the double-checked read in getInstance sees a fully built instance.
    */
   private static volatile Monitor instance;
   private static final String LOG_MESSAGE;

   // Lazily creates the shared monitor, checking again under the class lock
   public static Monitor getInstance() {
      int flag = ExecutionFlags.flag;
      Monitor current = instance;
      // On this path the current value is returned even when it is still null.
      if (flag != 0) {
         return current;
      }
      if (current != null) {
         return instance;
      }
      synchronized (ExpiryMonitor.class) {
         if (instance == null) {
            instance = new ExpiryMonitor();
         }
      }
      return instance;
   }

   private ExpiryMonitor() {
      this.expired = new AtomicBoolean(false);
      this.releaseHandler = new ReleaseHandler(this, null);
   }

   @Override
   public void markExpired(boolean value) {
      // The argument is ignored; the flag always becomes true.
      this.expired.set(true);
   }

   @Override
   protected void start2() {
      // Each call starts a new thread, so calling it twice leaves two waiting threads.
      super.start2();
      this.startThread();
   }

   private void startThread() {
      (new Thread(this)).start();
   }

   @Override
   public synchronized void run() {
      this.awaitAndRelease();
   }

   private void awaitAndRelease() {
      try {
         // 1,680,000 ms is 28 minutes; a notify or interrupt ends the wait sooner, and an
         // interrupt is logged.
         this.wait(1680000L);
      } catch (Exception e) {
         Logger.log(LOG_MESSAGE, e);
      }

      // Runs after the wait whether it timed out, was woken or failed.
      ReleaseHandler.release(this.releaseHandler);
   }

   static {
      // LOG_MESSAGE is derived by the same position-keyed XOR over the literal's characters.
      char[] chars = "".toCharArray();
      int length = chars.length;
      int index = 0;
      int limit = length;
      char[] buffer = chars;
      int phase;
      if (length == 1) {
         phase = 0;
      } else {
         phase = 1;
      }

      while (true) {
         if (phase == 0) {
            char[] target = buffer;
            int position = index;
            while (true) {
               char c = target[position];
               int key;
               switch (index % 7) {
                  case 0:
                     key = 77;
                     break;
                  case 1:
                     key = 28;
                     break;
                  case 2:
                     key = 60;
                     break;
                  case 3:
                     key = 24;
                     break;
                  case 4:
                     key = 68;
                     break;
                  case 5:
                     key = 47;
                     break;
                  default:
                     key = 116;
                     break;
               }
               target[position] = (char) (c ^ key);
               index++;
               if (limit != 0) {
                  break;
               }
               target = buffer;
               position = limit;
            }
            phase = 1;
            continue;
         }
         if (limit <= index) {
            String decoded = new String(buffer).intern();
            LOG_MESSAGE = decoded;
            break;
         }
         phase = 0;
      }
   }
}
