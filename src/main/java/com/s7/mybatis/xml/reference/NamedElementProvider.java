/*
 * Gives the elements found by a name, and all the names it knows.
 */
package com.s7.mybatis.xml.reference;

import com.intellij.psi.PsiElement;

import java.util.Collection;

interface NamedElementProvider {

  Collection<PsiElement> getElements(String name);

  Collection<String> getNames();
}
