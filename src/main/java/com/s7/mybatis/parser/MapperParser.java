/*
 * Builds the PSI tree for a file from its token stream, using recursive-descent rules on the
 * GeneratedParserUtilBase helpers. The platform calls parse or parseLight, which choose a rule by
 * the requested element type. A whole file runs parseRoot, parseStart, parseProlog and then
 * parseDeclarations, which expects START_TOKEN, a SPECIAL, an optional SEQUENCE with its
 * TERMINATOR, ITEMS made of repeated BLOCK_TOKEN plus CONTENT groups, and END_TOKEN. Most rules
 * read the shared ParserState.flag on entry, and a non-zero value skips most token checks and
 * trailing pieces. Rule labels and section names come from decodeString, which lazily fills a
 * string table that the static initializer unpacks.
 */
package com.s7.mybatis.parser;

import com.intellij.lang.ASTNode;
import com.intellij.lang.LightPsiParser;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.psi.tree.IElementType;

import java.util.Arrays;

/**
 * Implements both parser interfaces, so the platform can ask for a finished AST through parse or
 * only have the builder filled through parseLight. Apart from the two entry points and parseRoot,
 * every rule is static, and the class holds no per-instance state.
 */
public class MapperParser implements PsiParser, LightPsiParser {

    /**
     * Recovery predicate passed to exit_section_ when ITEMS and PROLOG close; the helper consults
     * it to decide how far to skip tokens after those sections. The static initializer assigns it
     * as its last step, so it is set before any rule can run.
     */
    static final GeneratedParserUtilBase.Parser recoverParser;

    /**
     * Produces the finished tree in two steps: parseLight has to close the root marker first,
     * because getTreeBuilt needs every marker to be done.
     */
    public ASTNode parse(IElementType type, PsiBuilder builder) {
        parseLight(type, builder);
        // The tree comes from the builder passed in, which parseLight filled through its adapted
        // wrapper.
        return builder.getTreeBuilt();
    }

    /**
     * Parses the input as one element of the given type. The method adapts the builder, opens a
     * root section, runs one rule chosen by type, and closes the section with type, so everything
     * parsed ends up under a node of that type.
     */
    public void parseLight(IElementType type, PsiBuilder builder) {
        // adapt_builder_ wraps the builder with the error-state bookkeeping that the section
        // helpers depend on, so every later call must use adaptedBuilder and not the original
        // builder. The null argument supplies no extra sets.
        PsiBuilder adaptedBuilder = GeneratedParserUtilBase.adapt_builder_(type, builder, this, null);
        // The flag is read once here to pick the branch below; each rule reads it again when it is
        // entered.
        int flag = ParserState.flag;
        // Root section at level 0 with the collapse modifier. It must be paired with the
        // exit_section_ call at the end of this method.
        PsiBuilder.Marker marker = GeneratedParserUtilBase.enter_section_(adaptedBuilder, 0, GeneratedParserUtilBase._COLLAPSE_, null);
        boolean result;
        // A non-zero flag bypasses the type-based dispatch. A CONTENT request first tries a
        // SPECIAL token and discards that result, and every request then goes to the whole-file
        // rule.
        if (flag != 0) {
            if (type == ElementTypes.CONTENT) {
                parseSpecial(adaptedBuilder, 0);
            }
            // parseRoot runs whatever type was requested.
            result = parseRoot(type, adaptedBuilder, 0);
        } else if (type == ElementTypes.CONTENT) {
            result = parseContent(adaptedBuilder, 0);
        } else if (type == ElementTypes.KEYWORD) {
            result = parseKeyword(adaptedBuilder, 0);
        } else if (type == ElementTypes.DELIMITER) {
            result = parseDelimiter(adaptedBuilder, 0);
        } else if (type == ElementTypes.ITEMS) {
            result = parseItems(adaptedBuilder, 0);
        } else if (type == ElementTypes.TERMINATOR) {
            result = parseTerminator(adaptedBuilder, 0);
        } else if (type == ElementTypes.SEQUENCE) {
            result = parseSequence(adaptedBuilder, 0);
        } else if (type == ElementTypes.PROLOG) {
            result = parseProlog(adaptedBuilder, 0);
        } else if (type == ElementTypes.SPECIAL) {
            result = parseSpecial(adaptedBuilder, 0);
        } else {
            result = parseRoot(type, adaptedBuilder, 0);
        }
        // Closes the root as a node of type with pinned set to true, so the node is kept even when
        // the chosen rule failed. With TRUE_CONDITION as the predicate, the helper takes any
        // leftover tokens under the root, so the tree spans the whole input.
        GeneratedParserUtilBase.exit_section_(adaptedBuilder, 0, marker, type, result, true, GeneratedParserUtilBase.TRUE_CONDITION);
    }

    /**
     * Whole-file entry; the type argument is not consulted. Each nested call adds one to level so
     * that the recursion guards see the real depth.
     */
    protected boolean parseRoot(IElementType type, PsiBuilder builder, int level) {
        return parseStart(builder, level + 1);
    }

