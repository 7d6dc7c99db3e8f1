// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi.search;

import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.List;

public class SearchRequestCollector {
   private final List<WordRequest> myWordRequests = new ArrayList<>();

   // stand-in only: one recorded searchWord request, for the runner to carry out
   public record WordRequest(String word, SearchScope searchScope, boolean caseSensitive, PsiElement searchTarget) {
   }

   public void searchWord(String word, SearchScope searchScope, boolean caseSensitive, PsiElement searchTarget) {
      synchronized (myWordRequests) {
         myWordRequests.add(new WordRequest(word, searchScope, caseSensitive, searchTarget));
      }
   }

   public List<WordRequest> takeWordRequests() {
      synchronized (myWordRequests) {
         List<WordRequest> requests = new ArrayList<>(myWordRequests);
         myWordRequests.clear();
         return requests;
      }
   }
}
