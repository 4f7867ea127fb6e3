package app.net;

/**
 * An error described by the data of an envelope (a BaseDTO whose status is "error").
 */
public class ApiError {
    private final String code;
    private final String errorMessage;

    public ApiError(String code, String errorMessage) {
        this.code = code;
        this.errorMessage = errorMessage;
    }

    public String getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "ApiError{code='" + code + "', message='" + errorMessage + "'}";
    }
}