    /**
     * CONTENT is KEYWORD, then SEPARATOR_TOKEN, then DELIMITER, pinned after the separator. With
     * the flag at zero, KEYWORD_TOKEN SEPARATOR_TOKEN followed by anything else gives a CONTENT
     * node with an error for the missing delimiter and returns true. A KEYWORD_TOKEN alone fails,
     * rolls back its token and returns false.
     */
    public static boolean parseContent(PsiBuilder builder, int level) {
        int flag = ParserState.flag;

        // recursion_guard_ returns false once level passes the helper's depth limit, which stops
        // runaway recursion; the text from decodeString is passed as the guard's label.
        if (!GeneratedParserUtilBase.recursion_guard_(builder, level, decodeString(-14434, -3489))) {
            return false;
        }
        // Cheap lookahead: with the flag at zero, a CONTENT that cannot start here fails before
        // any marker is made. nextTokenIs also records KEYWORD_TOKEN as an expected token for
        // error messages.
        if (flag == 0 && !GeneratedParserUtilBase.nextTokenIs(builder, ElementTypes.KEYWORD_TOKEN)) {
            return false;
        }

        // Because the section carries ElementTypes.CONTENT, a successful or pinned exit turns it
        // into a CONTENT node.
        PsiBuilder.Marker marker = GeneratedParserUtilBase.enter_section_(builder, level, GeneratedParserUtilBase._NONE_, ElementTypes.CONTENT, null);
        // A nested KEYWORD node is built inside the CONTENT section.
        boolean result = parseKeyword(builder, level + 1);
        // With a non-zero flag the separator is not required, so the pin below rests on the
        // keyword alone.
        if (flag == 0) {
            result = result && GeneratedParserUtilBase.consumeToken(builder, ElementTypes.SEPARATOR_TOKEN);
        }
        // Pin point: once keyword and separator have matched, the rule commits, and a missing
        // delimiter is reported instead of rolled back.
        boolean pinned = result;
        if (flag == 0) {
            // The && stops the delimiter from being tried when the keyword or the separator has
            // already failed.
            result = result && parseDelimiter(builder, level + 1);
        }
        // exit_section_ keeps the marker when result or pinned is true, and drops it, restoring
        // the token position, when both are false. A section that is pinned but incomplete also
        // gets an error reported.
        GeneratedParserUtilBase.exit_section_(builder, level, marker, result, pinned, null);

        // A pinned but incomplete CONTENT still counts as success, so parseBlock and its caller
        // carry on past the error.
        return result || pinned;
    }

    /**
     * Leaf rule: one KEYWORD_TOKEN wrapped in a KEYWORD node.
     */
    public static boolean parseKeyword(PsiBuilder builder, int level) {
        int flag = ParserState.flag;

        if (!GeneratedParserUtilBase.recursion_guard_(builder, level, decodeString(-14450, -26662))) {
            return false;
        }
        if (flag == 0 && !GeneratedParserUtilBase.nextTokenIs(builder, ElementTypes.KEYWORD_TOKEN)) {
            return false;
        }

        // A plain section without a level is enough here, since nothing inside can recurse or pin.
        PsiBuilder.Marker marker = GeneratedParserUtilBase.enter_section_(builder);
        // With a non-zero flag the nextTokenIs check above is skipped, but this call still fails
        // on any other token.
        boolean result = GeneratedParserUtilBase.consumeToken(builder, ElementTypes.KEYWORD_TOKEN);
        // On success the marker becomes a KEYWORD node. On failure it is dropped, so no empty
        // KEYWORD node is left behind.
        GeneratedParserUtilBase.exit_section_(builder, marker, ElementTypes.KEYWORD, result);

        return result;
    }

    /**
     * BLOCK_TOKEN followed by CONTENT, pinned on the BLOCK_TOKEN. The rule makes no node of its
     * own, so its token and the CONTENT node sit directly in ITEMS. For example, BLOCK_TOKEN
     * followed by a DELIMITER_TOKEN gives an error for the missing content but still returns true.
     */
    static boolean parseBlock(PsiBuilder builder, int level) {
        int flag = ParserState.flag;

        if (!GeneratedParserUtilBase.recursion_guard_(builder, level, decodeString(-14436, 14871))) {
            return false;
        }
        // BLOCK_TOKEN is what parseItems relies on to stop its loop: once the next token is not
        // BLOCK_TOKEN, this returns false.
        if (flag == 0 && !GeneratedParserUtilBase.nextTokenIs(builder, ElementTypes.BLOCK_TOKEN)) {
            return false;
        }

        // _NONE_ with no element type: the section only handles the pin and the rollback.
        PsiBuilder.Marker marker = GeneratedParserUtilBase.enter_section_(builder, level, GeneratedParserUtilBase._NONE_);
        boolean result = GeneratedParserUtilBase.consumeToken(builder, ElementTypes.BLOCK_TOKEN);
        // Committing on the BLOCK_TOKEN means a broken CONTENT after it never un-consumes the
        // block token.
        boolean pinned = result;
        if (flag == 0) {
            // With a non-zero flag the content after the BLOCK_TOKEN is not parsed.
            result = result && parseContent(builder, level + 1);
        }
        GeneratedParserUtilBase.exit_section_(builder, level, marker, result, pinned, null);

        // Returning true when only the pin held lets parseItems keep looping past a broken block.
        return result || pinned;
    }

