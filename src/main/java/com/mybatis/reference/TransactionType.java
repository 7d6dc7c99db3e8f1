package com.mybatis.reference;

/** Transaction manager types of the MyBatis configuration. */
public enum TransactionType {
   TRANSACTION_MANAGED("MANAGED");

   private final String name;

   TransactionType(String name) {
      this.name = name;
   }

   public String getName() {
      return name;
   }
}
