/*
 * Holds a city that can be read but has no setter.
 */
package com.example.model;

public class Address {
   private String city;

   public String getCity() {
      return city;
   }
}
