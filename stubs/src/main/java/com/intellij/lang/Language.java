// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.lang;

public abstract class Language {
   public static final Language ANY = new Language("") {};
   private final String myID;

   protected Language(String id) { myID = id; }

   public String getID() { return myID; }

   @Override
   public String toString() { return "Language: " + myID; }
}
