/*
 * Splits a character buffer into IntelliJ token types for an XML-like markup: tags, attributes,
 * comments, CDATA sections, text, whitespace and bad characters. The static initializer builds
 * every lookup table once, when the class loads: a three-level character-class map, per-row
 * offsets, a flat transition table, per-row accept flags and a row-to-action table, each unpacked
 * from run-length or two-char encodings of strings returned by decodeString. The host calls reset
 * with a buffer, a range and a start state, then calls advance repeatedly. Each advance call runs
 * the state machine from tokenEnd, keeps the longest accepting match, switches lexical state as
 * the matched action requires, and returns a token type, or null at end of input. yytext,
 * getTokenStart and getTokenEnd expose the span of the token just returned.
 */
package com.s7.mybatis.lexer;

import com.intellij.lexer.FlexLexer;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;
import com.s7.mybatis.parser.ElementTypes;

import java.io.IOException;
import java.io.Reader;
import java.util.Arrays;

/**
 * Table-driven lexer. Its tables and error messages are stored encoded and are decoded when the class loads.
 */
public class MyBatisXmlLexer implements FlexLexer {
  /**
   * End-of-input sentinel; -1 lies outside every code point, and advance leaves its scan loop
   * before passing it to charClass.
   */
  public static final int EOF = -1;

  private static final int BUFFER_SIZE = 16384;

  /**
   * Lexical states are even numbers because stateToRow gives each state two slots (n and n+1) that
   * map to the same start row.
   */
  public static final int INITIAL_STATE = 0;
  public static final int TAG_STATE = 2;
  public static final int ATTR_STATE = 4;
  public static final int COMMENT_STATE = 6;
  public static final int CDATA_STATE = 8;

  /**
   * Indexed by lexicalState and gives the DFA row where a token scan starts; for example TAG_STATE
   * 2 gives row 1 and CDATA_STATE 8 gives row 4. Only states 0 to 9 are covered, so yybegin with a
   * larger value makes the next advance throw.
   */
  private static final int[] stateToRow;

  /**
   * First level of charClass: indexed by the code point shifted right 12 bits, so a lookup of up
   * to 0x10FFFF needs 272 entries here.
   */
  static final char[] charClassHigh;

  /**
   * Second level: indexed by the first-level value ORed with bits 6 to 11 of the code point; its
   * value, shifted left 6, selects a 64-entry block of the third level.
   */
  static final char[] charClassMid;

  /**
   * Third level: holds the character class itself, indexed by a block start ORed with the low 6
   * bits of the code point.
   */
  static final char[] charClassLow;

  /**
   * One entry per DFA row (21 rows); gives the action number that the switch in advance turns into
   * a token and a state change.
   */
  private static final int[] actionToToken;
  private static final String packedActions;
  /**
   * Per-row base offset into transitionTable; the successor of row r on class k is
   * transitionTable[rowTransitions[r] + k].
   */
  private static final int[] rowTransitions;
  private static final String packedRowMap;
  /**
   * 120 entries; an entry of -1 means the row has no transition for that class.
   */
  private static final int[] transitionTable;
  private static final String packedTransitions;
  /**
   * Indices into errorMessages: 0 is the fallback for an unknown code, 1 is raised when advance
   * matches nothing, 2 is raised when yypushback asks for more than the token length.
   */
  private final static int MESSAGE_INDEX_0 = 0;
  private final static int MESSAGE_INDEX_1 = 1;
  private final static int MESSAGE_INDEX_2 = 2;
  private static final String[] errorMessages;
  /**
   * Per-row flag bits: bit 1 marks an accepting row, and bit 8 tells advance to stop at that row
   * without trying for a longer match.
   */
  private static final int[] acceptFlags;
  private static final String packedAttributes;