    /**
     * Leaf rule: one DELIMITER_TOKEN as a DELIMITER node. On failure it consumes nothing.
     */
    public static boolean parseDelimiter(PsiBuilder builder, int level) {
        int flag = ParserState.flag;

        if (!GeneratedParserUtilBase.recursion_guard_(builder, level, decodeString(-14442, 9409))) {
            return false;
        }
        if (flag == 0 && !GeneratedParserUtilBase.nextTokenIs(builder, ElementTypes.DELIMITER_TOKEN)) {
            return false;
        }

        PsiBuilder.Marker marker = GeneratedParserUtilBase.enter_section_(builder);
        // With a non-zero flag the nextTokenIs check is skipped, so the token is checked only
        // here.
        boolean result = GeneratedParserUtilBase.consumeToken(builder, ElementTypes.DELIMITER_TOKEN);
        GeneratedParserUtilBase.exit_section_(builder, marker, ElementTypes.DELIMITER, result);

        return result;
    }

    /**
     * ITEMS is BLOCK repeated any number of times and always returns true, even for zero blocks,
     * so the section always closes as ITEMS. The loop stops at the first token that does not start
     * a block.
     */
    public static boolean parseItems(PsiBuilder builder, int level) {
        int flag = ParserState.flag;

        // Unlike most rules, the depth check runs only with the flag at zero. There is no
        // first-token check, because an empty list is valid.
        if (flag == 0 && !GeneratedParserUtilBase.recursion_guard_(builder, level, decodeString(-14448, 1661))) {
            return false;
        }

        // The last argument is the section's name, which the helper uses when it reports errors
        // for this frame.
        PsiBuilder.Marker marker = GeneratedParserUtilBase.enter_section_(builder, level, GeneratedParserUtilBase._NONE_, ElementTypes.ITEMS, decodeString(-14447, 32245));
        // Position before each attempt, used by the progress check in the loop.
        int position = GeneratedParserUtilBase.current_position_(builder);
        // Each pass parses one block. A block that is pinned but broken still returns true, so
        // parsing goes on to the next one.
        while (parseBlock(builder, level + 1)) {
            // empty_element_parsed_guard_ returns false, with an error, when a block succeeded
            // without moving the builder. That ends the loop instead of letting it spin forever on
            // a zero-width match.
            boolean advanced = GeneratedParserUtilBase.empty_element_parsed_guard_(builder, decodeString(-14433, -127), position);
            // A non-zero flag also ends the loop after the first block.
            if (flag != 0 || !advanced) {
                break;
            }
            position = GeneratedParserUtilBase.current_position_(builder);
        }
        // The section closes as successful and unpinned, with recoverParser as the predicate that
        // the helper uses to skip tokens after the list.
        GeneratedParserUtilBase.exit_section_(builder, level, marker, true, false, recoverParser);

        // Always true, so the enclosing declarations never fail because of this list.
        return true;
    }

    /**
     * Leaf rule: one TERMINATOR_TOKEN as a TERMINATOR node. On failure it consumes nothing.
     */
    public static boolean parseTerminator(PsiBuilder builder, int level) {
        int flag = ParserState.flag;

        if (!GeneratedParserUtilBase.recursion_guard_(builder, level, decodeString(-14446, -17275))) {
            return false;
        }
        if (flag == 0 && !GeneratedParserUtilBase.nextTokenIs(builder, ElementTypes.TERMINATOR_TOKEN)) {
            return false;
        }

        PsiBuilder.Marker marker = GeneratedParserUtilBase.enter_section_(builder);
        boolean result = GeneratedParserUtilBase.consumeToken(builder, ElementTypes.TERMINATOR_TOKEN);
        GeneratedParserUtilBase.exit_section_(builder, marker, ElementTypes.TERMINATOR, result);

        return result;
    }

    /**
     * SEQUENCE is SEQUENCE_TOKEN then TERMINATOR, pinned on SEQUENCE_TOKEN, and it closes as a
     * SEQUENCE node. For example, SEQUENCE_TOKEN followed by END_TOKEN keeps the SEQUENCE node,
     * reports the missing terminator and returns true.
     */
    public static boolean parseSequence(PsiBuilder builder, int level) {
        int flag = ParserState.flag;

        if (!GeneratedParserUtilBase.recursion_guard_(builder, level, decodeString(-14444, 17001))) {
            return false;
        }
        if (flag == 0 && !GeneratedParserUtilBase.nextTokenIs(builder, ElementTypes.SEQUENCE_TOKEN)) {
            return false;
        }

        // The section carries ElementTypes.SEQUENCE, so a successful or pinned exit becomes a
        // SEQUENCE node with the TERMINATOR nested in it.
        PsiBuilder.Marker marker = GeneratedParserUtilBase.enter_section_(builder, level, GeneratedParserUtilBase._NONE_, ElementTypes.SEQUENCE, null);
        boolean result = GeneratedParserUtilBase.consumeToken(builder, ElementTypes.SEQUENCE_TOKEN);
        // Committing on SEQUENCE_TOKEN means a missing terminator is reported as an error and does
        // not undo the sequence.
        boolean pinned = result;
        if (flag == 0) {
            // With a non-zero flag the terminator is not parsed.
            result = result && parseTerminator(builder, level + 1);
        }
        GeneratedParserUtilBase.exit_section_(builder, level, marker, result, pinned, null);

        // Pinned counts as success, so parseOptionalSequence and the declarations move on to
        // ITEMS.
        return result || pinned;
    }

