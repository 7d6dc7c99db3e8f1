/*
 * Logs a message and its throwable at WARNING level through java.util.logging.
 */
package com.mybatis.reference;

import java.util.logging.Level;

class Logger {
   static void log(String message, Throwable error) {
      java.util.logging.Logger.getLogger(Logger.class.getName()).log(Level.WARNING, message, error);
   }
}
