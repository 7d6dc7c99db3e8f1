package com.mybatis.reference;

import com.s7.mybatis.xml.inspection.Source;

import java.util.Objects;

/** One class a name may stand for; candidates of one name are the same when their class is. */
class Candidate {
   private final Source source;

   Candidate(Source source) {
      this.source = source;
   }

   String getClassName() {
      return source.getAttributeValue();
   }

   @Override
   public boolean equals(Object o) {
      return o instanceof Candidate && Objects.equals(getClassName(), ((Candidate) o).getClassName());
   }

   @Override
   public int hashCode() {
      return Objects.hashCode(getClassName());
   }
}
