// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.pom;

public final class NonNavigatable implements Navigatable {
   public static final NonNavigatable INSTANCE = new NonNavigatable();

   private NonNavigatable() {
   }

   @Override
   public void navigate(boolean requestFocus) {
   }

   @Override
   public boolean canNavigate() { return false; }

   @Override
   public boolean canNavigateToSource() { return false; }
}
