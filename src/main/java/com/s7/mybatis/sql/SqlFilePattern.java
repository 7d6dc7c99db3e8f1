/*
 * A PsiFile pattern whose filePattern adds a FilePatternCondition built from this pattern and a
 * string fixed once at class load. The self type lets the inherited chaining methods keep
 * returning the subclass type.
 */
package com.s7.mybatis.sql;

import com.intellij.patterns.ElementPattern;
import com.intellij.patterns.PsiFilePattern;
import com.intellij.psi.PsiFile;

class SqlFilePattern<Self extends SqlFilePattern<Self>> extends PsiFilePattern<PsiFile, Self> {
  
  /**
   * Assigned once in the static initializer below and interned.
   */
  final private static String value;

  static {
    // decodes the stored value
    char[] chars = "".toCharArray();

    // Each character is XORed with a key picked by its position modulo 7, so the key sequence
    // repeats every seven characters.
    for (int k = 0; k < chars.length; k++) {
      int key;
      switch (k % 7) {
        case 0:
          key = 100;
          break;
        case 1:
          key = 54;
          break;
        case 2:
          key = 108;
          break;
        case 3:
          key = 79;
          break;
        case 4:
          key = 12;
          break;
        case 5:
          key = 33;
          break;
        default:
          key = 68;
          break;
      }
      chars[k] = (char) (chars[k] ^ key);
    }
    value = new String(chars).intern();
  }

  SqlFilePattern() {
    super(PsiFile.class);
  }

  @SuppressWarnings("unchecked")
  ElementPattern<? extends PsiFile> filePattern()
  {
    // with returns Self, and the unchecked cast narrows it to an ElementPattern over PsiFile.
    return (ElementPattern<? extends PsiFile>) with(
      new FilePatternCondition(this, value));
  }
}
