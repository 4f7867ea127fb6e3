/*
 * Codes checked against HTTP statuses and response-body codes; zero means success.
 */
package app.net;

public class ErrorCodes {
    public static final int successCode = 0;
    public static final int unauthorizedCode = 401;
    public static final int paymentRequiredCode = 402;
    public static final int upgradeRequiredCode = 405;
}