  private Reader reader;
  /**
   * Row the scan has reached; advance resets it from stateToRow at the start of each token.
   */
  private int currentRow;
  /**
   * Start condition for the next token; reset sets it, and the actions in advance change it
   * through yybegin.
   */
  private int lexicalState = INITIAL_STATE;
  /**
   * Text being scanned; token positions are absolute offsets into it, not offsets from the reset
   * start.
   */
  private CharSequence buffer = "";
  /**
   * Exclusive end of the current token; the next advance begins scanning here, and yypushback
   * lowers it.
   */
  private int tokenEnd;
  /**
   * Scan cursor, saved into the field before fillBuffer is called and read back afterwards.
   */
  private int currentPos;
  private int tokenStart;
  /**
   * Exclusive end of the scanning range passed to reset; advance reads no code point at or past
   * it.
   */
  private int bufferEnd;
  private boolean atLineStart = true;
  /**
   * Set once end of input is reached with no text left to tokenize; reset clears it.
   */
  private boolean eofReached;
  /**
   * Latched by doEof the first time end of input is reached.
   */
  private boolean eofFlagged;

  /**
   * The fourteen chunks built by the static initializer, indexed by the slot that decodeString
   * derives from its seed.
   */
  private static final String[] rawStrings;
  /**
   * Per-slot cache for decodeString; decodeString computes a slot only while its entry is null.
   */
  private static final String[] decodedStrings;

