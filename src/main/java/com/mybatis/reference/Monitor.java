package com.mybatis.reference;

/** A monitor that runs once started. */
public interface Monitor {
   void start();
}
