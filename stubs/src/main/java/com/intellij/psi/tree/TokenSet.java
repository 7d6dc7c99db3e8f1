// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi.tree;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public final class TokenSet {
   public static final TokenSet EMPTY = new TokenSet(new LinkedHashSet<>());
   private final Set<IElementType> myTypes;

   private TokenSet(Set<IElementType> types) { myTypes = types; }

   public static TokenSet create(IElementType... types) { return new TokenSet(new LinkedHashSet<>(Arrays.asList(types))); }

   public boolean contains(IElementType t) { return t != null && myTypes.contains(t); }

   @Override
   public String toString() { return myTypes.toString(); }
}
