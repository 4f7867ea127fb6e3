// Stand-in for czxing's decode result (me.devilsen:czxing, not served).
package me.devilsen.czxing.code;

public class CodeResult {

    private final String text;

    public CodeResult(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
