// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.reference;

public class SoftReference<T> extends java.lang.ref.SoftReference<T> {
   public SoftReference(T referent) { super(referent); }
}
