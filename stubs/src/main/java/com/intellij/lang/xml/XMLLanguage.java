// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.lang.xml;

import com.intellij.lang.Language;

public class XMLLanguage extends Language {
   public static final XMLLanguage INSTANCE = new XMLLanguage();

   protected XMLLanguage() { super("XML"); }
}
