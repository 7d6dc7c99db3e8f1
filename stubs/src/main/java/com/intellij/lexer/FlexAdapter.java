// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.lexer;

import com.intellij.psi.tree.IElementType;

import java.io.IOException;

public class FlexAdapter extends Lexer {
   private final FlexLexer myFlex;
   private IElementType myTokenType;
   private CharSequence myText;
   private int myTokenStart;
   private int myTokenEnd;
   private int myBufferEnd;
   private int myState;
   private boolean myEof;

   public FlexAdapter(FlexLexer flex) { myFlex = flex; }

   @Override
   public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
      myText = buffer;
      myTokenStart = myTokenEnd = startOffset;
      myBufferEnd = endOffset;
      myEof = false;
      myFlex.reset(myText, startOffset, endOffset, initialState);
      myTokenType = null;
   }

   @Override
   public int getState() {
      locateToken();
      return myState;
   }

   @Override
   public IElementType getTokenType() {
      locateToken();
      return myTokenType;
   }

   @Override
   public int getTokenStart() {
      locateToken();
      return myTokenStart;
   }

   @Override
   public int getTokenEnd() {
      locateToken();
      return myTokenEnd;
   }

   @Override
   public void advance() {
      locateToken();
      myTokenType = null;
   }

   @Override
   public CharSequence getBufferSequence() { return myText; }

   @Override
   public int getBufferEnd() { return myBufferEnd; }

   protected void locateToken() {
      if (myTokenType != null || myEof) return;
      try {
         myState = myFlex.yystate();
         myTokenStart = myFlex.getTokenEnd();
         myTokenType = myFlex.advance();
         myTokenEnd = myFlex.getTokenEnd();
         if (myTokenType == null) myEof = true;
      } catch (IOException e) {
         // A lexer IOException escapes here as an unchecked exception, where the IDE's FlexAdapter
         // logs the error and returns a bad-character token reaching the buffer end.
         throw new RuntimeException(e);
      }
   }
}