    /**
     * PROLOG wraps the declarations and is the rule that parseStart reaches. Its result is that of
     * parseDeclarations, and recoverParser is applied when it closes.
     */
    public static boolean parseProlog(PsiBuilder builder, int level) {
        int flag = ParserState.flag;

        // As in parseItems, the depth check runs only with the flag at zero, and there is no
        // first-token check.
        if (flag == 0 && !GeneratedParserUtilBase.recursion_guard_(builder, level, decodeString(-14439, -32401))) {
            return false;
        }

        // The section name feeds the helper's error messages, as it does in parseItems.
        PsiBuilder.Marker marker = GeneratedParserUtilBase.enter_section_(builder, level, GeneratedParserUtilBase._NONE_, ElementTypes.PROLOG, decodeString(-14437, 16874));
        // Everything between the start and end tokens is parsed inside this single call.
        boolean result = parseDeclarations(builder, level + 1);
        // Not pinned, so a failed declarations rule leaves no PROLOG node; the root section in
        // parseLight still keeps the tokens.
        GeneratedParserUtilBase.exit_section_(builder, level, marker, result, false, recoverParser);

        return result;
    }

    /**
     * Not at end of input, then START_TOKEN, SPECIAL, an optional SEQUENCE, ITEMS and END_TOKEN.
     * The end-of-input lookahead is the pin, so any non-empty input commits to this rule and gets
     * errors for missing pieces instead of a rollback. Empty input returns false and leaves no
     * node.
     */
    static boolean parseDeclarations(PsiBuilder builder, int level) {
        int flag = ParserState.flag;

        if (flag == 0 && !GeneratedParserUtilBase.recursion_guard_(builder, level, decodeString(-14440, 6880))) {
            return false;
        }

        // No element type: the pieces become children of the PROLOG node opened by the caller.
        PsiBuilder.Marker marker = GeneratedParserUtilBase.enter_section_(builder, level, GeneratedParserUtilBase._NONE_);
        // parseEnd consumes nothing; it only tells whether any token is left.
        boolean result = parseEnd(builder, level + 1);
        // pinned is fixed here, so on any non-empty input every later step runs no matter how the
        // earlier ones went.
        boolean pinned = result;
        if (flag == 0) {
            // report_error_ records an error when its argument is false and lets the chain go on,
            // so a missing START_TOKEN does not stop SPECIAL, SEQUENCE and ITEMS from being tried.
            result = result && GeneratedParserUtilBase.report_error_(builder,
                    GeneratedParserUtilBase.consumeToken(builder, ElementTypes.START_TOKEN));
            // From here each step has the form pinned && step && result. Every step runs while
            // pinned, even after an earlier one failed, and result keeps any earlier failure.
            result = pinned && GeneratedParserUtilBase.report_error_(builder, parseSpecial(builder, level + 1)) && result;
            // parseOptionalSequence returns true when no sequence is present, so an absent
            // sequence leads to no error report here.
            result = pinned && GeneratedParserUtilBase.report_error_(builder, parseOptionalSequence(builder, level + 1)) && result;
            // parseItems always returns true, so the list itself never turns result false.
            result = pinned && GeneratedParserUtilBase.report_error_(builder, parseItems(builder, level + 1)) && result;
            // END_TOKEN is not wrapped in report_error_, so its absence only turns result false.
            // exit_section_ below then reports it, because the section is pinned.
            result = pinned && GeneratedParserUtilBase.consumeToken(builder, ElementTypes.END_TOKEN) && result;
        }
        // A pinned exit keeps every child parsed so far, even when pieces are missing.
        GeneratedParserUtilBase.exit_section_(builder, level, marker, result, pinned, null);

        // True whenever pinned, which is every non-empty input.
        return result || pinned;
    }

    /**
     * Negative lookahead built on eof. The _NOT_ section rolls back whatever happens inside it, so
     * this never consumes input.
     */
    private static boolean parseEnd(PsiBuilder builder, int level) {
        int flag = ParserState.flag;

        if (flag == 0 && !GeneratedParserUtilBase.recursion_guard_(builder, level, decodeString(-14441, 13706))) {
            return false;
        }

        // Succeeds while the end of the file has not been reached
        PsiBuilder.Marker marker = GeneratedParserUtilBase.enter_section_(builder, level, GeneratedParserUtilBase._NOT_);
        // eof reports whether the builder has run out of tokens.
        boolean result = GeneratedParserUtilBase.eof(builder, level + 1);
        if (flag == 0) {
            // With a non-zero flag the eof result is returned without being negated.
            result = !result;
        }
        // Never pinned, so exit_section_ only closes the lookahead frame and adds no node.
        GeneratedParserUtilBase.exit_section_(builder, level, marker, result, false, null);

        return result;
    }

    /**
     * Optional SEQUENCE: the result of parseSequence is ignored, so a missing sequence is fine,
     * and only the depth guard can make this rule fail.
     */
    private static boolean parseOptionalSequence(PsiBuilder builder, int level) {
        int flag = ParserState.flag;

        // Here the guard is checked even with a non-zero flag.
        boolean result = GeneratedParserUtilBase.recursion_guard_(builder, level, decodeString(-14443, 23981));
        // With a non-zero flag the guard's result is returned and parseSequence is never called.
        if (flag != 0) {
            return result;
        }
        if (!result) {
            return false;
        }
        // On failure parseSequence has consumed nothing, so the next step starts at the same
        // token.
        parseSequence(builder, level + 1);

        return true;
    }