  static {
    // Fourteen slots, matching decodedStrings and the slot range that decodeString addresses.
    String[] pieces = new String[14];
    int pieceCount = 0;
    String packed = "";
    int packedLength = ""
        .length();
    // Length of the first chunk; each later chunk length is read from the char that directly
    // follows the previous chunk.
    char chunkLength = 'j';
    // Starts at -1 because the loop pre-increments it; after the first chunk, that increment skips
    // over the length char.
    int pos = -1;
    // The chunks come from two packed literals in turn; this flag records that the second literal
    // is in use, so running out of it ends the loop.
    boolean secondPart = false;
    // Split the packed literals into length-prefixed chunks and unmask each chunk.
    while (packedLength > 0) {
      pos++;
      char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The XOR mask cycles through seven values by position within the chunk, and the cycle
        // restarts at each chunk because index starts again at 0.
        switch (index % 7) {
          case 0:
            mask = 64;
            break;
          case 1:
            mask = 44;
            break;
          case 2:
            mask = 3;
            break;
          case 3:
            mask = 46;
            break;
          case 4:
            mask = 52;
            break;
          case 5:
            mask = 28;
            break;
          default:
            mask = 115;
            break;
        }
        chars[index] = (char) (chars[index] ^ mask);
        index++;
      } while (index < chars.length);
      pieces[pieceCount++] = new String(chars).intern();
      pos += chunkLength;
      // More input left means the char at pos is the next chunk length; otherwise the loop either
      // stops or moves on to the second literal.
      if (pos < packedLength) {
        chunkLength = packed.charAt(pos);
      } else if (secondPart) {
        break;
      } else {
        packed = "";
        packedLength = ""
            .length();
        chunkLength = '#';
        pos = -1;
        secondPart = true;
      }
    }
    rawStrings = pieces;
    decodedStrings = new String[14];
    Arrays.fill(decodedStrings, "");
    // decodeString reads rawStrings and decodedStrings, so both must be assigned before this first
    // call. Its seed selects the slot: 23185 XOR 0x5a90 gives slot 1.
    packedActions = decodeString(23185, 19029);
    packedTransitions = decodeString(23186, 31760);
    packedRowMap = decodeString(23193, -13101);
    packedAttributes = decodeString(23192, -537);
    stateToRow = new int[] { 0, 0, 1, 1, 2, 2, 3, 3, 4, 4 };
    // The three char-class levels must exist before charClass is used by advance; each level is
    // run-length unpacked by unpackCharMap.
    charClassHigh = unpackCharMap(decodeString(23190,
        (30233 + 253)));
    charClassMid = unpackCharMap(decodeString(23195,
        (28470 + 277)));
    charClassLow = unpackCharMap(decodeString(23197,
        (7703 + 79)));
    actionToToken = buildRowMap();
    rowTransitions = buildLexStateMap();
    transitionTable = buildTransitionTable();
    // Three messages, indexed by the MESSAGE_INDEX constants in scanError.
    errorMessages =
        new String[] { decodeString(23191, (29247 + 33)), decodeString(23187, (-5635 + 144)),
            decodeString(23196, (-14375 + -140)) };
    acceptFlags = buildAcceptTable();
  }

  /** Maps a code point to its character class through the three-level table. */
  public static int charClass(int c) {
    // Worked case for 'A' (0x41): the first index is 0x41>>12 = 0; the second is charClassHigh[0]
    // | ((0x41>>6)&0x3f) = charClassHigh[0] | 1; the third is (that mid value << 6) | (0x41&0x3f =
    // 1).
    return charClassLow[charClassMid[charClassHigh[c >> 12] | c >> 6 & 0x3f] << 6 | c & 0x3f];
  }

  private static int[] buildRowMap() {
    // Sized for the 21 DFA rows, the same row count as the accept and offset tables.
    int[] rowMap = new int[21];
    unpackActionTable(decodeString(23194, -11539), 0, rowMap);
    return rowMap;
  }

  // Run-length decoding: each (count, value) pair repeats value count times.
  private static int unpackActionTable(String packed, int offset, int[] result) {
    int index = 0;
    int target = offset;
    int length = packed.length();
    while (index < length) {
      int count = packed.charAt(index++);
      char value = packed.charAt(index++);
      // do-while, so a pair whose count is 0 still writes its value once; the return value is the
      // first index not written.
      do {
        result[target++] = value;
      } while (--count > 0);
    }
    return target;
  }

  private static int[] buildLexStateMap() {
    // Holds the per-row transition offsets, read by advance through the local rowMap.
    int[] stateMap = new int[21];
    unpackRowMapTable(decodeString(23189, 2274), 0, stateMap);
    return stateMap;
  }

  // Each entry is stored as two chars: high 16 bits, then low 16 bits.
  private static int unpackRowMapTable(String packed, int offset, int[] result) {
    int index = 0;
    int target = offset;
    int length = packed.length();
    while (index < length) {
      // charAt is unsigned, so the low char joins without sign extension; for example chars 0x0001
      // and 0x0002 give 0x00010002.
      int high = packed.charAt(index++) << 16;
      result[target++] = high | packed.charAt(index++);
    }
    return target;
  }

  private static int[] buildTransitionTable() {
    // Every row offset plus every class number must stay below 120, or the lookup in advance
    // throws.
    int[] table = new int[120];
    unpackTransitionTable(decodeString(23184, -11927), 0, table);
    return table;
  }

  // Run-length decoding with values stored one higher than their real value.
  private static int unpackTransitionTable(String packed, int offset, int[] result) {
    int index = 0;
    int target = offset;
    int length = packed.length();
    while (index < length) {
      int count = packed.charAt(index++);
      int value = packed.charAt(index++);
      // A stored 0 becomes -1, the dead-transition marker that advance tests for; for example the
      // pair (3, 0) writes -1 three times.
      value--;
      do {
        result[target++] = value;
      } while (--count > 0);
    }
    return target;
  }

  private static int[] buildAcceptTable() {
    // One flag word per DFA row, which advance tests for bits 1 and 8.
    int[] flags = new int[21];
    unpackAttributeTable(decodeString(23188, -4230), 0, flags);
    return flags;
  }

  /**
   * Same run-length scheme as unpackActionTable, without the value shift; each value holds the
   * flag bits for one row.
   */
  private static int unpackAttributeTable(String packed, int offset, int[] result) {
    int index = 0;
    int target = offset;
    int length = packed.length();
    while (index < length) {
      int count = packed.charAt(index++);
      char value = packed.charAt(index++);
      do {
        result[target++] = value;
      } while (--count > 0);
    }
    return target;
  }

  public MyBatisXmlLexer(Reader in) {
    // The reader is stored, but advance scans only the buffer given to reset, so reset must be
    // called before the first advance.
    this.reader = in;
  }

  private static char[] unpackCharMap(String packed) {
    int size = 0;
    int length = packed.length();
    // First pass sums the counts at even positions to size the array exactly; for example the pair
    // (3, 7) gives a size of 3 and fills the entries [7, 7, 7].
    for (int i = 0; i < length; i += 2) {
      size += packed.charAt(i);
    }
    char[] map = new char[size];
    int index = 0;
    int target = 0;
    while (index < packed.length()) {
      int count = packed.charAt(index++);
      char value = packed.charAt(index++);
      do {
        map[target++] = value;
      } while (--count > 0);
    }
    return map;
  }

  public final int getTokenStart() {
    return tokenStart;
  }

  public final int getTokenEnd() {
    // Derived as tokenStart plus yylength, which equals tokenEnd.
    return getTokenStart() + yylength();
  }

  public void reset(CharSequence buffer, int start, int end, int initialState) {
    this.buffer = buffer;
    // Start, tokenEnd and cursor all begin at start, so the first advance scans from start up to
    // end.
    tokenStart = start;
    tokenEnd = start;
    currentPos = start;
    eofReached = false;
    atLineStart = true;
    bufferEnd = end;
    // initialState must be between 0 and 9 to index stateToRow.
    yybegin(initialState);
  }

  // The whole input is already in the buffer, so there is never more to read.
  private boolean fillBuffer() throws IOException {
    // Returning true makes advance treat reaching bufferEnd as end of input.
    return true;
  }

  public final int yystate() {
    return lexicalState;
  }

  public final void yybegin(int newState) {
    this.lexicalState = newState;
  }

  public final CharSequence yytext() {
    return buffer.subSequence(tokenStart, tokenEnd);
  }

  public final char yycharat(int position) {
    // position counts from the token start; only the buffer's own charAt bounds the index.
    return buffer.charAt(tokenStart + position);
  }

  public final int yylength() {
    return tokenEnd - tokenStart;
  }

  private void scanError(int errorCode) {
    String message;
    // An out-of-range code falls back to message 0; the method ends with a throw on every path, so
    // it does not return.
    try {
      message = errorMessages[errorCode];
    } catch (ArrayIndexOutOfBoundsException e) {
      message = errorMessages[MESSAGE_INDEX_0];
    }
    throw new Error(message);
  }

  public void yypushback(int number) {
    // Pushed-back characters stay in the buffer and are scanned again by the next advance, which
    // starts at the lowered tokenEnd.
    if (number > yylength()) {
      scanError(MESSAGE_INDEX_2);
    }
    tokenEnd -= number;
  }

  private void doEof() {
    // Repeated end-of-input calls leave the flag as it is.
    if (eofFlagged) {
      return;
    }
    eofFlagged = true;
  }

  public IElementType advance() throws IOException {
    int input;
    // Working copies of the fields; the else branch below reloads text and endRead after
    // fillBuffer.
    int endRead = bufferEnd;
    CharSequence text = buffer;
    int[] transitions = transitionTable;
    int[] rowMap = rowTransitions;
    int[] attributes = acceptFlags;
    while (true) {
      // Each pass of the outer loop starts a token at the previous tokenEnd; it repeats only for
      // actions 12 to 22, which drop their text.
      int markedPos = tokenEnd;
      int action = -1;
      tokenStart = markedPos;
      currentPos = markedPos;
      int pos = markedPos;
      currentRow = stateToRow[lexicalState];
      // The start row may itself be accepting, which records an empty match before any input is
      // read.
      int attribute = attributes[currentRow];
      if ((attribute & 1) == 1) {
        action = currentRow;
      }
      scan:
      while (true) {
        if (pos < endRead) {
          // Reads a whole code point, so a surrogate pair advances pos by 2 and is classified as
          // one input.
          input = Character.codePointAt(text, pos);
          pos += Character.charCount(input);
        } else if (eofReached) {
          input = EOF;
          break scan;
        } else {
          // Saves the cursor and mark into fields around fillBuffer and reads them back
          // afterwards.
          currentPos = pos;
          tokenEnd = markedPos;
          boolean eof = fillBuffer();
          pos = currentPos;
          markedPos = tokenEnd;
          text = buffer;
          endRead = bufferEnd;
          if (eof) {
            input = EOF;
            break scan;
          }
          input = Character.codePointAt(text, pos);
          pos += Character.charCount(input);
        }
        // Hypothetical numbers: if row r has offset 20 and the input is class 3, the next row is
        // transitionTable[23].
        int next = transitions[rowMap[currentRow] + charClass(input)];
        // A dead end stops the scan; the token falls back to the last accepting row recorded in
        // action.
        if (next == -1) {
          break scan;
        }
        currentRow = next;
        attribute = attributes[currentRow];
        if ((attribute & 1) == 1) {
          // Accepting state: remember it as the longest match so far.
          action = currentRow;
          markedPos = pos;
          // Bit 8 marks a row that ends the token at once, even if more input could still match.
          if ((attribute & 8) == 8) {
            break scan;
          }
        }
      }
      // The token ends at the last accepting position, not at pos, so characters read past a
      // longer failed attempt are scanned again on the next call.
      tokenEnd = markedPos;
      // Only end of input with nothing consumed yields null; text before end of input is still
      // turned into a token below.
      if (input == EOF && tokenStart == currentPos) {
        eofReached = true;
        doEof();
        return null;
      }
      // A negative action means no accepting row was reached, which falls to the default case and
      // throws error 1. Token-returning actions may also change state; for example TAG_OPEN enters
      // TAG_STATE, and TAG_CLOSE returns to INITIAL_STATE.
      switch (action < 0 ? action : actionToToken[action]) {
        case 1:
          yybegin(INITIAL_STATE);
          return TokenType.BAD_CHARACTER;
        case 2:
          return TokenType.WHITE_SPACE;
        case 3:
          yybegin(COMMENT_STATE);
          return ElementTypes.COMMENT_OPEN;
        case 4:
          yybegin(ATTR_STATE);
          return ElementTypes.ATTR_OPEN;
        case 5:
          return ElementTypes.VALUE;
        case 6:
          yybegin(INITIAL_STATE);
          return ElementTypes.COMMENT_CLOSE;
        case 7:
          yybegin(INITIAL_STATE);
          return ElementTypes.ATTR_CLOSE;
        case 8:
          return ElementTypes.TEXT;
        case 9:
          yybegin(CDATA_STATE);
          return ElementTypes.CDATA_OPEN;
        case 10:
          yybegin(INITIAL_STATE);
          return ElementTypes.TAG_CLOSE;
        case 11:
          yybegin(TAG_STATE);
          return ElementTypes.TAG_OPEN;
        // These actions return no token: the matched text is skipped and the outer loop starts the
        // next token at tokenEnd.
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
        case 17:
        case 18:
        case 19:
        case 20:
        case 21:
        case 22:
          break;
        default:
          scanError(MESSAGE_INDEX_1);
      }
    }
  }

  /** Decodes the encoded string in the given slot with the given salt and caches the result. */
  private static String decodeString(int seed, int salt) {
    // The slot is the seed XOR 0x5a90; for example 23190 gives slot 6.
    int slot = (seed ^ 0x5a90) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = rawStrings[slot].toCharArray();
      int shift;
      // The low byte of the first char selects a shift from a fixed 256-entry table; byte value
      // 255 falls to the default case.
      switch (chars[0] & 0xff) {
        case 0: shift = 167; break;
        case 1: shift = 140; break;
        case 2: shift = 47; break;
        case 3: shift = 115; break;
        case 4: shift = 215; break;
        case 5: shift = 8; break;
        case 6: shift = 239; break;
        case 7: shift = 27; break;
        case 8: shift = 86; break;
        case 9: shift = 155; break;
        case 10: shift = 217; break;
        case 11: shift = 111; break;
        case 12: shift = 38; break;
        case 13: shift = 93; break;
        case 14: shift = 211; break;
        case 15: shift = 138; break;
        case 16: shift = 7; break;
        case 17: shift = 160; break;
        case 18: shift = 117; break;
        case 19: shift = 228; break;
        case 20: shift = 26; break;
        case 21: shift = 249; break;
        case 22: shift = 15; break;
        case 23: shift = 108; break;
        case 24: shift = 251; break;
        case 25: shift = 62; break;
        case 26: shift = 185; break;
        case 27: shift = 190; break;
        case 28: shift = 64; break;
        case 29: shift = 14; break;
        case 30: shift = 236; break;
        case 31: shift = 189; break;
        case 32: shift = 187; break;
        case 33: shift = 232; break;
        case 34: shift = 191; break;
        case 35: shift = 110; break;
        case 36: shift = 252; break;
        case 37: shift = 218; break;
        case 38: shift = 77; break;
        case 39: shift = 244; break;
        case 40: shift = 70; break;
        case 41: shift = 169; break;
        case 42: shift = 216; break;
        case 43: shift = 201; break;
        case 44: shift = 125; break;
        case 45: shift = 4; break;
        case 46: shift = 237; break;
        case 47: shift = 74; break;
        case 48: shift = 116; break;
        case 49: shift = 3; break;
        case 50: shift = 95; break;
        case 51: shift = 1; break;
        case 52: shift = 196; break;
        case 53: shift = 172; break;
        case 54: shift = 220; break;
        case 55: shift = 22; break;
        case 56: shift = 67; break;
        case 57: shift = 11; break;
        case 58: shift = 43; break;
        case 59: shift = 209; break;
        case 60: shift = 18; break;
        case 61: shift = 221; break;
        case 62: shift = 198; break;
        case 63: shift = 105; break;
        case 64: shift = 188; break;
        case 65: shift = 205; break;
        case 66: shift = 89; break;
        case 67: shift = 81; break;
        case 68: shift = 194; break;
        case 69: shift = 145; break;
        case 70: shift = 223; break;
        case 71: shift = 226; break;
        case 72: shift = 101; break;
        case 73: shift = 126; break;
        case 74: shift = 31; break;
        case 75: shift = 39; break;
        case 76: shift = 131; break;
        case 77: shift = 135; break;
        case 78: shift = 157; break;
        case 79: shift = 132; break;
        case 80: shift = 79; break;
        case 81: shift = 123; break;
        case 82: shift = 137; break;
        case 83: shift = 24; break;
        case 84: shift = 112; break;
        case 85: shift = 55; break;
        case 86: shift = 234; break;
        case 87: shift = 52; break;
        case 88: shift = 100; break;
        case 89: shift = 203; break;
        case 90: shift = 233; break;
        case 91: shift = 161; break;
        case 92: shift = 75; break;
        case 93: shift = 207; break;
        case 94: shift = 208; break;
        case 95: shift = 238; break;
        case 96: shift = 122; break;
        case 97: shift = 10; break;
        case 98: shift = 150; break;
        case 99: shift = 151; break;
        case 100: shift = 53; break;
        case 101: shift = 141; break;
        case 102: shift = 156; break;
        case 103: shift = 34; break;
        case 104: shift = 142; break;
        case 105: shift = 72; break;
        case 106: shift = 143; break;
        case 107: shift = 214; break;
        case 108: shift = 202; break;
        case 109: shift = 231; break;
        case 110: shift = 180; break;
        case 111: shift = 173; break;
        case 112: shift = 87; break;
        case 113: shift = 170; break;
        case 114: shift = 246; break;
        case 115: shift = 148; break;
        case 116: shift = 16; break;
        case 117: shift = 99; break;
        case 118: shift = 166; break;
        case 119: shift = 17; break;
        case 120: shift = 19; break;
        case 121: shift = 41; break;
        case 122: shift = 181; break;
        case 123: shift = 163; break;
        case 124: shift = 184; break;
        case 125: shift = 229; break;
        case 126: shift = 35; break;
        case 127: shift = 146; break;
        case 128: shift = 222; break;
        case 129: shift = 28; break;
        case 130: shift = 50; break;
        case 131: shift = 136; break;
        case 132: shift = 210; break;
        case 133: shift = 243; break;
        case 134: shift = 240; break;
        case 135: shift = 139; break;
        case 136: shift = 168; break;
        case 137: shift = 91; break;
        case 138: shift = 182; break;
        case 139: shift = 149; break;
        case 140: shift = 83; break;
        case 141: shift = 245; break;
        case 142: shift = 13; break;
        case 143: shift = 85; break;
        case 144: shift = 165; break;
        case 145: shift = 219; break;
        case 146: shift = 65; break;
        case 147: shift = 195; break;
        case 148: shift = 147; break;
        case 149: shift = 164; break;
        case 150: shift = 46; break;
        case 151: shift = 23; break;
        case 152: shift = 90; break;
        case 153: shift = 152; break;
        case 154: shift = 171; break;
        case 155: shift = 175; break;
        case 156: shift = 32; break;
        case 157: shift = 9; break;
        case 158: shift = 29; break;
        case 159: shift = 129; break;
        case 160: shift = 84; break;
        case 161: shift = 183; break;
        case 162: shift = 51; break;
        case 163: shift = 225; break;
        case 164: shift = 197; break;
        case 165: shift = 154; break;
        case 166: shift = 178; break;
        case 167: shift = 37; break;
        case 168: shift = 144; break;
        case 169: shift = 92; break;
        case 170: shift = 206; break;
        case 171: shift = 204; break;
        case 172: shift = 59; break;
        case 173: shift = 241; break;
        case 174: shift = 227; break;
        case 175: shift = 63; break;
        case 176: shift = 56; break;
        case 177: shift = 98; break;
        case 178: shift = 66; break;
        case 179: shift = 94; break;
        case 180: shift = 96; break;
        case 181: shift = 45; break;
        case 182: shift = 247; break;
        case 183: shift = 106; break;
        case 184: shift = 36; break;
        case 185: shift = 88; break;
        case 186: shift = 30; break;
        case 187: shift = 73; break;
        case 188: shift = 158; break;
        case 189: shift = 57; break;
        case 190: shift = 69; break;
        case 191: shift = 230; break;
        case 192: shift = 212; break;
        case 193: shift = 20; break;
        case 194: shift = 104; break;
        case 195: shift = 213; break;
        case 196: shift = 80; break;
        case 197: shift = 82; break;
        case 198: shift = 254; break;
        case 199: shift = 12; break;
        case 200: shift = 162; break;
        case 201: shift = 78; break;
        case 202: shift = 58; break;
        case 203: shift = 33; break;
        case 204: shift = 235; break;
        case 205: shift = 179; break;
        case 206: shift = 124; break;
        case 207: shift = 25; break;
        case 208: shift = 114; break;
        case 209: shift = 193; break;
        case 210: shift = 60; break;
        case 211: shift = 177; break;
        case 212: shift = 153; break;
        case 213: shift = 224; break;
        case 214: shift = 42; break;
        case 215: shift = 109; break;
        case 216: shift = 97; break;
        case 217: shift = 0; break;
        case 218: shift = 121; break;
        case 219: shift = 44; break;
        case 220: shift = 120; break;
        case 221: shift = 113; break;
        case 222: shift = 255; break;
        case 223: shift = 128; break;
        case 224: shift = 186; break;
        case 225: shift = 159; break;
        case 226: shift = 130; break;
        case 227: shift = 192; break;
        case 228: shift = 71; break;
        case 229: shift = 242; break;
        case 230: shift = 21; break;
        case 231: shift = 174; break;
        case 232: shift = 48; break;
        case 233: shift = 119; break;
        case 234: shift = 103; break;
        case 235: shift = 134; break;
        case 236: shift = 133; break;
        case 237: shift = 200; break;
        case 238: shift = 68; break;
        case 239: shift = 6; break;
        case 240: shift = 5; break;
        case 241: shift = 176; break;
        case 242: shift = 107; break;
        case 243: shift = 199; break;
        case 244: shift = 2; break;
        case 245: shift = 253; break;
        case 246: shift = 49; break;
        case 247: shift = 54; break;
        case 248: shift = 61; break;
        case 249: shift = 102; break;
        case 250: shift = 118; break;
        case 251: shift = 248; break;
        case 252: shift = 40; break;
        case 253: shift = 76; break;
        case 254: shift = 250; break;
        default: shift = 127; break;
      }
      // Takes the low byte of the salt minus the shift, wrapped into 0 to 255; for example salt
      // 0x1234 with shift 0x40 gives 0x34 - 0x40 = -12, which wraps to 244.
      int evenKey = (salt & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // Masking with 0xffff first makes negative salts such as -537 use their 16-bit
      // two's-complement pattern; the high byte then goes through the same subtract-and-wrap step.
      int oddKey = ((salt & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate rolling keys fed by the decoded chars.
      for (int index = 0; index < chars.length; index++) {
        char current = chars[index];
        if (index % 2 == 0) {
          chars[index] = (char) (current ^ evenKey);
          // Rotates the byte right by 3 and XORs in the char just decoded, so each key depends on
          // every earlier char of the same parity and decoding must run left to right.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
        } else {
          chars[index] = (char) (current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
        }
      }
      // Cached by slot; a later call with the same seed returns this result whatever salt it
      // passes.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }
}
