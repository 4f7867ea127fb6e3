/*
 * Implements StringValidator on top of Strings.isNotEmpty, and several checks delegate to others.
 * hasValue goes through isNotBlank, hasText through isNotEmpty, isSixDigitCode through isSixChars,
 * and hasContent through hasLength.
 */
package util.validate;

import io.galvafen.utils.util.Strings;

public class DefaultStringValidator implements StringValidator {


    @Override
    public boolean hasValue(String text) {
        return text != null && isNotBlank(text);
    }

    @Override
    public boolean hasText(String text) {
        return text != null && isNotEmpty(text);
    }


    @Override
    public boolean isSixDigitCode(String text) {
        return text != null && isSixChars(text);
    }

    @Override
    public boolean isSixChars(String text) {
        // Counts characters only, so any six-character string passes.
        return Strings.isNotEmpty(text) && text.length() == 6;
    }

    @Override
    public boolean isSameText(String text, String otherText) {
        // Both strings must be non-empty, so two empty strings are not counted as the same.
        return hasText(text)
                && hasText(otherText)
                && Strings.isEquals(text, otherText);
    }

    @Override
    public boolean isNotEmpty(String text) {
        return Strings.isNotEmpty(text) && text.length() > 0;
    }

    @Override
    public boolean hasContent(String text) {
        return text != null && hasLength(text);
    }

    @Override
    public boolean hasLength(String text) {
        return Strings.isNotEmpty(text) && text.length() > 0;
    }

    @Override
    public boolean isNotBlank(String text) {
        // Trims before measuring, so "  " fails while " a " passes.
        return Strings.isNotEmpty(text) && text.trim().length() > 0;
    }

}
