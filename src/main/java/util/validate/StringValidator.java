package util.validate;

/**
 * 字符串验证器.
 */
public interface StringValidator {

    /**
     * 验证字符不为null, 且长度大于0
     *
     * @return boolean
     */
    boolean hasText(final String text);

    /**
     * 验证字符不为null, 且不为空字符
     *
     * @return boolean
     */
    boolean hasContent(final String text);

    /**
     * 验证字符不为空字符, 且长度大于0
     *
     * @return boolean
     */
    boolean hasLength(final String text);

    /**
     * 验证字符不为空字符
     *
     * @return boolean
     */
    boolean isNotBlank(final String text);

    /**
     * 验证字符不为空字符, 且长度至少为1
     *
     * @return boolean
     */
    boolean isNotEmpty(final String text);

    /**
     * 验证为有效值
     */
    boolean hasValue(final String text);

    /**
     * 验证字符不为null, 且长度为6
     */
    boolean isSixDigitCode(final String text);

    /**
     * 验证字符串长度为6
     */
    boolean isSixChars(final String text);
    /**
     * 验证两个字符串内容一致
     *
     * @return if true, is same, otherwise not same
     */
    boolean isSameText(final String source, final String target);
}