    /**
     * Leaf rule: one SPECIAL_TOKEN as a SPECIAL node. parseDeclarations calls it, and so does
     * parseLight for CONTENT requests when the flag is non-zero.
     */
    public static boolean parseSpecial(PsiBuilder builder, int level) {
        int flag = ParserState.flag;

        if (!GeneratedParserUtilBase.recursion_guard_(builder, level, decodeString(-14435, -609))) {
            return false;
        }
        if (flag == 0 && !GeneratedParserUtilBase.nextTokenIs(builder, ElementTypes.SPECIAL_TOKEN)) {
            return false;
        }

        // A plain section is enough, since the rule neither nests nor pins.
        PsiBuilder.Marker marker = GeneratedParserUtilBase.enter_section_(builder);
        boolean result = GeneratedParserUtilBase.consumeToken(builder, ElementTypes.SPECIAL_TOKEN);
        GeneratedParserUtilBase.exit_section_(builder, marker, ElementTypes.SPECIAL, result);

        return result;
    }

    /**
     * Negative lookahead: with the flag at zero it succeeds, consuming nothing, exactly when the
     * next token is neither BLOCK_TOKEN nor END_TOKEN, because _NOT_ rolls back the token that was
     * tried.
     */
    static boolean parseLookahead(PsiBuilder builder, int level) {
        int flag = ParserState.flag;

        if (flag == 0 && !GeneratedParserUtilBase.recursion_guard_(builder, level, decodeString(-14438, -3847))) {
            return false;
        }

        // The _NOT_ section guarantees that the builder position is unchanged on return.
        PsiBuilder.Marker marker = GeneratedParserUtilBase.enter_section_(builder, level, GeneratedParserUtilBase._NOT_);
        // parseValue consumes a matching token, and the section rollback undoes that consumption.
        boolean result = parseValue(builder, level + 1);
        if (flag == 0) {
            // Inverted only when the flag is zero, as in parseEnd.
            result = !result;
        }
        GeneratedParserUtilBase.exit_section_(builder, level, marker, result, false, null);

        return result;
    }

    /**
     * BLOCK_TOKEN or END_TOKEN, tried in that order. The section has no element type, so a match
     * leaves only the token.
     */
    private static boolean parseValue(PsiBuilder builder, int level) {
        int flag = ParserState.flag;

        if (flag == 0 && !GeneratedParserUtilBase.recursion_guard_(builder, level, decodeString(-14445, 25592))) {
            return false;
        }

        // Plain section, so a failed match is rolled back without leaving a node.
        PsiBuilder.Marker marker = GeneratedParserUtilBase.enter_section_(builder);
        // First alternative.
        boolean result = GeneratedParserUtilBase.consumeToken(builder, ElementTypes.BLOCK_TOKEN);
        if (flag != 0) {
            return result;
        }
        if (!result) {
            // Second alternative, tried only after the first failed and consumed nothing.
            result = GeneratedParserUtilBase.consumeToken(builder, ElementTypes.END_TOKEN);
        }

        // A null element type closes the marker without making a node, or drops it when result is
        // false.
        GeneratedParserUtilBase.exit_section_(builder, marker, null, result);
        return result;
    }

    /**
     * Grammar root: the whole file is one PROLOG, and the extra level counts this wrapper in the
     * depth.
     */
    static boolean parseStart(PsiBuilder builder, int level) {
        return parseProlog(builder, level + 1);
    }

        /**
         * Packed entries, one per slot, set up by the static initializer; decodeString reads the
         * entry for a slot when it decodes that slot.
         */
        private static final String[] encodedStrings;
        /**
         * Per-slot cache of decoded text, the same length as encodedStrings. decodeString fills a
         * slot when it finds it null and returns the cached text after that.
         */
        private static final String[] decodedStrings;

