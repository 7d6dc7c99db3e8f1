/*
 * A user built from an id and a name. The email is set afterwards through its setter, and the
 * address can only be read.
 */
package com.example.model;

public class User {
   private Long id;
   private String name;
   private String email;
   private Address address;

   public User(Long id, String name) {
      this.id = id;
      this.name = name;
   }

   public Long getId() {
      return id;
   }

   public String getName() {
      return name;
   }

   public String getEmail() {
      return email;
   }

   public void setEmail(String email) {
      this.email = email;
   }

   public Address getAddress() {
      return address;
   }
}
