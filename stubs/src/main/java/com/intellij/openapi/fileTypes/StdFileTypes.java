// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.openapi.fileTypes;

import com.intellij.ide.highlighter.XmlFileType;

public class StdFileTypes {
   public static final LanguageFileType XML = XmlFileType.INSTANCE;
}