        // Decodes an entry of the string table on first use and caches it
        private static String decodeString(int id, int key) {
            // Maps an id to its slot by XOR with a fixed mask, keeping the low 16 bits. For
            // example, -14434 is 0xFFFFC79E, which equals the mask, so it lands in slot 0, and
            // -14450 is 0xFFFFC78E, which gives slot 16. The ids used in this class cover slots 0
            // to 16, each one once, which matches the 17-entry tables.
            int slot = (id ^ 0xffffc79e) & 0xffff;
            // Decoding runs at most once per slot while the slot holds null; later calls with the
            // same id return the stored text.
            if (decodedStrings[slot] == null) {
                // toCharArray gives a fresh array, so decoding in place does not change the packed
                // entry.
                char[] chars = encodedStrings[slot].toCharArray();
                int seed;
                // The low byte of the first packed char selects a base value from a fixed 256-way
                // table. Cases 0 to 254 are listed, and 255 falls to the default.
                switch ((int) chars[0] & 0xff) {
                    case 0:
                        seed = 55;
                        break;
                    case 1:
                        seed = 73;
                        break;
                    case 2:
                        seed = 164;
                        break;
                    case 3:
                        seed = 96;
                        break;
                    case 4:
                        seed = 146;
                        break;
                    case 5:
                        seed = 117;
                        break;
                    case 6:
                        seed = 26;
                        break;
                    case 7:
                        seed = 8;
                        break;
                    case 8:
                        seed = 14;
                        break;
                    case 9:
                        seed = 136;
                        break;
                    case 10:
                        seed = 49;
                        break;
                    case 11:
                        seed = 131;
                        break;
                    case 12:
                        seed = 46;
                        break;
                    case 13:
                        seed = 110;
                        break;
                    case 14:
                        seed = 72;
                        break;
                    case 15:
                        seed = 135;
                        break;
                    case 16:
                        seed = 13;
                        break;
                    case 17:
                        seed = 22;
                        break;
                    case 18:
                        seed = 78;
                        break;
                    case 19:
                        seed = 3;
                        break;
                    case 20:
                        seed = 202;
                        break;
                    case 21:
                        seed = 239;
                        break;
                    case 22:
                        seed = 127;
                        break;
                    case 23:
                        seed = 94;
                        break;
                    case 24:
                        seed = 129;
                        break;
                    case 25:
                        seed = 15;
                        break;
                    case 26:
                        seed = 179;
                        break;
                    case 27:
                        seed = 188;
                        break;
                    case 28:
                        seed = 184;
                        break;
                    case 29:
                        seed = 81;
                        break;
                    case 30:
                        seed = 217;
                        break;
                    case 31:
                        seed = 225;
                        break;
                    case 32:
                        seed = 119;
                        break;
                    case 33:
                        seed = 86;
                        break;
                    case 34:
                        seed = 223;
                        break;
                    case 35:
                        seed = 36;
                        break;
                    case 36:
                        seed = 233;
                        break;
                    case 37:
                        seed = 224;
                        break;
                    case 38:
                        seed = 29;
                        break;
                    case 39:
                        seed = 173;
                        break;
                    case 40:
                        seed = 107;
                        break;
                    case 41:
                        seed = 213;
                        break;
                    case 42:
                        seed = 5;
                        break;
                    case 43:
                        seed = 175;
                        break;
                    case 44:
                        seed = 48;
                        break;
                    case 45:
                        seed = 160;
                        break;
                    case 46:
                        seed = 122;
                        break;
                    case 47:
                        seed = 241;
                        break;
                    case 48:
                        seed = 176;
                        break;
                    case 49:
                        seed = 11;
                        break;
                    case 50:
                        seed = 33;
                        break;
                    case 51:
                        seed = 204;
                        break;
                    case 52:
                        seed = 138;
                        break;
                    case 53:
                        seed = 205;
                        break;
                    case 54:
                        seed = 166;
                        break;
                    case 55:
                        seed = 153;
                        break;
                    case 56:
                        seed = 196;
                        break;
                    case 57:
                        seed = 37;
                        break;
                    case 58:
                        seed = 82;
                        break;
                    case 59:
                        seed = 112;
                        break;
                    case 60:
                        seed = 85;
                        break;
                    case 61:
                        seed = 57;
                        break;
                    case 62:
                        seed = 95;
                        break;
                    case 63:
                        seed = 182;
                        break;
                    case 64:
                        seed = 61;
                        break;
                    case 65:
                        seed = 208;
                        break;
                    case 66:
                        seed = 177;
                        break;
                    case 67:
                        seed = 75;
                        break;
                    case 68:
                        seed = 142;
                        break;
                    case 69:
                        seed = 193;
                        break;
                    case 70:
                        seed = 215;
                        break;
                    case 71:
                        seed = 227;
                        break;
                    case 72:
                        seed = 111;
                        break;
                    case 73:
                        seed = 174;
                        break;
                    case 74:
                        seed = 194;
                        break;
                    case 75:
                        seed = 219;
                        break;
                    case 76:
                        seed = 218;
                        break;
                    case 77:
                        seed = 50;
                        break;
                    case 78:
                        seed = 192;
                        break;
                    case 79:
                        seed = 254;
                        break;
                    case 80:
                        seed = 66;
                        break;
                    case 81:
                        seed = 220;
                        break;
                    case 82:
                        seed = 199;
                        break;
                    case 83:
                        seed = 35;
                        break;
                    case 84:
                        seed = 226;
                        break;
                    case 85:
                        seed = 229;
                        break;
                    case 86:
                        seed = 88;
                        break;
                    case 87:
                        seed = 143;
                        break;
                    case 88:
                        seed = 98;
                        break;
                    case 89:
                        seed = 144;
                        break;
                    case 90:
                        seed = 126;
                        break;
                    case 91:
                        seed = 114;
                        break;
                    case 92:
                        seed = 105;
                        break;
                    case 93:
                        seed = 152;
                        break;
                    case 94:
                        seed = 180;
                        break;
                    case 95:
                        seed = 147;
                        break;
                    case 96:
                        seed = 91;
                        break;
                    case 97:
                        seed = 207;
                        break;
                    case 98:
                        seed = 246;
                        break;
                    case 99:
                        seed = 157;
                        break;
                    case 100:
                        seed = 206;
                        break;
                    case 101:
                        seed = 236;
                        break;
                    case 102:
                        seed = 163;
                        break;
                    case 103:
                        seed = 2;
                        break;
                    case 104:
                        seed = 161;
                        break;
                    case 105:
                        seed = 23;
                        break;
                    case 106:
                        seed = 27;
                        break;
                    case 107:
                        seed = 6;
                        break;
                    case 108:
                        seed = 21;
                        break;
                    case 109:
                        seed = 44;
                        break;
                    case 110:
                        seed = 139;
                        break;
                    case 111:
                        seed = 97;
                        break;
                    case 112:
                        seed = 65;
                        break;
                    case 113:
                        seed = 79;
                        break;
                    case 114:
                        seed = 87;
                        break;
                    case 115:
                        seed = 190;
                        break;
                    case 116:
                        seed = 154;
                        break;
                    case 117:
                        seed = 245;
                        break;
                    case 118:
                        seed = 191;
                        break;
                    case 119:
                        seed = 234;
                        break;
                    case 120:
                        seed = 24;
                        break;
                    case 121:
                        seed = 16;
                        break;
                    case 122:
                        seed = 121;
                        break;
                    case 123:
                        seed = 32;
                        break;
                    case 124:
                        seed = 211;
                        break;
                    case 125:
                        seed = 10;
                        break;
                    case 126:
                        seed = 149;
                        break;
                    case 127:
                        seed = 197;
                        break;
                    case 128:
                        seed = 99;
                        break;
                    case 129:
                        seed = 109;
                        break;
                    case 130:
                        seed = 198;
                        break;
                    case 131:
                        seed = 19;
                        break;
                    case 132:
                        seed = 52;
                        break;
                    case 133:
                        seed = 189;
                        break;
                    case 134:
                        seed = 137;
                        break;
                    case 135:
                        seed = 235;
                        break;
                    case 136:
                        seed = 232;
                        break;
                    case 137:
                        seed = 165;
                        break;
                    case 138:
                        seed = 18;
                        break;
                    case 139:
                        seed = 244;
                        break;
                    case 140:
                        seed = 240;
                        break;
                    case 141:
                        seed = 162;
                        break;
                    case 142:
                        seed = 200;
                        break;
                    case 143:
                        seed = 41;
                        break;
                    case 144:
                        seed = 209;
                        break;
                    case 145:
                        seed = 251;
                        break;
                    case 146:
                        seed = 62;
                        break;
                    case 147:
                        seed = 140;
                        break;
                    case 148:
                        seed = 17;
                        break;
                    case 149:
                        seed = 42;
                        break;
                    case 150:
                        seed = 250;
                        break;
                    case 151:
                        seed = 20;
                        break;
                    case 152:
                        seed = 158;
                        break;
                    case 153:
                        seed = 100;
                        break;
                    case 154:
                        seed = 80;
                        break;
                    case 155:
                        seed = 60;
                        break;
                    case 156:
                        seed = 123;
                        break;
                    case 157:
                        seed = 118;
                        break;
                    case 158:
                        seed = 181;
                        break;
                    case 159:
                        seed = 76;
                        break;
                    case 160:
                        seed = 38;
                        break;
                    case 161:
                        seed = 248;
                        break;
                    case 162:
                        seed = 201;
                        break;
                    case 163:
                        seed = 132;
                        break;
                    case 164:
                        seed = 133;
                        break;
                    case 165:
                        seed = 54;
                        break;
                    case 166:
                        seed = 47;
                        break;
                    case 167:
                        seed = 186;
                        break;
                    case 168:
                        seed = 51;
                        break;
                    case 169:
                        seed = 252;
                        break;
                    case 170:
                        seed = 56;
                        break;
                    case 171:
                        seed = 169;
                        break;
                    case 172:
                        seed = 30;
                        break;
                    case 173:
                        seed = 106;
                        break;
                    case 174:
                        seed = 141;
                        break;
                    case 175:
                        seed = 203;
                        break;
                    case 176:
                        seed = 230;
                        break;
                    case 177:
                        seed = 71;
                        break;
                    case 178:
                        seed = 255;
                        break;
                    case 179:
                        seed = 170;
                        break;
                    case 180:
                        seed = 101;
                        break;
                    case 181:
                        seed = 168;
                        break;
                    case 182:
                        seed = 145;
                        break;
                    case 183:
                        seed = 172;
                        break;
                    case 184:
                        seed = 243;
                        break;
                    case 185:
                        seed = 0;
                        break;
                    case 186:
                        seed = 187;
                        break;
                    case 187:
                        seed = 89;
                        break;
                    case 188:
                        seed = 102;
                        break;
                    case 189:
                        seed = 103;
                        break;
                    case 190:
                        seed = 113;
                        break;
                    case 191:
                        seed = 104;
                        break;
                    case 192:
                        seed = 58;
                        break;
                    case 193:
                        seed = 120;
                        break;
                    case 194:
                        seed = 128;
                        break;
                    case 195:
                        seed = 210;
                        break;
                    case 196:
                        seed = 45;
                        break;
                    case 197:
                        seed = 185;
                        break;
                    case 198:
                        seed = 4;
                        break;
                    case 199:
                        seed = 216;
                        break;
                    case 200:
                        seed = 221;
                        break;
                    case 201:
                        seed = 249;
                        break;
                    case 202:
                        seed = 90;
                        break;
                    case 203:
                        seed = 151;
                        break;
                    case 204:
                        seed = 83;
                        break;
                    case 205:
                        seed = 108;
                        break;
                    case 206:
                        seed = 1;
                        break;
                    case 207:
                        seed = 155;
                        break;
                    case 208:
                        seed = 39;
                        break;
                    case 209:
                        seed = 125;
                        break;
                    case 210:
                        seed = 242;
                        break;
                    case 211:
                        seed = 116;
                        break;
                    case 212:
                        seed = 59;
                        break;
                    case 213:
                        seed = 70;
                        break;
                    case 214:
                        seed = 28;
                        break;
                    case 215:
                        seed = 69;
                        break;
                    case 216:
                        seed = 237;
                        break;
                    case 217:
                        seed = 178;
                        break;
                    case 218:
                        seed = 231;
                        break;
                    case 219:
                        seed = 43;
                        break;
                    case 220:
                        seed = 253;
                        break;
                    case 221:
                        seed = 222;
                        break;
                    case 222:
                        seed = 124;
                        break;
                    case 223:
                        seed = 74;
                        break;
                    case 224:
                        seed = 115;
                        break;
                    case 225:
                        seed = 212;
                        break;
                    case 226:
                        seed = 148;
                        break;
                    case 227:
                        seed = 34;
                        break;
                    case 228:
                        seed = 228;
                        break;
                    case 229:
                        seed = 247;
                        break;
                    case 230:
                        seed = 9;
                        break;
                    case 231:
                        seed = 7;
                        break;
                    case 232:
                        seed = 77;
                        break;
                    case 233:
                        seed = 159;
                        break;
                    case 234:
                        seed = 130;
                        break;
                    case 235:
                        seed = 167;
                        break;
                    case 236:
                        seed = 134;
                        break;
                    case 237:
                        seed = 67;
                        break;
                    case 238:
                        seed = 171;
                        break;
                    case 239:
                        seed = 53;
                        break;
                    case 240:
                        seed = 183;
                        break;
                    case 241:
                        seed = 156;
                        break;
                    case 242:
                        seed = 63;
                        break;
                    case 243:
                        seed = 31;
                        break;
                    case 244:
                        seed = 68;
                        break;
                    case 245:
                        seed = 93;
                        break;
                    case 246:
                        seed = 150;
                        break;
                    case 247:
                        seed = 84;
                        break;
                    case 248:
                        seed = 195;
                        break;
                    case 249:
                        seed = 12;
                        break;
                    case 250:
                        seed = 40;
                        break;
                    case 251:
                        seed = 64;
                        break;
                    case 252:
                        seed = 238;
                        break;
                    case 253:
                        seed = 25;
                        break;
                    case 254:
                        seed = 214;
                        break;
                    // Reached only when the low byte is 255.
                    default:
                        seed = 92;
                }
                // The same base feeds both running keys below.
                int base = seed;
                // Key for even positions: the low byte of key minus the base, wrapped into 0 to
                // 255. For a low byte of 5 and a base of 9, for example, 5 - 9 = -4 becomes 252.
                int evenKey = ((key)&0xff) - base;
                if (evenKey < 0) {
                    evenKey += 256;
                }
                // Key for odd positions: the second byte of key, handled the same way. Bits above
                // 16 are ignored.
                int highByte = ((key)&0xffff) >>> 8;
                int oddKey = highByte - base;
                if (oddKey < 0) {
                    oddKey += 256;
                }
                // Even and odd positions use separate running keys, so each key changes only with
                // its own half of the chars.
                for (int pos = 0; pos < chars.length; pos++) {
                    // Position 0 uses the even key, so the char that selected the base is also
                    // decoded.
                    if (pos % 2 == 0) {
                        chars[pos] = ((char) (chars[pos] ^ evenKey));
                        // Rotates the 8-bit key right by 3 and mixes in the just-decoded char, so
                        // each output depends on all earlier chars of the same parity. For
                        // example, 0x01 rotates to 0x20 before the XOR, and the mask keeps the
                        // result a byte.
                        evenKey = (evenKey >>> 3 | evenKey << 5) ^ chars[pos];
                        evenKey &= 0xff;
                    } else {
                        chars[pos] = ((char) (chars[pos] ^ oddKey));
                        // Same update for the odd key, driven only by decoded odd-position chars.
                        oddKey = (oddKey >>> 3 | oddKey << 5) ^ chars[pos];
                        oddKey &= 0xff;
                    }
                }
                // Interned so that equal texts share one instance; the result replaces null in the
                // cache.
                decodedStrings[slot] = new String(chars).intern();
            }
            // Served from the cache, whether it was filled just now or on an earlier call.
            return decodedStrings[slot];
        }

