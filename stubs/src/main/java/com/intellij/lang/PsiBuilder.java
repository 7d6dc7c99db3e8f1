// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.lang;

import com.intellij.openapi.util.UserDataHolder;
import com.intellij.psi.tree.IElementType;

public interface PsiBuilder extends UserDataHolder {
   void advanceLexer();

   IElementType getTokenType();

   String getTokenText();

   int getCurrentOffset();

   int rawTokenIndex();

   boolean eof();

   Marker mark();

   void error(String messageText);

   ASTNode getTreeBuilt();

   interface Marker {
      void drop();

      void rollbackTo();

      void done(IElementType type);

      void error(String message);
   }
}
