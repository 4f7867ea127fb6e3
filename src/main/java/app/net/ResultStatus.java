/*
 * The two status texts; ResponseTransformer treats "error" as failure.
 */
package app.net;

public class ResultStatus {
    public static final String statusSuccess = "success";
    public static final String statusError = "error";
}