    // Unpacks the length-prefixed string table from two data blocks
    static {
        // Seventeen entries, one for each slot that decodeString can reach.
        String[] strings = new String[17];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        // Length of the first entry in a block. Each later entry in the block is preceded by one
        // char that gives its length.
        int chunkLength = 19;
        // Starts at -1 because the loop increments it before reading; for later entries the same
        // step skips over the length char.
        int offset = -1;
        // Becomes true once the second block has been switched in, so the loop ends when that
        // block runs out.
        boolean lastPart = false;
        while (dataLength > 0) {
            offset++;
            // Slices the current entry out of the block. The length char read before it keeps the
            // slice inside the block.
            char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
            int pos = 0;
            do {
                // Each char is XORed with the fixed key string, cycling through its first seven
                // chars by pos % 7.
                chars[pos] = ((char) (chars[pos] ^ ("\u0010Uzyj0JR".charAt(pos % 7))));
                pos++;
            } while (pos < chars.length);
            // Entries are stored in the order they appear, first block then second, which fixes
            // each entry's slot.
            strings[count++] = new String(chars).intern();
            // Moves to the length char of the next entry, if there is one.
            offset += chunkLength;
            // While data remains, that char becomes the next entry's length.
            if (offset < dataLength) {
                chunkLength = data.charAt(offset);
                continue;
            }
            // After the second block is used up, unpacking stops.
            if (lastPart) {
                break;
            }
            data = "";
            dataLength = "".length();
            // Switches to the second block, whose first entry has a fixed length of 23; the other
            // fields reset as they were for the first block.
            chunkLength = 23;
            offset = -1;
            lastPart = true;
        }
        // The table is assigned only after unpacking has finished.
        encodedStrings = strings;
        decodedStrings = new String[17];
        Arrays.fill(decodedStrings, "");
        // Created last and shared by both ITEMS and PROLOG as their recovery predicate.
        recoverParser = new EmptyRuleParser();
    }
}
